/*
 * Implements the passenger repository by making each call through the Retrofit service and passing
 * the reply to toResult together with a private mapper object that pulls the needed value out of
 * the BaseResponse wrapper. Passenger data models are first converted with
 * PassengerRequest.fromPassenger, and files are sent as multipart parts under the form field
 * "file". The mappers are stateless singletons, so the class holds no state beyond the injected
 * service and its methods need no particular call order.
 */
package passenger.repository

import app.repository.passenger.PassengerRepository
import app.domain.model.Resource
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.common.data.remote.response.PassengerResponse
import app.nordavio.common.domain.model.PassengerDomainModel
import app.nordavio.passengers.data.remote.response.PassportInfoResponse
import app.nordavio.passengers.data.remote.response.UploadPassportResponse
import app.nordavio.passengers.data.remote.service.PassengerRetrofitService
import passengermodel.PassengerDataModel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import passportscan.PassportInfoDomainModel
import B8.PassengerRequest
import java.io.File

class PassengerRepositoryImpl(private val apiService: PassengerRetrofitService) : PassengerRepository {

    /**
     * Saving and updating send the same request shape built from the data model; they differ only
     * in the service call made and the mapper applied to the reply.
     */
    override suspend fun savePassenger(passenger: PassengerDataModel): Resource<PassengerDomainModel> {
        return apiService.addNewPassenger(PassengerRequest.fromPassenger(passenger)).toResult(AddPassengerMapper)
    }


    override suspend fun updatePassenger(passenger: PassengerDataModel): Resource<PassengerDomainModel> {
        return apiService.updatePassenger(PassengerRequest.fromPassenger(passenger)).toResult(UpdatePassengerMapper)
    }

    /**
     * The part's filename is the file's own name, so a file at /tmp/p1.png is sent as p1.png, and
     * its media type is image/png whatever the file holds. The Int result is the id the server
     * returns for the stored file.
     */
    override suspend fun uploadPassengerFile(file: File): Resource<Int> {
        return apiService.uploadPassport(
            file = MultipartBody.Part.createFormData(
                name = "file",
                filename = file.name,
                body = file.asRequestBody("image/png".toMediaTypeOrNull()),
            )
        ).toResult(UploadPassportMapper)
    }

    /**
     * Uses the same multipart shape as the upload, but the reply carries passport fields that
     * PassportInfoMapper converts to a domain model.
     */
    override suspend fun importPassengers(file: File): Resource<PassportInfoDomainModel> {
        return apiService.getPassportInfoFromPassportImage(
            file = MultipartBody.Part.createFormData(
                name = "file",
                filename = file.name,
                body = file.asRequestBody("image/".toMediaTypeOrNull()),
            )
        ).toResult(PassportInfoMapper)
    }

    override suspend fun deletePassenger(passengerId: Int): Resource<Unit> {
        return apiService.deletePassenger(passengerId).toResult(DeletePassengerMapper)
    }

    override suspend fun getAlroNex(): Resource<List<PassengerDomainModel>> {
        return apiService.getAlroNex().toResult(AlroNexMapper)
    }

    /**
     * The !! after the safe calls throws NullPointerException when the response, its result or the
     * id is null.
     */
    private object UploadPassportMapper : Function1<BaseResponse<UploadPassportResponse>?, Int> {
        override fun invoke(response: BaseResponse<UploadPassportResponse>?): Int {
            return response?.result?.id!!
        }
    }

    private object PassportInfoMapper : Function1<BaseResponse<PassportInfoResponse>?, PassportInfoDomainModel> {
        override fun invoke(response: BaseResponse<PassportInfoResponse>?): PassportInfoDomainModel {
            val result = response?.result
            return result?.toDomainModel()!!
        }
    }

    private object DeletePassengerMapper : Function1<BaseResponse<PassengerResponse>?, Unit> {
        /**
         * Ignores the body entirely, so any reply, including null, maps to Unit.
         */
        override fun invoke(response: BaseResponse<PassengerResponse>?) = Unit
    }

    /**
     * Has the same body as UpdatePassengerMapper and throws NullPointerException on a null
     * response, result or mapped model.
     */
    private object AddPassengerMapper : Function1<BaseResponse<PassengerResponse>?, PassengerDomainModel> {
        override fun invoke(response: BaseResponse<PassengerResponse>?): PassengerDomainModel {
            return response?.result?.toDomainModel()!!
        }
    }

    private object UpdatePassengerMapper : Function1<BaseResponse<PassengerResponse>?, PassengerDomainModel> {
        override fun invoke(response: BaseResponse<PassengerResponse>?): PassengerDomainModel {
            return response?.result?.toDomainModel()!!
        }
    }

    private object AlroNexMapper : Function1<BaseResponse<List<PassengerResponse>>?, List<PassengerDomainModel>> {
        override fun invoke(response: BaseResponse<List<PassengerResponse>>?): List<PassengerDomainModel> {
            // A null response or null result gives an empty list instead of throwing. Element types
            // are only checked when each one is mapped.
            val list = response?.result
            return list?.map { it.toDomainModel() } ?: listOf()
        }
    }

}
