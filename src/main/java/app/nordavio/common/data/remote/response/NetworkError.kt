package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonClass

/**
 * The request never produced an HTTP response, e.g. no connection or a timeout.
 */
@JsonClass(generateAdapter = true)
data class NetworkError(
    val error: Exception,
) : ApiResponse<Nothing>()
