package app.auth.google

import app.repository.SessionStore
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SessionClearer {
    /**
     * Resolved at construction, so a missing SessionStore binding fails when this is instantiated.
     */
    private val sessionStore: SessionStore = SessionStoreProvider().sessionStore

    /**
     * Clears the current session.
     */
    suspend fun clearSession() {
        sessionStore.clearSession()
    }

    /**
     * A helper class to get SessionStore from Koin.
     */
    private class SessionStoreProvider : KoinComponent {
        val sessionStore: SessionStore by inject()
    }

    companion object
}
