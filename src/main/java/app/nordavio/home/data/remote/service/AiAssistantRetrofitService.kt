/*
 * Retrofit fetches the AI-assistant home configuration with a suspending GET, returning it wrapped
 * in the shared response types.
 */
package app.nordavio.home.data.remote.service

import Z4.AiAssistantConfig
import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import retrofit2.http.GET

interface AiAssistantRetrofitService {
    /**
     * The segment query is fixed in the path, so callers cannot request another segment.
     */
    @GET("v1/clientconfig/ccs/config/home?segment=ai-assistant")
    suspend fun getAiAssistantConfig(): ApiResponse<BaseResponse<AiAssistantConfig>>
}
