/*
 * Holds the user record as decoded from JSON, with every field an optional string, and turns it
 * into UserInformationDomainModel. UserInformationResponseJsonAdapter fills the fields.
 * toUserInformation then replaces nulls with empty strings and builds the phone and date objects.
 */
package app.nordavio.common.data.remote.response

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel
import com.squareup.moshi.JsonClass
import app.domain.model.UserInformationDomainModel

/**
 * Every parameter defaults to null, so a key missing from the JSON leaves its property null
 * instead of failing the decode.
 */
@JsonClass(generateAdapter = true)
data class UserInformationResponse(
    val userId: String? = null,
    val name: String? = null,
    val family: String? = null,
    val birthday: String? = null,
    val certificateNumber: String? = null,
    val profileImageUrl: String? = null,
    val sex: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val phoneNumberCountryCode: String? = null,
    val phoneSubscriberNumber: String? = null,
    val whatsAppPhoneNumberCountryCode: String? = null,
    val whatsAppPhoneSubscriberNumber: String? = null,
    val customerUsername: String? = null,
) {

    /**
     * Every missing text field becomes an empty string, so the domain model holds no null strings;
     * birthday is handed to DateDomainModel.parseDateTime as is, null included.
     */
    fun toUserInformation(): UserInformationDomainModel {
        // A missing or empty subscriber number falls back to the full phone number
        val finalPhoneSubscriberNumber = when {
            // For example, a subscriber number of "" with phoneNumber "5551234" yields "5551234",
            // and both null yield ""; the country code still comes from phoneNumberCountryCode
            // either way.
            phoneSubscriberNumber.isNullOrEmpty() -> phoneNumber ?: ""
            else -> phoneSubscriberNumber
        }
        // certificateNumber is carried into the domain model under the name passportNumber.
        return UserInformationDomainModel(
            userId = userId ?: "",
            name = name ?: "",
            family = family ?: "",
            birthday = DateDomainModel.parseDateTime(birthday),
            passportNumber = certificateNumber ?: "",
            profileImageUrl = profileImageUrl ?: "",
            sex = sex ?: "",
            email = email ?: "",
            phoneNumber = PhoneDomainModel(
                subscriberNumber = finalPhoneSubscriberNumber,
                countryCode = phoneNumberCountryCode ?: "",
            ),
            whatsappNumber = PhoneDomainModel(
                subscriberNumber = whatsAppPhoneSubscriberNumber ?: "",
                countryCode = whatsAppPhoneNumberCountryCode ?: "",
            ),
            customerUserName = customerUsername ?: "",
        )
    }

}
