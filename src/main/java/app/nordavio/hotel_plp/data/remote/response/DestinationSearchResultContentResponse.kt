/*
 * Holds the descriptive part of a hotel search result as parsed from JSON and converts it to the
 * domain model, replacing each missing field with a default. A missing image list becomes empty
 * and a missing title becomes a default NameLocaleDomainModel.
 */
package app.nordavio.hotel_plp.data.remote.response

import domain.model.PropertyType
import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.hotel_common.data.remote.response.ImageResponse
import com.squareup.moshi.JsonClass
import app.destination.model.DestinationSearchResultContentDomainModel

@JsonClass(generateAdapter = true)
data class DestinationSearchResultContentResponse(
    val images: List<ImageResponse>?,
    val star: Float?,
    val title: NameLocaleResponse?,
    val type: String?
) {
    /**
     * star is truncated toward zero, so 4.5 becomes 4 and a missing rating becomes 0.
     */
    fun toDomainModel():DestinationSearchResultContentDomainModel = DestinationSearchResultContentDomainModel(
        images = images?.map { it.toDomainModel() } ?: emptyList(),
        star = star?.toInt() ?: 0,
        title = title?.toDomainModel() ?: NameLocaleDomainModel(),
        type = PropertyType.fromTypeName(type ?: "")
    )
}
