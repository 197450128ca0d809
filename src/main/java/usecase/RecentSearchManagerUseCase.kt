/*
 * Reads and writes recent destination searches, passing each call straight to the repository.
 */
package usecase

import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import searchdomain.DestinationRepository

class RecentSearchManagerUseCase(private val repository: DestinationRepository) {
    suspend fun getRecentSearches(): List<DestinationSearchDomainModel> = repository.loadDestinations()

    suspend fun saveSearch(model: DestinationSearchDomainModel) = repository.cacheDestination(model)
}
