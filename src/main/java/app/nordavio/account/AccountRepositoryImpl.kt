/*
 * Implements AccountRepository on top of NordavioRetrofitService: each method builds a request
 * object from its domain inputs, awaits the matching API call, and passes the response to
 * toResult. The lambda given to toResult shapes any success value, which is Unit for the two
 * update calls and a Boolean for account deletion.
 */
package app.nordavio.account

import app.domain.model.Resource
import app.request.ConfirmOtpRequest
import app.request.UpdateUserInfoRequest
import app.nordavio.common.domain.model.PhoneDomainModel
import domainmodel.UpdateUserInfoDomainModel
import app.nordavio.network.retrofit.NordavioRetrofitService

class AccountRepositoryImpl(
    private val apiService: NordavioRetrofitService,
) : AccountRepository {

    override suspend fun updateUserInfo(
        userInfo: UpdateUserInfoDomainModel,
    ): Resource<Unit> =
        apiService.updateUserInfo(UpdateUserInfoRequest.fromModel(userInfo))
            .toResult { }

    /**
     * The phone model is split into country code and subscriber number, and both are sent together
     * with the OTP code.
     */
    override suspend fun confirmUpdateMobile(
        phoneNumber: PhoneDomainModel,
        otpCode: String,
    ): Resource<Unit> =
        apiService.confirmUpdateMobile(
            ConfirmOtpRequest(
                phoneNumberCountryCode = phoneNumber.countryCode,
                phoneSubscriberNumber = phoneNumber.subscriberNumber,
                confirmationCode = otpCode,
            )
        ).toResult { }

    /**
     * A null response, or a response whose result is null, becomes false.
     */
    override suspend fun deleteAccount(): Resource<Boolean> =
        apiService.deleteAccount()
            .toResult { response -> response?.result ?: false }
}
