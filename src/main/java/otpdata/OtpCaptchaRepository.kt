package otpdata

import app.nordavio.otp.data.remote.service.OtpRetrofitService
import captcha.CaptchaDataDomainModel
import app.domain.model.Resource
import captcha.CaptchaRepository

internal class OtpCaptchaRepository(private val apiService: OtpRetrofitService) : CaptchaRepository {

    override suspend fun getCaptchaData(mobileNumber: Int, countryId: Int): Resource<CaptchaDataDomainModel> {
        // The arguments are not passed on; the service's default values are used.
        return apiService.getCaptchaData()
            .toResult {
                val captchaData = it?.result
                // The !! throws NullPointerException when the response or its result is null,
                // rather than returning a model.
                captchaData?.toCaptchaData()!!
            }
    }
}
