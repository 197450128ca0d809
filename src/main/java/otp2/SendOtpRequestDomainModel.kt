/*
 * Groups the phone, send method, captcha fields and passport token for sending an OTP.
 */
package otp2

import app.nordavio.common.domain.model.PhoneDomainModel

data class SendOtpRequestDomainModel(
	val phone: PhoneDomainModel,
	val sendMethod: String,
	val captchaId: String,
	val captcha: String,
	val passportToken: String,
)
