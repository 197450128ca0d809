package domain.model

/**
 * Combined result: cities + hotels.
 */
data class DestinationsResultDomainModel(
    val cities: List<DestinationDomainModel> = emptyList(),
    val hotels: List<DestinationDomainModel> = emptyList()
)
