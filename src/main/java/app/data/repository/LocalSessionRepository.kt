/*
 * Adapts TokenStorage to the suspend SessionStore interface by forwarding token reads, saves and
 * clears directly.
 */
package app.data.repository

import token.TokenStorage
import app.repository.SessionStore
class LocalSessionRepository(private val sharedPref: TokenStorage) : SessionStore {
    override suspend fun getToken(): String? = sharedPref.getToken()
    override suspend fun clearSession() {
        sharedPref.clearToken()
    }

    override suspend fun saveToken(token: String) {
        sharedPref.saveToken(token)
    }
}
