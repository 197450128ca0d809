/*
 * Builds a passenger request from a PassengerDataModel. It copies every field unchanged, except
 * birthday and passport expiration date, which go through DateFormatter.format.
 */
package B8

import passengermodel.PassengerDataModel
import utils.DateFormatter

/**
 * Places appear twice, as Int ids and as String codes, and passportFileId is the only nullable
 * field.
 */
data class PassengerRequest(
    val id: Int,
    val englishFirstName: String,
    val englishLastName: String,
    val birthday: String,
    val passportNumber: String,
    val sex: String,
    val passportExpirationDate: String,
    val passportIssuePlace: Int,
    val placeOfBirth: Int,
    val passportIssuePlaceCode: String,
    val placeOfBirthCode: String,
    val passportFileId: Int?,
    val isEdited: Boolean,
    val idCardNumber: String,
) {

    companion object {
        /**
         * The constructor has no defaults, so any new field must be set here as well.
         */
        fun fromPassenger(passenger: PassengerDataModel): PassengerRequest {
            return PassengerRequest(
                id = passenger.id,
                englishFirstName = passenger.englishFirstName,
                englishLastName = passenger.englishLastName,
                birthday = DateFormatter.format(passenger.birthday),
                passportNumber = passenger.passportNumber,
                sex = passenger.sex,
                passportFileId = passenger.passportFileId,
                passportExpirationDate = DateFormatter.format(passenger.passportExpirationDate),
                isEdited = passenger.isEdited,
                passportIssuePlace = passenger.passportIssuePlace,
                placeOfBirth = passenger.placeOfBirth,
                passportIssuePlaceCode = passenger.passportIssuePlaceCode,
                placeOfBirthCode = passenger.placeOfBirthCode,
                idCardNumber = passenger.idCardNumber
            )
        }
    }

}
