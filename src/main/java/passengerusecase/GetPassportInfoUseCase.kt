/*
 * Sends the photo file through the repository's importPassengers and returns that call's result
 * unchanged.
 */
package passengerusecase

import app.repository.passenger.PassengerRepository
import java.io.File

/**
 * Reads the passport fields from a passport photo on the server.
 */
class GetPassportInfoUseCase(private val repository: PassengerRepository) {
    suspend operator fun invoke(file: File) = repository.importPassengers(file)
}
