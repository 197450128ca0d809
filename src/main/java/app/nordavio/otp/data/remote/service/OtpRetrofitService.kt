/*
 * Declares a Retrofit endpoint that fetches captcha data as a suspend call, with the payload
 * wrapped in BaseResponse inside ApiResponse.
 */
package app.nordavio.otp.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.otp.data.remote.response.CaptchaDataResponse
import retrofit2.http.GET
import retrofit2.http.Query

internal interface OtpRetrofitService {

    /**
     * Callers that pass no size send width 273 and height 111 as query parameters.
     */
    @GET("v1/authentication/account/captcha")
    suspend fun getCaptchaData(
        @Query("width") width: Int = 273,
        @Query("height") height: Int = 111
    ): ApiResponse<BaseResponse<CaptchaDataResponse>>

}
