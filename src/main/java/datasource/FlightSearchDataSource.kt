/*
 * Flight availability calls. A token request yields a token, and that token is what fetches the
 * available flights. Options and a summary keyed by a session id are fetched separately. Every
 * result is wrapped in Resource.
 */
package datasource

import app.domain.model.Resource
import app.flight.domain.FlightAvailableDomainModel
import app.flight.domain.FlightAvailableOptionsDomainModel
import app.flight.domain.FlightAvailableTokenDomainModel
import app.flight.domain.FlightAvailableTokenRequestDomainModel
import app.flight.domain.ZallaNixListSummaryDomainModel

interface FlightSearchDataSource {
    suspend fun getAvailableToken(request: FlightAvailableTokenRequestDomainModel): Resource<FlightAvailableTokenDomainModel>
    suspend fun getAvailableFlights(token: FlightAvailableTokenDomainModel): Resource<FlightAvailableDomainModel>
    suspend fun getAvailableOptions(): Resource<FlightAvailableOptionsDomainModel>
    suspend fun getAvailableSummary(sessionId: String): Resource<ZallaNixListSummaryDomainModel>
}
