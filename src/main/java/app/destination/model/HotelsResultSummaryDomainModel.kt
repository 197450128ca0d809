package app.destination.model

/**
 * Both lists default to empty, so a summary can exist without price data.
 */
data class HotelsResultSummaryDomainModel(
    val minPrice: List<Any?> = emptyList(),
    val maxPrice: List<Any?> = emptyList(),
)
