/*
 * Holds a single nullable integer id, read and written by UploadPassportResponseJsonAdapter.
 */
package app.nordavio.passengers.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UploadPassportResponse(
    val id: Int?
)
