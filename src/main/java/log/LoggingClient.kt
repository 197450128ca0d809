/*
 * Unlike log.Logger, every error carries the app id it belongs to.
 */
package log

/**
 * Logs an error of one mini app and reports it for that app id.
 */
interface LoggingClient {
    fun logError(appId: String, error: Throwable)
}
