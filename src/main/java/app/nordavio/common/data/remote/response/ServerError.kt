/*
 * Being an ApiResponse<Nothing>, it carries no payload, only an optional error body and a required
 * code.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerError(
    val error: ErrorResponse?,
    val code: Int,
) : ApiResponse<Nothing>()
