/*
 * Contract for loading captcha data for a mobile number and country.
 */
package captcha

import app.domain.model.Resource

interface CaptchaRepository {
    suspend fun getCaptchaData(mobileNumber: Int, countryId: Int): Resource<CaptchaDataDomainModel>
}
