/*
 * Asks the account repository for user information and returns its result.
 */
package app.usecase

import app.repository.AccountRepository

class GetUserInformationUseCase(
    private val accountRepository: AccountRepository
) {
    suspend operator fun invoke() = accountRepository.getUserInformation()
}
