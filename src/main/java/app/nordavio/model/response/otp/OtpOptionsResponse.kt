/*
 * Wraps the OTP option list. Mapping converts each entry and turns a missing list into an empty
 * one.
 */
package app.nordavio.model.response.otp

import app.nordavio.model.domain.otp.OtpOptionsDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OtpOptionsResponse(
    val otps: List<OtpOptionResponse>?
) {
  fun toDomainModel() = OtpOptionsDomainModel(
      otps = otps?.map { it.toDomainModel() }.orEmpty()
  )
}
