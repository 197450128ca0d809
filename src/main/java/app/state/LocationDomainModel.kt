/*
 * Holds an address, city, country and coordinates, all with defaults. Latitude and longitude are
 * 0.0 when not given.
 */
package app.state

import app.nordavio.common.domain.model.NameLocaleDomainModel

data class LocationDomainModel(
    val address: NameLocaleDomainModel = NameLocaleDomainModel(),
    val city: CityDomainModel = CityDomainModel(),
    val country: CountryDomainModel = CountryDomainModel(),
    val latitude: Double = 0.0,
    val longitude: Double = 0.0
)
