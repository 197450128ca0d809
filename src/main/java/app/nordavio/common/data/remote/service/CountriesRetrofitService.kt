/*
 * Declares two Retrofit GETs on the same country-list path, each returning a list of
 * CountryResponse.
 */
package app.nordavio.common.data.remote.service

import app.nordavio.common.data.remote.response.ApiResponse
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.CountryResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface CountriesRetrofitService {

    @GET("v2/common/country/all")
    suspend fun getAllCountries(): ApiResponse<BaseResponse<List<CountryResponse>>>

    /**
     * This has the same path as getAllCountries and only adds ?query=. Any filtering by the text
     * is therefore done by the server, not here.
     */
    @GET("v2/common/country/all")
    suspend fun searchCountries(@Query("query") query: String): ApiResponse<BaseResponse<List<CountryResponse>>>
}
