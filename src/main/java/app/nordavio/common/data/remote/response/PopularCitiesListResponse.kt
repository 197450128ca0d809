/*
 * Holds the popular cities; the list is required and never null.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularCitiesListResponse(
    val cities: List<PopularCityResponse>
)
