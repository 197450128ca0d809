/*
 * Holds a user's profile and contact data, with getters that recompute derived values on each
 * read.
 */
package app.domain.model

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel

data class UserInformationDomainModel(
    val userId: String,
    val name: String,
    val family: String,
    val birthday: DateDomainModel,
    val passportNumber: String,
    val profileImageUrl: String,
    val sex: String,
    val email: String,
    val phoneNumber: PhoneDomainModel,
    val whatsappNumber: PhoneDomainModel,
    val customerUserName: String,
) {
    /**
     * Joined by one space, so an empty family leaves a trailing space.
     */
    val fullName get() = "$name $family"
    /**
     * These checks test emptiness only, so a blank string counts as present.
     */
    val hasFamily: Boolean get() = family.isNotEmpty()
    val hasPhoneNumber: Boolean get() = phoneNumber.fullNumber.isNotEmpty()
    val hasName : Boolean get() = name.isNotEmpty()
}
