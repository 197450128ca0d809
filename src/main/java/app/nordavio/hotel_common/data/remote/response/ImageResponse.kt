/*
 * Holds one image's two URLs as parsed from JSON and maps them to the domain model, where a
 * missing URL becomes an empty string.
 */
package app.nordavio.hotel_common.data.remote.response

import app.nordavio.hotel_common.domain.model.ImageDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImageResponse(
    val thumbnailUrl: String?,
    val url: String?
) {
    fun toDomainModel(): ImageDomainModel {
        return ImageDomainModel(
            thumbnailUrl = thumbnailUrl ?: "",
            url = url ?: ""
        )
    }
}
