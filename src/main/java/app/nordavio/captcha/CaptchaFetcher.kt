/*
 * Forwards a captcha request for the given pixel width and height to the repository and returns
 * its Resource result unchanged.
 */
package app.nordavio.captcha

import app.domain.model.Resource
import captcha.CaptchaDataDomainModel
import captcha.CaptchaRepository

class CaptchaFetcher(
    private val repo: CaptchaRepository
) {

    suspend fun fetchCaptchaData(widthPx: Int, heightPx: Int): Resource<CaptchaDataDomainModel> {
        return repo.getCaptchaData(widthPx, heightPx)
    }
}
