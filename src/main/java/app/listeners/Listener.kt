/*
 * onLogoutStarted does nothing by default, so implementers override only the callbacks they need.
 */
package app.listeners

/**
 * Told how the login flow that a screen started ended.
 */
interface Listener {
    fun onConfirmed()
    fun onCancelled()

    fun onLogoutStarted() {}

    /** A finished logout leaves the waiting screen signed out, as a cancelled login does. */
    fun onLogoutCompleted() = onCancelled()
}
