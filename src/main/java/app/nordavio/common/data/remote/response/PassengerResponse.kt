package app.nordavio.common.data.remote.response

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PassengerDomainModel
import com.squareup.moshi.JsonClass
import app.model.Gender
import model.PaxType

/**
 *
 * Passenger model
 */
@JsonClass(generateAdapter = true)
data class PassengerResponse(
    val id: Int?,
    val firstName: String?,
    val lastName: String?,
    val englishFirstName: String?,
    val englishLastName: String?,
    val birthday: String?,
    val passportNumber: String?,
    val personalId: String?,
    val sex: String?,
    val age: Int?,
    val passportExpirationDate: String?,
    val passportIssuePlace: Int?,
    val placeOfBirth: Int?,
    val passportIssuePlaceCode: String?,
    val placeOfBirthCode: String?,
    val type: Int?,
    val passportFileId: Int?,
    val isEdited: Boolean?,
    val placeOfBirthDisplayName: String?,
    val passportIssuePlaceDisplayName: String?,
    val idCardNumber: String?
) {
    /**
     * Each name prefers its English spelling and uses the local one only when the English value is
     * null or blank. For example, firstName "Ana" with englishFirstName "  " gives "Ana", and if
     * both are null the result is "". A missing sex becomes "MALE" before Gender.fromType, and a
     * missing type becomes PaxType.UNKNOWN's code.
     */
    fun toDomainModel(): PassengerDomainModel {
        // Missing numbers become 0 and isEdited becomes false, while passportFileId stays null.
        return PassengerDomainModel(
            id = id ?: 0,
            firstName = if(englishFirstName.isNullOrBlank()) firstName.orEmpty()
            else englishFirstName,
            lastName =  if(englishLastName.isNullOrBlank()) lastName.orEmpty()
            else englishLastName,
            birthday = DateDomainModel.parseDateTime(birthday.orEmpty()),
            passportNumber = passportNumber.orEmpty(),
            sex = Gender.fromType(sex ?: "MALE"),
            age = age?: 0,
            passportExpirationDate = DateDomainModel.parseDateTime(passportExpirationDate.orEmpty()),
            passportIssuePlace = passportIssuePlace?: 0,
            placeOfBirth = placeOfBirth?: 0,
            passportIssuePlaceCode = passportIssuePlaceCode.orEmpty(),
            placeOfBirthCode =placeOfBirthCode.orEmpty(),
            type =  PaxType.fromCode(type ?: PaxType.UNKNOWN.paxType),
            passportFileId = passportFileId,
            isEdited = isEdited?: false,
            placeOfBirthDisplayName = placeOfBirthDisplayName.orEmpty(),
            passportIssuePlaceDisplayName = passportIssuePlaceDisplayName.orEmpty(),
            idCardNumber = idCardNumber.orEmpty()
        )
    }
}
