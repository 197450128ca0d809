/*
 * Declares a Retrofit GET that fetches contact options for an id placed in the URL path. The
 * payload is untyped and may be null.
 */
package app.nordavio.common.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface ContactOptionsRetrofitService {

    @GET("v1/commercial/user-support/contact-options/{uniqueId}")
    suspend fun getContactOptions(
        @Path("uniqueId") id: String,
    ): ApiResponse<BaseResponse<Any?>>
}
