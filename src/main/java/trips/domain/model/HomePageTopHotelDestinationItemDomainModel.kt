/*
 * Holds one hotel destination with names for the place, its country and its city. Only image and
 * ratio must be given; the rest default to empty values, HOTEL and zero properties.
 */
package trips.domain.model

import destination.DestinationType
import app.domain.model.ImageRatio
import app.nordavio.common.domain.model.NameLocaleDomainModel

data class HomePageTopHotelDestinationItemDomainModel(
    val id: String = "",
    val name: NameLocaleDomainModel = NameLocaleDomainModel(),
    val countryName: NameLocaleDomainModel = NameLocaleDomainModel(),
    val cityName: NameLocaleDomainModel = NameLocaleDomainModel(),
    val type: DestinationType = DestinationType.HOTEL,
    val properties: Int = 0,
    val image: String,
    val ratio: ImageRatio
)
