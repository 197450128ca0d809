/*
 * Bundles an account repository, a session store and a session-clearing use case, and declares no
 * members that use them.
 */
package usecases

import app.repository.AccountRepository
import app.repository.SessionStore
import app.usecase.ClearSessionUseCase

class LogoutDependencies(
    private val accountRepository: AccountRepository,
    private val tokenRepository: SessionStore,
    private val logoutUseCase: ClearSessionUseCase
) {

}
