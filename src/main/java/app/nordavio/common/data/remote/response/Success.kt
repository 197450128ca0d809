/*
 * Carries a successful payload of type T with its numeric response code.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Success<out T>(
    val data: T,
    val code: Int,
) : ApiResponse<T>()
