package usecase

import repository.HotelRepository

/**
 * Forwards to the repository with no caching or mapping.
 */
class AvailableOptionsUseCase(private val repository: HotelRepository) {
    suspend fun getAvailableOptions() = repository.getAvailableOptions()
}
