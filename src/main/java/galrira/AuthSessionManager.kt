/*
 * Logs in by phone and code, stores the returned token, then checks it by loading the account; the
 * result is a failure unless both the login and the account lookup succeed.
 */
package galrira

import app.nordavio.common.domain.model.PhoneDomainModel
import auth.AuthSuccessDomainModel
import authentication.AuthenticationRepository
import app.domain.model.Resource
import app.repository.AccountRepository
import app.repository.SessionStore
class AuthSessionManager(
    private val authenticationRepository: AuthenticationRepository,
    private val tokenRepository: SessionStore,
    private val accountRepository: AccountRepository
) {

    suspend fun loginWithPhone(model: PhoneDomainModel, code: String): Resource<AuthSuccessDomainModel> {
        val result = authenticationRepository.login(model, code)
        return processLoginResult(result)
    }

    /**
     * Any non-success login result is passed on as a failure, and no token is saved.
     */
    private suspend fun processLoginResult(result: Resource<AuthSuccessDomainModel>): Resource<AuthSuccessDomainModel> {
        if (result !is Resource.Success) {
            return Resource.toFailure(result)
        }

        // Saving comes first, so the account lookup runs while this token is stored.
        tokenRepository.saveToken(result.data.token)
        return fetchUserInformation(result)
    }

    // The stored token is dropped again when the account can't be loaded with it
    private suspend fun fetchUserInformation(success: Resource.Success<AuthSuccessDomainModel>): Resource<AuthSuccessDomainModel> {
        val userInfo = accountRepository.getUserInformation()
        if (userInfo is Resource.Success) {
            // On success the login result is returned unchanged; the loaded account data is not
            // included.
            return success
        }

        tokenRepository.clearSession()
        return Resource.toFailure(userInfo)
    }
}
