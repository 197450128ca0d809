/*
 * Suspend Retrofit GET endpoints that fetch the user's trips: flight orders arrive as a list of
 * MyTripsItemResponse, while hotel trips arrive as a single HotelTripsOverviewResponse object.
 */
package app.nordavio.home.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.MyTripsItemResponse
import app.nordavio.home.data.remote.response.HotelTripsOverviewResponse
import retrofit2.http.GET

interface MyTripsRetrofitService {
    @GET("v3/order/order/get-my-orders/internationalflight")
    suspend fun getFlightMyTrips(): ApiResponse<BaseResponse<List<MyTripsItemResponse>>>

    @GET("v1/hotel/hotels/orders/my-trips/list")
    suspend fun getHotelMyTrips(): ApiResponse<BaseResponse<HotelTripsOverviewResponse>>

}
