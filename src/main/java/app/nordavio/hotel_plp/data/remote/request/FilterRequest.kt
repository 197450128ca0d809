/*
 * Moshi-serialized search filter body: with no arguments it means no price bounds, no star or type
 * limits and SUGGESTION sorting.
 */
package app.nordavio.hotel_plp.data.remote.request

import filter.SortType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterRequest(
    var minPricePerNight: Long? = null,
    var maxPricePerNight: Long? = null,
    var hotelStars: List<Int> = listOf(),
    var hotelTypes: List<String> = listOf(),
    var sorting: SortType = SortType.SUGGESTION,
)
