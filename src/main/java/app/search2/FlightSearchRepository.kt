/*
 * Wraps the search service for the flight listing flow: a token is requested first, and its
 * availableKey and traceId are then needed to fetch the available flights, while the summary is
 * fetched by session id. Every call passes the service response and a mapper to toResult. Flight
 * options are the only shared state: the first successful mapping stores them in the options
 * field, and later calls return that value without a request.
 */
package app.search2

import app.domain.model.Resource
import app.flight.domain.FlightAvailableDomainModel
import app.flight.domain.FlightAvailableOptionsDomainModel
import app.flight.domain.FlightAvailableTokenDomainModel
import app.flight.domain.FlightAvailableTokenRequestDomainModel
import app.flight.domain.ZallaNixListSummaryDomainModel
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.flight_plp.data.remote.response.FlightAvailableOptionsResponse
import app.nordavio.flight_plp.data.remote.response.FlightAvailableResponse
import app.nordavio.flight_plp.data.remote.response.FlightAvailableTokenResponse
import app.nordavio.flight_plp.data.remote.response.ZallaNixListSummaryResponse
import app.nordavio.flight_plp.data.remote.service.SearchRetrofitService
import datasource.FlightSearchDataSource
import flight.search.FlightAvailableRequest

class FlightSearchRepository(
    private val searchService: SearchRetrofitService,
) : FlightSearchDataSource {

    // Options are fetched once and served from here afterwards
    private var options: FlightAvailableOptionsDomainModel? = null

    override suspend fun getAvailableToken(
        request: FlightAvailableTokenRequestDomainModel,
    ): Resource<FlightAvailableTokenDomainModel> =
        searchService.getAvailableTokenRequest(FlightAvailableRequest.create(request))
            .toResult(AvailableTokenMapper::map)

    override suspend fun getAvailableFlights(
        token: FlightAvailableTokenDomainModel,
    ): Resource<FlightAvailableDomainModel> =
        searchService.getAvailable(token.availableKey, token.traceId)
            .toResult(AvailableFlightsMapper::map)

    /**
     * A cached value is returned as Success with code 200 without contacting the service; the
     * mapper created on the else branch is what fills the cache.
     */
    override suspend fun getAvailableOptions(): Resource<FlightAvailableOptionsDomainModel> =
        if (options != null) Resource.Success(options!!, 200)
        else searchService.getAvailableOptions()
            .toResult(AvailableOptionsMapper()::map)

    override suspend fun getAvailableSummary(
        sessionId: String,
    ): Resource<ZallaNixListSummaryDomainModel> =
        searchService.getAvailableSummary(sessionId)
            .toResult(AvailableSummaryMapper::map)

    private object AvailableTokenMapper {
        // A null response or result makes the !! throw a NullPointerException inside map rather
        // than return a value; the other two object mappers behave the same.
        fun map(response: BaseResponse<FlightAvailableTokenResponse>?) =
            response?.result?.toDomainModel()!!
    }

    private object AvailableFlightsMapper {
        fun map(response: BaseResponse<FlightAvailableResponse>?) =
            response?.result?.toDomainModel()!!
    }

    /**
     * Declared inner so map can write the outer options field; a null result is stored as null
     * before the !! throws, leaving the cache empty.
     */
    private inner class AvailableOptionsMapper {
        fun map(response: BaseResponse<FlightAvailableOptionsResponse>?) =
            response?.result?.toDomainModel().also { options = it }!!
    }

    private object AvailableSummaryMapper {
        fun map(response: BaseResponse<ZallaNixListSummaryResponse>?) =
            response?.result?.toDomainModel()!!
    }
}
