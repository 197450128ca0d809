/*
 * Passes the search query straight to the repository and returns its result unchanged.
 */
package usecase

import searchdomain.DestinationRepository

class GetDestinationCityHotelUseCase(private val repository: DestinationRepository) {
    suspend fun execute(query: String) = repository.searchDestinations(query)
}
