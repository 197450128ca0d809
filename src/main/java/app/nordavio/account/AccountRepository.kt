/*
 * Account actions for the signed-in user: updating profile info, confirming a new mobile number
 * with an OTP code, and deleting the account; each call suspends and returns a Resource.
 */
package app.nordavio.account

import app.domain.model.Resource
import app.nordavio.common.domain.model.PhoneDomainModel
import domainmodel.UpdateUserInfoDomainModel

interface AccountRepository {
    suspend fun updateUserInfo(userInfo: UpdateUserInfoDomainModel): Resource<Unit>
    suspend fun confirmUpdateMobile(phoneNumber: PhoneDomainModel, otpCode: String): Resource<Unit>
    suspend fun deleteAccount(): Resource<Boolean>
}
