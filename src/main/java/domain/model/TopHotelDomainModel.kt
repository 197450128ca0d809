/*
 * Carries one ranked top-hotel entry with localized hotel, country and city names, plus an image
 * and its ratio.
 */
package domain.model

import app.domain.model.ImageRatio
import app.nordavio.common.domain.model.NameLocaleDomainModel

data class TopHotelDomainModel(
    val index: Int,
    val id: String,
    val name: NameLocaleDomainModel,
    val countryName: NameLocaleDomainModel,
    val cityName: NameLocaleDomainModel,
    val image: String,
    val ratio: ImageRatio,
    val properties: Int
)
