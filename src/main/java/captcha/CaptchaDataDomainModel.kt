/*
 * Carries captcha state as three values: an enabled flag, key and image.
 */
package captcha

data class CaptchaDataDomainModel(
	val enabled: Boolean,
	val key: String,
	val image: String
)
