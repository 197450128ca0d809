/*
 * Deletes the saved passenger with the given id through the repository and returns that call's
 * result.
 */
package passengerusecase

import app.repository.passenger.PassengerRepository

class DeletePassengerUseCase(private val repository: PassengerRepository) {
    suspend operator fun invoke(passengerId: Int) = repository.deletePassenger(passengerId)
}
