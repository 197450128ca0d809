/*
 * Saves a new passenger by passing the payload to the repository and returning whatever
 * savePassenger returns.
 */
package passengerusecase

import app.repository.passenger.PassengerRepository
import passengermodel.PassengerDataModel

class AddNewPassengerUseCase(private val repository: PassengerRepository) {
    suspend operator fun invoke(passenger: PassengerDataModel) = repository.savePassenger(passenger)
}
