/*
 * Holds a parsed avatar and image list and maps them to the domain model. A missing avatar becomes
 * an image with two empty URLs, a missing list becomes empty, and each listed image is mapped in
 * order.
 */
package app.nordavio.hotel_common.data.remote.response

import app.nordavio.hotel_common.domain.model.ImageDomainModel
import app.nordavio.hotel_common.domain.model.MediaDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaResponse(
    val avatar: ImageResponse?,
    val images: List<ImageResponse>?
) {
    fun toDomainModel(): MediaDomainModel {
        return MediaDomainModel(
            avatar = avatar?.toDomainModel() ?: ImageDomainModel(
                thumbnailUrl = "",
                url = ""
            ),
            images = images?.map { it.toDomainModel() } ?: emptyList()
        )
    }
}
