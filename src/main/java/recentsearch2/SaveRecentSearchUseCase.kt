/*
 * Encodes a flight search as JSON with the codec and stores that string in the repository, in the
 * same format RecentFlightSearches later decodes.
 */
package recentsearch2

import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import recentsearchdata.RecentSearchRepository

class SaveRecentSearchUseCase(
    private val repository: RecentSearchRepository,
    private val getRecentSearchParamUseCase: FlightSearchParamCodec
) {
    suspend fun saveSearch(param: FlightSearchParam) {
        repository.saveRecentSearch(getRecentSearchParamUseCase.toJson(param))
    }
}
