/*
 * Holds one batch of destination search hotels with their summary, completion, failure and paging
 * flags.
 */
package app.destination.model

data class DestinationSearchResultDomainModel(
    val hotels: List<DestinationSearchHotelDomainModel>,
    val summary: HotelsResultSummaryDomainModel,
    val isCompleted: Boolean,
    val expiration: String,
    val isFailed: Boolean,
    val hasNext: Boolean,
)
