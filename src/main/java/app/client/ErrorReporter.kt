/*
 * Declares one suspending call, so the reporter must be awaited from a coroutine.
 */
package app.client

/**
 * Sends one mini app's error to the error collector; true when it was accepted.
 */
interface ErrorReporter {
    suspend fun sendErrorReport(appId: String, t: Throwable): Boolean
}
