/*
 * Holds one top hotel destination item as read from the remote home page, with nested localized
 * names, and converts it into the domain model.
 */
package app.nordavio.home.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import com.squareup.moshi.JsonClass
import trips.domain.model.HomePageTopHotelDestinationItemDomainModel
import app.domain.model.ImageRatio

@JsonClass(generateAdapter = true)
data class HomePageTopHotelDestinationItemResponse (
    val id: String?,
    val name: NameLocaleResponse?,
    val countryName: NameLocaleResponse?,
    val cityName: NameLocaleResponse?,
    val properties: Int?,
    val image: String?,
    val ratio: String?
) {
    // The fifth constructor parameter is left at its default value
    fun toDomainModel() = HomePageTopHotelDestinationItemDomainModel(
        id.orEmpty(),
        name?.toDomainModel() ?: NameLocaleDomainModel("", ""),
        countryName?.toDomainModel() ?: NameLocaleDomainModel("", ""),
        cityName?.toDomainModel() ?: NameLocaleDomainModel("", ""),
        properties = properties ?: 0,
        image = image.orEmpty(),
        ratio = ImageRatio(ratio ?: "1:1")
    )
}
