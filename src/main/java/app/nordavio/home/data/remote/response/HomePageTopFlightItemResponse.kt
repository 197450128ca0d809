package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonClass
import trips.domain.model.HomePageTopFlightItemDomainModel
import app.domain.model.ImageRatio

@JsonClass(generateAdapter = true)
data class HomePageTopFlightItemResponse (
    val originIATACode: String?,
    val originCityName: String?,
    val originCityNameLocale: String?,
    val originCountryName: String?,
    val originCountryNameLocale: String?,
    val destinationIATACode: String?,
    val destinationCityName: String?,
    val destinationCityNameLocale: String?,
    val destinationCountryName: String?,
    val destinationCountryNameLocale: String?,
    val logoUrl: String?,
    val ratio: String?
) {
    /**
     * Arguments are positional, so their order must follow the domain constructor's parameters.
     * Only null is replaced: a ratio of "" reaches ImageRatio as "", not "1:1".
     */
    fun toDomainModel() = HomePageTopFlightItemDomainModel(
        originIATACode.orEmpty(),
        originCityName.orEmpty(),
        originCityNameLocale.orEmpty(),
        originCountryName.orEmpty(),
        originCountryNameLocale.orEmpty(),
        destinationIATACode.orEmpty(),
        destinationCityName.orEmpty(),
        destinationCityNameLocale.orEmpty(),
        destinationCountryName.orEmpty(),
        destinationCountryNameLocale.orEmpty(),
        logoUrl.orEmpty(),
        ImageRatio(ratio ?: "1:1")
    )
}
