/*
 * Declares Retrofit downloads of flight and hotel ticket files. Both return the raw Retrofit
 * Response with an unparsed ResponseBody, so callers check the status code and read the bytes
 * themselves.
 */
package app.nordavio.common.data.remote.service

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface TicketRetrofitService {

    @GET("v1/order/order/get-order-ticket-pdf-file/IntFlight/{id}")
    suspend fun downloadFlightTicket(@Path("id") orderId: String): Response<ResponseBody>

    @GET("v1/hotel/hotels/orders/download-ticket/{id}")
    suspend fun downloadHotelTicket(@Path("id") orderId: String): Response<ResponseBody>

}
