package app.auth.google

import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.tasks.Task
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GoogleSignOutHelper {
    /**
     * Reading client here resolves it at construction, so Koin must already provide it.
     */
    private val googleSignInClient: GoogleSignInClient = GoogleSignInClientProvider().client

    /**
     * Signs out the user from Google.
     */
    fun signOut(): Task<Void> = googleSignInClient.signOut()

    /**
     * A helper class to get GoogleSignInClient from Koin.
     */
    private class GoogleSignInClientProvider : KoinComponent {
        // Lazy delegate: Koin lookup happens on first read, not when the provider is created.
        val client: GoogleSignInClient by inject()
    }

}
