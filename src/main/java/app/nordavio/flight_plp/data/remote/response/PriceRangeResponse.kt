/*
 * Holds a nullable Double min/max price pair from JSON; toPriceRange puts 0.0 in place of each
 * missing bound.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonClass
import app.flight.domain.PriceRange

@JsonClass(generateAdapter = true)
data class PriceRangeResponse(
    val min: Double?,
    val max: Double?
) {
    fun toPriceRange(): PriceRange {
        return PriceRange(
            min ?: 0.0,
            max ?: 0.0
        )
    }
}
