/*
 * Maps an optional minimum-night count to BookingRules, using 1 when the count is absent.
 */
package app.nordavio.fendaro.data.remote.response

import com.squareup.moshi.JsonClass
import domain.model.BookingRules

@JsonClass(generateAdapter = true)
data class BookingRulesResponse(
    val minNight: Int?
) {
    fun toDomainModel() = BookingRules(minNight ?: 1)
}
