package domain.model

import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel

/**
 * Combined result: cities + hotels.
 */
data class DestinationsResultDomainModel(
    val cities: List<DestinationSearchDomainModel> = emptyList(),
    val hotels: List<DestinationSearchDomainModel> = emptyList()
)
