/*
 * Body for confirming a one-time code sent to a split phone number.
 */
package app.nordavio.request

data class ConfirmOtpRequest(
    val phoneNumberCountryCode: String,
    val phoneSubscriberNumber: String,
    val confirmationCode: String,
)
