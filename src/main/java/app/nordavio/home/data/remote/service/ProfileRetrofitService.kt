/*
 * Suspend Retrofit GET endpoints for profile data: wallet info decodes into WalletInfoResponse,
 * while the currency list is a list of untyped Any items for the caller to interpret.
 */
package app.nordavio.home.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.home.data.remote.response.WalletInfoResponse
import retrofit2.http.GET

interface ProfileRetrofitService {

    @GET("v1/core/wallet/get-my-wallet-info")
    suspend fun getWalletInfo(): ApiResponse<BaseResponse<WalletInfoResponse>>

    @GET("v1/common/currency/profile")
    suspend fun getCurrencyList(): ApiResponse<BaseResponse<List<Any>>>

}
