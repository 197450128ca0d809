/*
 * Holds the display content of a search result.
 */
package app.destination.model

import app.nordavio.hotel_common.domain.model.ImageDomainModel
import app.nordavio.common.domain.model.NameLocaleDomainModel
import domain.model.PropertyType

/**
 * Every field has a default, so an empty instance means no images, zero stars, a default title and
 * type HOTEL.
 */
data class DestinationSearchResultContentDomainModel(
    val images: List<ImageDomainModel> = emptyList(),
    val star: Int = 0,
    val title: NameLocaleDomainModel = NameLocaleDomainModel(),
    val type: PropertyType = PropertyType.HOTEL,
)
