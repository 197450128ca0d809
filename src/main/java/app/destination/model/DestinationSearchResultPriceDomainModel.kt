package app.destination.model

/**
 * Elements are typed Any?, so readers must check their types before use.
 */
data class DestinationSearchResultPriceDomainModel(
    val minPrice: List<Any?>,
    val minPricePerNight: List<Any?>,
)
