/*
 * Sends updated user information to AccountInteractor.
 */
package app.usecase

import account.management.AccountInteractor
import domainmodel.UpdateUserInfoDomainModel

class UpdateUserInfoUseCase(
    private val accountInteractor: AccountInteractor
) {
    /**
     * Calls verifyAccount with the new user info and returns its result.
     */
    suspend operator fun invoke(userInfo: UpdateUserInfoDomainModel) = accountInteractor.verifyAccount(userInfo)
}
