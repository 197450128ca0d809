/*
 * Retrofit endpoints for one flight proposal, both addressed by its id in the path. One
 * revalidates the proposal, sending the currency as a header and a traceId as a query parameter.
 * The other fetches the fare rules of the proposal.
 */
package app.nordavio.flight_pdp.data.remote.service

import currency.CurrencyDefaults
import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.ProposalFareRuleResponse
import app.nordavio.common.data.remote.response.ProposalResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface ZallaNixDetailRetrofitService  {

     /**
      * If no currency is given, CurrencyDefaults.DefaultCurrency is sent in the currencyType
      * header.
      */
     @GET("v1/international-flight/available/revalidate/{id}")
    suspend fun getProposalDetail(
         @Header("currencyType") currency: String  = CurrencyDefaults.DefaultCurrency,
         @Path("id") id : String,
         @Query("traceId") traceId : String
     ) : ApiResponse<BaseResponse<ProposalResponse>>


    @GET("v1/international-flight/available/farerule/{id}")
    suspend fun getProposalFareRule(
        @Path("id") id : String
    ) : ApiResponse<BaseResponse<ProposalFareRuleResponse>>

}
