/*
 * Declares the Retrofit endpoint that fetches the profile FAQ static content as a suspending call.
 */
package app.nordavio.profile_static_pages.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.profile_static_pages.data.remote.response.ProfileStaticPageResponse
import retrofit2.http.GET

interface ProfileStaticPageRetrofitService {

    /**
     * A relative path, resolved against the base URL of the Retrofit instance that builds this
     * interface.
     */
    @GET("v1/authentication/user-profile/static-data/faq")
    suspend fun getFaq(): ApiResponse<BaseResponse<ProfileStaticPageResponse>>
}
