/*
 * JSON shape of an animation reference. toNonNullable maps a null url to an empty string and a
 * null version to 0.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.flight.domain.FlightAvailableOptionsAnimationDomainModel

@JsonClass(generateAdapter = true)
data class FlightAvailableOptionsAnimationResponse(
    val url: String?,
    val version: Int?
) {
    fun toNonNullable(): FlightAvailableOptionsAnimationDomainModel {
        return FlightAvailableOptionsAnimationDomainModel(
           url = url.orEmpty(),
           version = version?:0
        )
    }
}
