/*
 * Forwards the available-options request to the hotel repository, returning its result unchanged.
 */
package usecase

import domain.repository.HotelAvailableRepository as HotelRepository

class AvailableOptionsUseCase(private val repository: HotelRepository) {
    suspend fun getAvailableOptions() = repository.getAvailableOptions()
}
