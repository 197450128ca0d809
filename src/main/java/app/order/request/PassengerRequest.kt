/*
 * Converts a passenger domain model into the passenger request shape. First and last names fill
 * the English name fields, and sex and passenger type are reduced to their type and paxType
 * values. Both dates are formatted with toRequestDate. identityType is worked out from which
 * identity numbers are present.
 */
package app.order.request

import app.nordavio.common.domain.model.PassengerDomainModel
import dates.toRequestDate
import model.IdentificationType
import strings.isBlankValue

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
    val type: Int,
    val passportIssuePlaceCode: String,
    val placeOfBirthCode: String,
    val passportFileId: Int?,
    val isEdited: Boolean,
    val idCardNumber : String,
    val identityType : String
){
    companion object{
        /**
         * Most fields copy straight across. The only ones that change are the two dates, sex, type
         * and the derived identityType.
         */
        fun fromPassenger(passenger: PassengerDomainModel): PassengerRequest {
            return PassengerRequest(
                id = passenger.id,
                englishFirstName = passenger.firstName,
                englishLastName = passenger.lastName,
                passportIssuePlace = passenger.passportIssuePlace,
                passportNumber = passenger.passportNumber,
                sex = passenger.sex.type,
                placeOfBirth = passenger.placeOfBirth,
                passportExpirationDate = passenger.passportExpirationDate.toRequestDate(),
                birthday = passenger.birthday.toRequestDate(),
                passportIssuePlaceCode = passenger.passportIssuePlaceCode,
                placeOfBirthCode = passenger.placeOfBirthCode,
                type = passenger.type.paxType,
                passportFileId = passenger.passportFileId,
                isEdited = passenger.isEdited,
                idCardNumber = passenger.idCardNumber,
                // A passport number wins; the national ID is used only when no passport number is given
                identityType = run{
                    // Example: passport "X1" with ID card "123" gives PASSPORT, and a blank
                    // passport with ID card "123" gives NATIONAL_ID. What counts as blank is
                    // decided by isBlankValue.
                    if(!passenger.passportNumber.isBlankValue()){
                        IdentificationType.PASSPORT.identificationType
                    }
                    else if(passenger.passportNumber.isBlankValue() && !passenger.idCardNumber.isBlankValue()){
                        IdentificationType.NATIONAL_ID.identificationType
                    }
                    else {
                        // When both numbers are blank, the result is NONE. idCardNumber is still
                        // sent exactly as given.
                        IdentificationType.NONE.identificationType
                    }
                }
            )
        }
    }
}
