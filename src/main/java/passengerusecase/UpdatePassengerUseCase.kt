/*
 * Sends an edited passenger payload to the repository's updatePassenger and returns that call's
 * result.
 */
package passengerusecase

import app.repository.passenger.PassengerRepository
import passengermodel.PassengerDataModel

class UpdatePassengerUseCase(private val repository: PassengerRepository) {
    suspend operator fun invoke(passenger: PassengerDataModel) = repository.updatePassenger(passenger)
}
