/*
 * Generic envelope holding an optional result of type T and an optional ErrorResponse.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseResponse<T>(
    val result: T? = null,
    val error: ErrorResponse? = null
)
