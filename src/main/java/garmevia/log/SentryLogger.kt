/*
 * Wraps another logger and passes messages and errors straight through; the app-id variant also
 * sends the error to the reporter in a background coroutine.
 */
package garmevia.log

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.client.ErrorReporter
import log.Logger
import log.LoggingClient

internal class SentryLogger(private val logger: Logger, private val sentry: ErrorReporter) : Logger, LoggingClient {
    override fun logMessage(message: String) {
        logger.logMessage(message)
    }

    override fun logError(error: Throwable) {
        logger.logError(error)
    }

    override fun logError(appId: String, error: Throwable) {
        logError(error)
        GlobalScope.launch {
            // A failure while reporting is caught and dropped, so it never reaches the caller.
            runCatching {
                sentry.sendErrorReport(appId, error)
            }
        }
    }
}
