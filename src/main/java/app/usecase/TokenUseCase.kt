/*
 * Saves and loads the session token by delegating straight to the session store.
 */
package app.usecase

import app.repository.SessionStore

class TokenUseCase(
    private val repo: SessionStore
) {

    suspend fun save(token: String) = repo.saveToken(token)

    suspend fun load(): String? = repo.getToken()
}
