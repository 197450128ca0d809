package app.repository

/**
 * Holds the session token; getToken gives null when none is saved.
 */
interface SessionStore {
    suspend fun getToken(): String?
    suspend fun saveToken(token: String)
    suspend fun clearSession()
}
