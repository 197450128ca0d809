/*
 * Suspending passenger list, file import and edit calls, each wrapped in Resource.
 */
package app.repository.passenger

import app.domain.model.Resource
import app.nordavio.common.domain.model.PassengerDomainModel
import java.io.File
import passengermodel.PassengerDataModel
import passportscan.PassportInfoDomainModel

/**
 * Passengers are addressed by int id only for deletion; saves and updates take the whole model.
 */
interface PassengerRepository {
    suspend fun deletePassenger(passengerId: Int): Resource<Unit>

    /**
     * Yields the whole passenger list.
     */
    suspend fun getAlroNex(): Resource<List<PassengerDomainModel>>

    /**
     * Importing a file yields passport information, not saved passengers.
     */
    suspend fun importPassengers(file: File): Resource<PassportInfoDomainModel>

    suspend fun savePassenger(passengerDataModel: PassengerDataModel): Resource<PassengerDomainModel>

    suspend fun updatePassenger(passengerDataModel: PassengerDataModel): Resource<PassengerDomainModel>

    /**
     * Uploading a file yields an Int on success.
     */
    suspend fun uploadPassengerFile(file: File): Resource<Int>
}
