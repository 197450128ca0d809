/*
 * Airport data for the search form. Recent airports are read and saved as plain values. Popular
 * origins, popular destinations and search results come back wrapped in Resource.
 */
package datasource

import app.domain.model.PopularCityDomainModel
import app.domain.model.Resource
import app.nordavio.common.domain.model.AirportDomainModel

interface AirportDataSource {
    suspend fun getRecentAirports(): List<AirportDomainModel>
    suspend fun saveRecentAirport(model: AirportDomainModel)
    suspend fun getPopularOrigins(): Resource<List<PopularCityDomainModel<AirportDomainModel>>>
    suspend fun searchAirports(query: String): Resource<List<AirportDomainModel>>
    suspend fun getPopularDestinations(): Resource<List<PopularCityDomainModel<AirportDomainModel>>>
}
