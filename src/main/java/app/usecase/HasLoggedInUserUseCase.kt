/*
 * Treats the user as logged in when the stored token is non-null and non-empty.
 */
package app.usecase

import app.repository.SessionStore

class HasLoggedInUserUseCase(private val repo: SessionStore) {
    suspend operator fun invoke(): Boolean {
        val token = repo.getToken()
        return token.isNullOrEmpty().not()
    }
}
