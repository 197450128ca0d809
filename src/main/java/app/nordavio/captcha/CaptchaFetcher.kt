package app.nordavio.captcha

import captcha.CaptchaRepository

class CaptchaFetcher(
    private val repo: CaptchaRepository
) {

    /**
     * Returns the repository result as Any; callers must cast it.
     */
    suspend fun fetchCaptchaData(targetSourceId: Int, targetDestinationId: Int): Any {
        return repo.getCaptchaData(targetSourceId, targetDestinationId)
    }
}
