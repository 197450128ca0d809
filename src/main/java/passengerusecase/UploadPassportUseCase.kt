/*
 * Hands the photo file to the repository's uploadPassengerFile and returns its result as is.
 */
package passengerusecase

import app.repository.passenger.PassengerRepository
import java.io.File

/**
 * Uploads a passport photo; the result is the id of the stored file.
 */
class UploadPassportUseCase(private val repository: PassengerRepository) {
    suspend operator fun invoke(file: File) = repository.uploadPassengerFile(file)
}
