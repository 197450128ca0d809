/*
 * Declares a Retrofit POST that sends a UserSupportRequest as the body to the user-support
 * endpoint. The reply payload is untyped and nullable.
 */
package app.nordavio.common.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.request.UserSupportRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface UserSupportService {

    @POST("v1/common/user-support")
    suspend fun contactSupport(@Body request: UserSupportRequest): ApiResponse<BaseResponse<Any?>>
}
