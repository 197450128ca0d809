/*
 * Holds a nullable min/max pair read from JSON and converts it to a DurationRange, turning each
 * missing bound into 0.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.flight.domain.DurationRange

@JsonClass(generateAdapter = true)
data class FlightStopDurationRangeResponse(
    val min: Int?,
    val max: Int?
) {
    fun toDurationRange(): DurationRange {
        return DurationRange(min ?: 0, max ?: 0)
    }
}
