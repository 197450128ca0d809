/*
 * Declares one Retrofit GET endpoint that returns user information wrapped in BaseResponse inside
 * ApiResponse. The call suspends, so it must run inside a coroutine.
 */
package app.nordavio.common.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.UserInformationResponse
import retrofit2.http.GET

interface AccountRetrofitService {

    @GET("v1/authentication/user-profile/get-user-information")
    suspend fun getUserInformation(): ApiResponse<BaseResponse<UserInformationResponse>>
}
