package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonClass

/**
 * Any other failure of the call, such as a body that could not be converted.
 */
@JsonClass(generateAdapter = true)
data class UnknownError(
    val error: Throwable,
) : ApiResponse<Nothing>()
