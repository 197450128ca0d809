/*
 * Retrofit interface with three suspending hotel calls: a POST that sends an availability request
 * body and returns its prerequisites, a GET for available rooms addressed by a search session id
 * and a hotel id, and a GET for content by id. Each call wraps its payload in BaseResponse inside
 * ApiResponse.
 */
package app.nordavio.fendaro.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.hotel_common.data.remote.response.AvailablePrerequisitesResponse
import app.nordavio.fendaro.data.remote.response.SelbeVanDetailResponse
import app.nordavio.fendaro.data.remote.response.RoomsResponse
import hotel.details.HotelDetailsAvailableRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface SelbeVanRetrofitService {

    @POST("v1/hotel/hotels/search-and-available-direct")
    suspend fun getSelbeVanAvailableSessionId(
        @Body request: HotelDetailsAvailableRequest,
    ): ApiResponse<BaseResponse<AvailablePrerequisitesResponse>>

    /**
     * Both path values become URL segments, so the rooms call cannot be made without a session id
     * string and a hotel id.
     */
    @GET("v1/hotel/hotels/available-rooms/{searchSessionId}/{hotelId}")
    suspend fun getHotelRooms(
        @Path("searchSessionId") sessionId: String,
        @Path("hotelId") hotelId: String,
    ): ApiResponse<BaseResponse<RoomsResponse>>

    @GET("v1/hotel/hotels/content/{id}")
    suspend fun getSelbeVanDetail(
        @Path("id") id: String,
    ): ApiResponse<BaseResponse<SelbeVanDetailResponse>>

}
