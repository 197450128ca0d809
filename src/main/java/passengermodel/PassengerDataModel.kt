/*
 * Turns a PassengerDomainModel into the payload that the add and update use cases send. from
 * copies each field into its counterpart, so both models must change together when a field is
 * added.
 */
package passengermodel

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PassengerDomainModel

/**
 * A passenger as it is sent to be saved: names in English, sex as its server type ("Male",
 * "Female") and both places as id and code.
 */
data class PassengerDataModel(
    val id: Int,
    val englishFirstName: String,
    val englishLastName: String,
    val birthday: DateDomainModel,
    val passportNumber: String,
    val sex: String,
    val passportExpirationDate: DateDomainModel,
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
         * firstName and lastName fill the English-name fields and sex is reduced to its type
         * string. The nullable passportFileId passes straight through, so a null file id stays
         * null.
         */
        fun from(passenger: PassengerDomainModel) = PassengerDataModel(
            id = passenger.id,
            englishFirstName = passenger.firstName,
            englishLastName = passenger.lastName,
            birthday = passenger.birthday,
            passportNumber = passenger.passportNumber,
            sex = passenger.sex.type,
            passportExpirationDate = passenger.passportExpirationDate,
            passportIssuePlace = passenger.passportIssuePlace,
            placeOfBirth = passenger.placeOfBirth,
            passportIssuePlaceCode = passenger.passportIssuePlaceCode,
            placeOfBirthCode = passenger.placeOfBirthCode,
            passportFileId = passenger.passportFileId,
            isEdited = passenger.isEdited,
            idCardNumber = passenger.idCardNumber,
        )
    }
}
