package entity

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel
import app.domain.model.UserInformationDomainModel
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table keyed by userId, so each user has at most one row.
 */
@Entity
data class UserInformationEntity(
    @PrimaryKey val userId: String,
    val name: String,
    val family: String,
    val birthday: String,
    val passportNumber: String,
    val profileImageUrl: String,
    val sex: String,
    val email: String,
    val phoneNumber: String,
    val phoneNumberCountryCode: String,
    val whatsappNumber: String,
    val whatsappNumberCountryCode: String,
    val customerUserName: String,
) {
    /**
     * Named companion, so callers write UserInformationEntity.fromDomainModel(model).
     */
    companion object UserInformationEntityFactory {
        /**
         * Birthday is written with toIsoDateTime and read back with
         * DateDomainModel.parseDateTime. The two formats must match or stored birthdays will not
         * parse.
         */
        fun fromDomainModel(model: UserInformationDomainModel): UserInformationEntity {
            // Every other field is copied unchanged.
            return UserInformationEntity(
                userId = model.userId,
                name = model.name,
                family = model.family,
                birthday = model.birthday.toIsoDateTime(),
                passportNumber = model.passportNumber,
                profileImageUrl = model.profileImageUrl,
                sex = model.sex,
                email = model.email,
                phoneNumber = model.phoneNumber.number,
                phoneNumberCountryCode = model.phoneNumber.countryCode,
                whatsappNumber = model.whatsappNumber.number,
                whatsappNumberCountryCode = model.whatsappNumber.countryCode,
                customerUserName = model.customerUserName
            )
        }
    }

    /**
     * Reverses fromDomainModel: stored numbers become subscriberNumber, paired with their
     * country-code columns.
     */
    fun toDomainModel(): UserInformationDomainModel {
        return UserInformationDomainModel(
            userId = userId,
            name = name,
            family = family,
            birthday = DateDomainModel.parseDateTime(birthday),
            passportNumber = passportNumber,
            profileImageUrl = profileImageUrl,
            sex = sex,
            email = email,
            phoneNumber = PhoneDomainModel(
                subscriberNumber = phoneNumber, countryCode = phoneNumberCountryCode
            ),
            whatsappNumber = PhoneDomainModel(
                subscriberNumber = whatsappNumber, countryCode = whatsappNumberCountryCode
            ),
            customerUserName = customerUserName,
        )
    }
}
