/*
 * Immutable value holder for a user's profile update, with birthday and phone fields as domain
 * types and the rest as plain strings.
 */
package domainmodel

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel

public data class UpdateUserInfoDomainModel(
    val name: String,
    val family: String,
    val birthday: DateDomainModel,
    val passportNumber: String,
    val sex: String,
    val email: String,
    val phoneNumber: PhoneDomainModel,
    val whatsappNumber: PhoneDomainModel,
    val customerUserName: String,
)
