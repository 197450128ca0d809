/*
 * Wraps an optional ErrorResponse under the JSON key error, defaulting to null.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseErrorResponse(
    val error: ErrorResponse? = null
)
