package app.flight.domain

/**
 * Plain lists keep their order and any duplicates.
 */
data class ZallaNixListSummaryDomainModel(
    val stopDurationRange: DurationRange,
    val priceRange: PriceRange,
    val airlines: List<String>,
    val airports: List<String>,
)
