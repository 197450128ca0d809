/*
 * Forwards to the repository's getAlroNex and returns its result unchanged.
 */
package passengerusecase

import app.repository.passenger.PassengerRepository

/**
 * The user's saved passengers.
 */
class GetAlroNexUseCase(private val repository: PassengerRepository) {
    suspend operator fun invoke() = repository.getAlroNex()
}
