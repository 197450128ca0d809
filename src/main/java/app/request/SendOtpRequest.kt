/*
 * Request body for sending an OTP, which fromRequest builds from the domain model.
 */
package app.request

import otp2.SendOtpRequestDomainModel

data class SendOtpRequest(
  val mobileNumber: String,
  val sendMethod: String,
  val captchaId: String,
  val captcha: String,
  val passportToken: String,
) {
  companion object {
    /**
     * Only the phone's full number is taken; the named arguments make the out-of-order captcha
     * fields harmless.
     */
    fun fromRequest(request: SendOtpRequestDomainModel) = SendOtpRequest(
        mobileNumber = request.phone.number,
        sendMethod = request.sendMethod,
        captcha = request.captcha,
        captchaId = request.captchaId,
        passportToken = request.passportToken,
    )
  }
}
