/*
 * Moshi-decoded captcha payload whose fields may be absent; toCaptchaData turns a null enabled
 * into false and a null key or image into an empty string.
 */
package app.nordavio.otp.data.remote.response

import captcha.CaptchaDataDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CaptchaDataResponse(
    val enabled: Boolean?,
    val key: String?,
    val image: String?
) {
    fun toCaptchaData(): CaptchaDataDomainModel {
        return CaptchaDataDomainModel(
            enabled ?: false,
            key.orEmpty(),
            image.orEmpty()
        )
    }
}
