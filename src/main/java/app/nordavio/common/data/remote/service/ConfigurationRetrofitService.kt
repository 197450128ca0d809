/*
 * Declares two Retrofit GETs on the same client-config path. One takes the activity and segment
 * from the caller and returns an untyped map; the other uses a preset segment and returns
 * CommonClientConfigResponse.
 */
package app.nordavio.common.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.CommonClientConfigResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ConfigurationRetrofitService {

    /**
     * activity fills the {activity} path slot and segment is appended as ?segment=. Values come
     * back as Any, so callers must cast them.
     */
    @GET("v1/clientconfig/ccs/config/{activity}")
    suspend fun getConfiguration(
        @Path("activity") activity: String,
        @Query("segment") segment: String
    ): ApiResponse<BaseResponse<Map<String, Any>>>

    /**
     * Segment is fixed inside the URL, so it takes no parameters.
     */
    @GET("v1/clientconfig/ccs/config/config?segment=options-v2")
    suspend fun getCommonClientConfig(): ApiResponse<BaseResponse<CommonClientConfigResponse>>
}
