/*
 * Response model for an address with its coordinates, turned into a LocationDomainModel that has
 * no null fields.
 */
package app.nordavio.fendaro.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.hotel_common.domain.model.LocationDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocationResponse(
    val address: NameLocaleResponse?,
    val latitude: Double?,
    val longitude: Double?
) {

    /**
     * A missing address becomes a NameLocaleDomainModel with empty en and locale. A missing
     * latitude or longitude becomes 0.0.
     */
    fun toDomainModel(): LocationDomainModel {
        return LocationDomainModel(
            address = address?.toDomainModel() ?: kotlin.run {
                NameLocaleDomainModel(
                    en = "",
                    locale = ""
                )
            },
            latitude = latitude ?: 0.0,
            longitude = longitude ?: 0.0
        )
    }
}
