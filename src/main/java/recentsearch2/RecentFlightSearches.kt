/*
 * Decodes each stored recent-search string with the codec, then filters the decoded searches by
 * their date.
 */
package recentsearch2

import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import recentsearchdata.RecentSearchRepository

class RecentFlightSearches(
    private val repository: RecentSearchRepository,
    private val getRecentSearchParamUseCase: FlightSearchParamCodec
) {
    // Keeps only the stored searches whose departing date has not passed yet
    suspend fun loadUnfinishedSearches(): List<FlightSearchParam?> =
        repository.getRecentSearches()
            .map {
                // A null decode result is dropped by the filter, because null compared with false
                // is not equal. A search is also dropped when departingDate or dateDomainModel is
                // null.
                getRecentSearchParamUseCase.fromJson(it)
            }.filter {
                (it?.dateOptions?.departingDate?.let { _ -> it.dateDomainModel }?.isBeforeToday() == false)
            }
}
