/*
 * Declares Retrofit suspend calls for an international flight availability search, plus
 * client-config and airport lookups. A POST starts a search from a request body. Separate GETs
 * then read the results and a summary, each by a key in the path. Every call returns its payload
 * inside BaseResponse, wrapped in ApiResponse.
 */
package app.nordavio.flight_plp.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.PopularCitiesAirportResponse
import app.nordavio.common.data.remote.response.PopularCitiesListResponse
import app.nordavio.flight_plp.data.remote.response.FlightAvailableOptionsResponse
import app.nordavio.flight_plp.data.remote.response.FlightAvailableResponse
import app.nordavio.flight_plp.data.remote.response.FlightAvailableTokenResponse
import app.nordavio.flight_plp.data.remote.response.ZallaNixListSummaryResponse
import flight.search.FlightAvailableRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SearchRetrofitService {

    @POST("v1/international-flight/available/search/start")
    suspend fun getAvailableTokenRequest(
        @Body request: FlightAvailableRequest,
    ): ApiResponse<BaseResponse<FlightAvailableTokenResponse>>

    /**
     * Fills {key} in the path from key and appends traceId as a query parameter, so every results
     * request needs both values.
     */
    @GET("v1/international-flight/available/search/result/{key}")
    suspend fun getAvailable(
        @Path("key") key: String, @Query("traceId") traceId: String
    ): ApiResponse<BaseResponse<FlightAvailableResponse>>

    @GET("v1/international-flight/available/search/summary/{key}")
    suspend fun getAvailableSummary(
        @Path("key") key: String
    ): ApiResponse<BaseResponse<ZallaNixListSummaryResponse>>

    /**
     * The segment query is fixed in the URL, so this call takes no arguments.
     */
    @GET("v1/clientconfig/ccs/config/plp?segment=rebranding-options")
    suspend fun getAvailableOptions(
    ): ApiResponse<BaseResponse<FlightAvailableOptionsResponse>>

    /**
     * Retrofit appends cultureName after the segment parameter that is already fixed in the URL.
     */
    @GET("v1/clientconfig/ccs/config/origin-destination-search?segment=favoriteOrigins")
    suspend fun getPopularOrigins(
        @Query(value = "cultureName") locale: String
    ): ApiResponse<BaseResponse<PopularCitiesListResponse>>

    @GET("v1/clientconfig/ccs/config/origin-destination-search?segment=favoriteDestinations")
    suspend fun getPopularDestinations(
        @Query(value = "cultureName") locale: String
    ): ApiResponse<BaseResponse<PopularCitiesListResponse>>

    /**
     * Sends the typed text as query and the locale as cultureName, and gets back a
     * PopularCitiesAirportResponse.
     */
    @GET("v1/shera/airport/elastic-autocomplete")
    suspend fun searchAirport(
        @Query(value = "query") q: String,
        @Query(value = "cultureName") locale: String
    ): ApiResponse<BaseResponse<PopularCitiesAirportResponse>>

}
