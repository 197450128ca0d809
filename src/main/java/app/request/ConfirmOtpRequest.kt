/*
 * Pairs a phone number, split into two parts, with the confirmation code to check.
 */
package app.request

data class ConfirmOtpRequest(
  val phoneNumberCountryCode: String,
  val phoneSubscriberNumber: String,
  val confirmationCode: String,
)
