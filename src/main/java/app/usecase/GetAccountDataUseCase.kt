/*
 * Returns the user information already stored by the account repository.
 */
package app.usecase

import app.repository.AccountRepository

class GetAccountDataUseCase(
    private val accountRepository: AccountRepository
) {
    suspend operator fun invoke() = accountRepository.getStoredUserInformation()

}
