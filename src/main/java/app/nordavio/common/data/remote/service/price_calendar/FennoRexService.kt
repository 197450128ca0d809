/*
 * Declares a Retrofit GET for calendar prices between an origin and a destination, both sent as
 * required query parameters. The result is FennoRexItemsResponse wrapped in BaseResponse.
 */
package app.nordavio.common.data.remote.service.price_calendar

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.price_celandar.FennoRexItemsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface FennoRexService {

    @GET("v1/international-flight/fennoRex")
    suspend fun getCalendarPrices(
        @Query("origin") origin: String,
        @Query("destination") destination: String
    ): ApiResponse<BaseResponse<FennoRexItemsResponse>>

}
