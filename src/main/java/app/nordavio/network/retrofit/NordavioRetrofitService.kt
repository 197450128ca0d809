/*
 * Declares the suspending HTTP calls for the authentication, user-profile and deep-link endpoints,
 * which Retrofit implements at runtime from these annotations. Each call sends its request object
 * as the request body, except getOtpOptions and deleteAccount, which take no arguments. Every call
 * returns the server reply as ApiResponse wrapping BaseResponse, and only the payload type inside
 * differs per endpoint.
 */
package app.nordavio.network.retrofit

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.model.request.CommunityDeepLinkRequest
import app.nordavio.model.request.LoginSourceRequest
import app.nordavio.model.request.WhatsAppLoginRequest
import app.nordavio.model.response.auth.AuthSuccessResponse
import app.nordavio.model.response.otp.OtpOptionsResponse
import app.request.ConfirmOtpRequest
import app.request.OauthLoginRequest
import app.request.SendOtpRequest
import app.request.UpdateUserInfoRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

interface NordavioRetrofitService {
    @POST("v2/authentication/account/send-otp")
    suspend fun sendOtp(@Body body: SendOtpRequest): ApiResponse<BaseResponse<String>>

    @POST("v2/authentication/oauth/google")
    suspend fun verifyUserLoginViaGoogle(@Body body: OauthLoginRequest): ApiResponse<BaseResponse<AuthSuccessResponse>>

    @POST("v2/authentication/oauth/facebook")
    suspend fun verifyUserLoginViaFacebook(@Body body: OauthLoginRequest): ApiResponse<BaseResponse<AuthSuccessResponse>>

    /**
     * The query segment=options is fixed in the path, so every call fetches the same options
     * segment.
     */
    @GET("v1/clientconfig/ccs/config/auth?segment=options")
    suspend fun getOtpOptions(): ApiResponse<BaseResponse<OtpOptionsResponse>>

    /**
     * The payload is typed Any, so callers get no typed result here beyond the two wrappers.
     */
    @POST("v1/authentication/oauth/whatsapp/generate-code")
    suspend fun generateWhatsAppAuthCode(@Body request: LoginSourceRequest): ApiResponse<BaseResponse<Any>>

    @POST("v1/authentication/oauth/whatsapp")
    suspend fun verifyUserLoginViaWhatsApp(@Body body: WhatsAppLoginRequest): ApiResponse<BaseResponse<AuthSuccessResponse>>

    @POST("v1/authentication/user-profile/upsert")
    suspend fun updateUserInfo(@Body body: UpdateUserInfoRequest): ApiResponse<BaseResponse<Any>>

    @POST("v1/shera/deeplink/branch.io")
    suspend fun getCommunityDeepLink(@Body body: CommunityDeepLinkRequest): ApiResponse<BaseResponse<Any>>

    /**
     * Takes no argument, so nothing in the call itself names the account to delete.
     */
    @DELETE("v1/authentication/user-profile/delete-account")
    suspend fun deleteAccount(): ApiResponse<BaseResponse<Boolean>>

    @POST("v1/authentication/user-profile/change-mobile-number")
    suspend fun confirmUpdateMobile(@Body body: ConfirmOtpRequest): ApiResponse<BaseResponse<Any>>
}
