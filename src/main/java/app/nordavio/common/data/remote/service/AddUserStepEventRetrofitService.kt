/*
 * Declares a Retrofit POST that sends a UserStepEventRequest as the serialized request body. The
 * reply type is Any, so callers get no typed payload back.
 */
package app.nordavio.common.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.request.UserStepEventRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface AddUserStepEventRetrofitService {
    @POST("v2/commercial/user-event/add")
    suspend fun sendUserStepEvent(@Body request: UserStepEventRequest): ApiResponse<Any>
}
