/*
 * Deletes the current account through AccountInteractor.
 */
package app.usecase

import account.management.AccountInteractor

class DeleteAccountUseCase(
    private val accountInteractor: AccountInteractor
) {
    suspend operator fun invoke() = accountInteractor.deleteAccount()
}
