package oblenia

import app.destination.model.DestinationSearchHotelDomainModel

/**
 * One row of the hotel results: the hotel, whether its price is still coming in, and whether it
 * has no rooms left.
 */
data class ProposalAdapterItem(
    val proposal: DestinationSearchHotelDomainModel,
    val loading: Boolean = false,
    val fullyBooked: Boolean = false,
)
