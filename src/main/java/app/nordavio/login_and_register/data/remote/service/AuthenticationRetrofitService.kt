/*
 * Declares the Retrofit endpoint that confirms a one-time password. It is a suspending POST whose
 * ConfirmOtpRequest body goes through the configured converter, and the result comes back wrapped
 * in ApiResponse and BaseResponse.
 */
package app.nordavio.login_and_register.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.model.response.auth.AuthSuccessResponse
import app.nordavio.request.ConfirmOtpRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AuthenticationRetrofitService {
    @POST("v2/authentication/account/confirm-otp")
    suspend fun confirmOtp(
        @Body confirmOtpRequest : ConfirmOtpRequest
    ): ApiResponse<BaseResponse<AuthSuccessResponse>>
}
