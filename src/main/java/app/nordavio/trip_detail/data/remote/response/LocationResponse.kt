/*
 * Holds a location as read from JSON, with every field nullable, and maps it to the domain model
 * with defaults for anything missing.
 */
package app.nordavio.trip_detail.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import com.squareup.moshi.JsonClass
import app.state.CityDomainModel
import app.state.CountryDomainModel
import app.state.LocationDomainModel

@JsonClass(generateAdapter = true)
data class LocationResponse(
    val address: NameLocaleResponse?,
    val city: CityResponse?,
    val country: CountryResponse?,
    val latitude: Double?,
    val longitude: Double?
){
    /**
     * Null address, city or country becomes a no-argument domain instance. Null coordinates become
     * 0.0, so a missing position reads as 0.0, 0.0.
     */
    fun toDomainModel(): LocationDomainModel =
        LocationDomainModel(
            address = address?.toDomainModel() ?: NameLocaleDomainModel(),
            city = city?.toDomain() ?: CityDomainModel(),
            country = country?.toDomain() ?: CountryDomainModel(),
            latitude =  latitude ?: 0.0,
            longitude = longitude ?: 0.0,
        )
}
