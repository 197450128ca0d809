/*
 * Declares Retrofit calls that read and submit reviews for a flight order. Both use the same
 * {orderId} path: the GET fetches the review options, and the POST sends a
 * FlightRateAndReviewRequest body. Both return the same FlightRateAndReviewResponse type, and the
 * flightId argument fills the orderId slot in each.
 */
package app.nordavio.common.data.remote.service

import app.nordavio.common.data.remote.request.FlightRateAndReviewRequest
import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.rate_review.FlightRateAndReviewResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface FlightRateAndReviewRetrofitService {

    @GET("v1/international-flight/order/rate-and-reviews/{orderId}")
    suspend fun getFlightMyTripsReviewOptions(
        @Path("orderId") flightId: String,
    ): ApiResponse<BaseResponse<FlightRateAndReviewResponse>>

    @POST("v1/international-flight/order/rate-and-reviews/{orderId}")
    suspend fun submitFlightMyTripsReviewOptions(
        @Path("orderId") flightId: String,
        @Body request: FlightRateAndReviewRequest
    ): ApiResponse<BaseResponse<FlightRateAndReviewResponse>>
}
