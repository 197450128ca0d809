package summary

import app.destination.model.HotelsResultSummaryDomainModel
import app.nordavio.hotel_plp.data.remote.response.PriceSummaryResponse
import com.squareup.moshi.JsonClass

/**
 * Lowest and highest price of the search, one entry a currency.
 */
@JsonClass(generateAdapter = true)
data class HotelsResultSummaryResponse(
    val minPrice: List<PriceSummaryResponse>?,
    val maxPrice: List<PriceSummaryResponse>?
) {
    /**
     * A list missing from the response (null) becomes an empty list, not null, in the domain
     * model.
     */
    fun toDomainModel() = HotelsResultSummaryDomainModel(
        minPrice = minPrice?.map { it.toDomainModel() } ?: emptyList(),
        maxPrice = maxPrice?.map { it.toDomainModel() } ?: emptyList()
    )
}
