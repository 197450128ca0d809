/*
 * Clears the stored session and then the stored user information, each call awaited in that order.
 */
package app.usecase

import app.repository.AccountRepository
import app.repository.SessionStore

class ClearSessionUseCase(
    private val tokenRepository: SessionStore,
    private val accountRepository: AccountRepository
) {

    suspend operator fun invoke() {
        tokenRepository.clearSession()
        accountRepository.clearUserInformation()
    }
}
