/*
 * One origin and its airports; both are required and non-null.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularCityResponse(
    val origin: String,
    val items: List<AirportResponse>
)
