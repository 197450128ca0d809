/*
 * Carries an optional list of airports; a JSON null or an absent "items" key gives null.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopularCitiesAirportResponse(
    val items: List<AirportResponse>?
)
