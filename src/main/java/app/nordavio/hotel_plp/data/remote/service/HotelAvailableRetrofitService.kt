/*
 * Retrofit declarations of the hotel search calls, each a suspend function whose reply is wrapped
 * in ApiResponse and BaseResponse.
 */
package app.nordavio.hotel_plp.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.hotel_common.data.remote.response.AvailablePrerequisitesResponse
import app.nordavio.hotel_plp.data.remote.response.DestinationAvailableOptionsResponse
import app.nordavio.hotel_plp.data.remote.response.DestinationSearchResultResponse
import hotel.funnel.request.HotelAvailableRequest
import hotel.funnel.request.HotelSessionIdRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface HotelAvailableRetrofitService {

    @POST("v1/hotel/hotels/search")
    suspend fun getSessionId(@Body payload: HotelSessionIdRequest): ApiResponse<BaseResponse<AvailablePrerequisitesResponse>>

    /**
     * sessionId fills the {searchSessionId} path segment, URL-encoded by Retrofit by default, and
     * request is sent as the body.
     */
    @POST("v1/hotel/hotels/available-hotels/{searchSessionId}")
    suspend fun getAvailable(
        @Path("searchSessionId") sessionId: String,
        @Body request: HotelAvailableRequest
    ): ApiResponse<BaseResponse<DestinationSearchResultResponse>>

    /**
     * The query string is fixed in the relative URL, so the call takes no arguments; its path uses
     * v1.0 where the other two use v1.
     */
    @GET("v1.0/clientconfig/ccs/config/hotel-plp?segment=options")
    suspend fun getAvailableOptions(): ApiResponse<BaseResponse<DestinationAvailableOptionsResponse>>

}
