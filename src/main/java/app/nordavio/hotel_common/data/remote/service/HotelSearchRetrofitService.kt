/*
 * Declares the Retrofit endpoints for hotel destination search: one call with no parameters for
 * popular destinations and one autocomplete call. Both suspend and return the same wrapped
 * DestinationResultResponse.
 */
package app.nordavio.hotel_common.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.hotel_common.data.remote.response.DestinationResultResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface HotelSearchRetrofitService {

    @GET("v1/hotel/search/popular-destinations")
    suspend fun getPopularDestinations(): ApiResponse<BaseResponse<DestinationResultResponse>>

    @GET("v1/hotel/search/auto-complete")
    suspend fun getHotelDestinations(
        @Query("query") query: String,
        @Query("hotelLimit") hotelLimit: String,
        @Query("cityLimit") cityLimit: String
    ): ApiResponse<BaseResponse<DestinationResultResponse>>

}
