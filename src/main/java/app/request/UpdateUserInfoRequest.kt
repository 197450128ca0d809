/*
 * Flattens a user-info domain model into plain strings through fromModel. The birthday is the only
 * field that is reformatted, using DateFormatter.format. Each of the two phone numbers becomes
 * three fields: the full number, the country code and the subscriber number.
 */
package app.request

import domainmodel.UpdateUserInfoDomainModel
import utils.DateFormatter

data class UpdateUserInfoRequest(
  val name: String,
  val family: String,
  val birthday: String,
  val passportNumber: String,
  val sex: String,
  val email: String,
  val phoneNumber: String,
  val phoneNumberCountryCode: String,
  val phoneSubscriberNumber: String,
  val whatsAppPhoneNumber: String,
  val whatsAppPhoneNumberCountryCode: String,
  val whatsAppPhoneSubscriberNumber: String,
  val customerUsername: String,
) {
  companion object {
    /**
     * Apart from the birthday and the two phone objects, every field is copied straight from the
     * model.
     */
    fun fromModel(model: UpdateUserInfoDomainModel) = UpdateUserInfoRequest(
        name = model.name,
        family = model.family,
        birthday = DateFormatter.format(model.birthday),
        passportNumber = model.passportNumber,
        sex = model.sex,
        email = model.email,
        phoneNumber = model.phoneNumber.number,
        phoneNumberCountryCode = model.phoneNumber.countryCode,
        phoneSubscriberNumber = model.phoneNumber.subscriberNumber,
        whatsAppPhoneNumber = model.whatsappNumber.number,
        whatsAppPhoneNumberCountryCode = model.whatsappNumber.countryCode,
        whatsAppPhoneSubscriberNumber = model.whatsappNumber.subscriberNumber,
        customerUsername = model.customerUserName,
    )
  }
}
