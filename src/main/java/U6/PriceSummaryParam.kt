/*
 * Carries price-range data: the minimum and maximum summaries, the currently chosen bounds (null
 * while unset), and a step count that defaults to 1.
 */
package U6

import app.nordavio.hotel_plp.domain.model.PriceSummaryDomainModel

data class PriceSummaryParam(
    val minPrice: PriceSummaryDomainModel = PriceSummaryDomainModel(),
    val maxPrice: PriceSummaryDomainModel = PriceSummaryDomainModel(),
    val currentMinPrice: Long? = null,
    val currentMaxPrice: Long? = null,
    val steps: Int = 1
)
