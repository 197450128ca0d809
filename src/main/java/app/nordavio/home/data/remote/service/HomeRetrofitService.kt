/*
 * Suspend Retrofit GET endpoints for the home screen: two client-config section lookups, an
 * app-update state check and a country lookup, each body wrapped in ApiResponse and BaseResponse.
 */
package app.nordavio.home.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.home.data.remote.response.AppUpdateStateResponse
import app.nordavio.home.data.remote.response.HomePageSectionsResponse
import retrofit2.http.GET

interface HomeRetrofitService {

    /**
     * Both section calls decode HomePageSectionsResponse; only the config path and the segment
     * query, fixed in the URL, differ.
     */
    @GET("v1/clientconfig/ccs/config/hotel?segment=search-tab-options")
    suspend fun getHotelHomePageSection(): ApiResponse<BaseResponse<HomePageSectionsResponse>>

    @GET("v1/clientconfig/ccs/config/home?segment=rebranding-options")
     suspend fun getFlightHomePageSection(): ApiResponse<BaseResponse<HomePageSectionsResponse>>


    @GET("v1/shera/app-update/state")
    suspend fun getAppUpdateState(): ApiResponse<BaseResponse<AppUpdateStateResponse>>

    @GET("v1/geoip/country")
    suspend fun getGeoIP(): ApiResponse<BaseResponse<Any>>


}
