/*
 * Fetches hotel order data from the retrofit service and maps each response into a domain model
 * wrapped by toResult.
 */
package q9

import app.order.OrderDataSource
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.MyTripsItemResponse
import app.nordavio.trip_detail.data.remote.response.HotelMyTripsDetailsResponse
import app.nordavio.trip_detail.data.remote.service.OrderDetailRetrofitService

internal class TripOrderDetailRepository(
    private val apiService: OrderDetailRetrofitService,
) : OrderDataSource {

    /**
     * The !! throws a NullPointerException inside the mapping lambda when the response carries no
     * result.
     */
    override suspend fun getOrder(orderId: String) = apiService
        .getHotelOrderDetail(orderId)
        .toResult { response: BaseResponse<HotelMyTripsDetailsResponse> ->
            response.result?.toDomainModel()!!
        }

    /**
     * Same mapping as getOrder, but for the general order-detail endpoint and its item response
     * type.
     */
    override suspend fun getOrderDetail(orderId: String) = apiService
        .getOrderDetail(orderId)
        .toResult { response: BaseResponse<MyTripsItemResponse> ->
            response.result?.toDomainModel()!!
        }
}
