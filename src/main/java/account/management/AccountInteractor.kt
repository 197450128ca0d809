package account.management

import app.repository.AccountRepository as AccountInfoRepository
import app.domain.model.Resource
import app.nordavio.account.AccountRepository
import app.nordavio.common.domain.model.PhoneDomainModel
import domainmodel.UpdateUserInfoDomainModel

class AccountInteractor(
    private val accountManagementRepository: AccountRepository,
    private val accountRepository: AccountInfoRepository
) {
    suspend fun verifyAccount(userInfo: UpdateUserInfoDomainModel) = accountManagementRepository.updateUserInfo(userInfo).resolveUserInformation()

    suspend fun updatePhoneNumber(model: PhoneDomainModel, code: String) = accountManagementRepository.confirmUpdateMobile(model, code).resolveUserInformation()

    /**
     * A successful update is followed by a fresh user-information fetch, and success is reported
     * only if that fetch also succeeds. Earlier failures are passed on through
     * Resource.toFailure.
     */
    private suspend fun Resource<*>.resolveUserInformation(): Resource<*> = if (this is Resource.Success) {
        fetchUserInformation()
    } else {
        Resource.toFailure(this)
    }

    /**
     * The fetched data is dropped: success always becomes Unit with code 200.
     */
    private suspend fun fetchUserInformation() = when (val res = accountRepository.getUserInformation()) {
        is Resource.Success -> Resource.Success(Unit, 200)
        else -> Resource.toFailure(res)
    }

    suspend fun deleteAccount() = accountManagementRepository.deleteAccount()
}
