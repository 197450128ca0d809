/*
 * Implementers supply only onLoggedIn and onLoggedOut; a completed logout also ends in
 * onLoggedOut, by way of onCancelled.
 */
package app.listeners

/**
 * A screen waiting for sign-in: a confirmed login flow reports onLoggedIn, a cancelled one
 * onLoggedOut.
 */
interface LoginStateListener : Listener {
    fun onLoggedIn()
    fun onLoggedOut()

    override fun onConfirmed() = onLoggedIn()

    override fun onCancelled() = onLoggedOut()
}
