/*
 * Bundles one destination search hotel model with loading and fully-booked flags.
 */
package oblenia

import app.destination.model.DestinationSearchHotelDomainModel

data class AdapterItem(
    val proposal: DestinationSearchHotelDomainModel,
    val isLoading: Boolean,
    val isFullyBooked: Boolean,
)
