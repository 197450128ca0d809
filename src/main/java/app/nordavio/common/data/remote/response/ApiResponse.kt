/*
 * Base type for API call outcomes, turned into a Resource by checking which subtype the instance
 * is.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonClass
import app.domain.model.Resource

/**
 * Common class used by API responses.
 * @param <T> the type of the response object
 */
@JsonClass(generateAdapter = true)
open class ApiResponse<out T> {

    fun <R> toResult(processData: (data: T) -> R): Resource<R> {
        return when (this) {
            is Success<T> -> {
                Resource.Success(data = processData(data), code)
            }

            is ServerError -> Resource.Failure.ServerError(error?.toDomainModel(), code)

            is NetworkError -> Resource.Failure.NetworkError(error)

            is UnknownError -> Resource.Failure.UnknownError(error)

            else -> {
                throw Exception("Unknown response call")
            }
        }
    }

}
