/*
 * Declares two suspend Retrofit GET calls that fetch one order's detail by its id in the path: a
 * general order lookup and a hotel my-trips lookup, each wrapped in ApiResponse and BaseResponse.
 */
package app.nordavio.trip_detail.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.MyTripsItemResponse
import app.nordavio.trip_detail.data.remote.response.HotelMyTripsDetailsResponse
import retrofit2.http.GET
import retrofit2.http.Path

internal interface OrderDetailRetrofitService {

    @GET("v2/order/order/{orderId}")
    suspend fun getOrderDetail(
        @Path("orderId") orderId: String,
    ): ApiResponse<BaseResponse<MyTripsItemResponse>>

    /**
     * The same orderId is placed in a different, hotel-specific path and returns a hotel response
     * type.
     */
    @GET("v1/hotel/hotels/orders/my-trips/detail/{orderId}")
    suspend fun getHotelOrderDetail(
        @Path("orderId") orderId: String,
    ): ApiResponse<BaseResponse<HotelMyTripsDetailsResponse>>

}
