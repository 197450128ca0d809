/*
 * Holds one flight route. The origin and the destination each have an IATA code, a name and a
 * country name, and each name has a localized copy. A logo and its ratio are also held.
 */
package trips.domain.model

import app.domain.model.ImageRatio

data class HomePageTopFlightItemDomainModel(
    val originIATACode: String,
    val originName: String,
    val originNameLocale: String,
    val originCountryName: String,
    val originCountryNameLocale: String,
    val destinationIATACode: String,
    val destinationName: String,
    val destinationNameLocale: String,
    val destinationCountryName: String,
    val destinationCountryNameLocale: String,
    val logoUrl: String,
    val ratio: ImageRatio
)
