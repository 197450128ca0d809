/*
 * Maps the nullable fields of a destination search result, as read from JSON, into a
 * DestinationSearchDomainModel that has no nulls.
 */
package app.nordavio.hotel_common.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DestinationSearchResponse(
        val id: String?,
        val name: NameLocaleResponse?,
        val image: String?,
        val countryName: NameLocaleResponse?,
        val cityName: NameLocaleResponse?,
        val properties: Int?
) {
        /**
         * Each null falls back to a fixed default: strings become empty, the three locale names
         * become NameLocaleDomainModel("", ""), and properties becomes 0, so a missing count and a
         * real zero look alike.
         */
        fun toDomainModel() =
            DestinationSearchDomainModel(
                id = id ?: "",
                name = name?.toDomainModel() ?: NameLocaleDomainModel("", ""),
                image = image.orEmpty(),
                countryName = countryName?.toDomainModel() ?: NameLocaleDomainModel("", ""),
                cityName = cityName?.toDomainModel() ?: NameLocaleDomainModel("", ""),
                properties = properties ?: 0
        )
}
