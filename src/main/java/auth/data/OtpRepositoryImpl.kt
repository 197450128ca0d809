/*
 * Confirms a one-time code by sending the phone's country code, subscriber number and the code to
 * the authentication API, and converts the reply into a Resource of AuthSuccessDomainModel.
 */
package auth.data

import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.login_and_register.data.remote.service.AuthenticationRetrofitService
import app.nordavio.request.ConfirmOtpRequest
import app.domain.model.Resource
import auth.AuthSuccessDomainModel
import auth.domain.OtpRepository

class OtpRepositoryImpl(
    private val api: AuthenticationRetrofitService
) : OtpRepository {

    override suspend fun confirmOtp(phone: PhoneDomainModel, code: String): Resource<AuthSuccessDomainModel> {
        return api.confirmOtp(
            ConfirmOtpRequest(
                phoneNumberCountryCode = phone.countryCode,
                phoneSubscriberNumber = phone.subscriberNumber,
                confirmationCode = code
            )
        ).toResult {
            // Inside toResult, the response body's result is mapped to the domain model.
            val response = it.result
            response?.toDomainModel()!!
        }
    }
}
