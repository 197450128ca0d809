/*
 * Holds minimum and maximum price summaries, both empty by default.
 */
package app.destination.model

import app.nordavio.hotel_plp.domain.model.PriceSummaryDomainModel

data class HotelsResultSummaryDomainModel(
    val minPrice: List<PriceSummaryDomainModel> = emptyList(),
    val maxPrice: List<PriceSummaryDomainModel> = emptyList(),
)
