package garmevia.log

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sentry.AppBoxo

internal class SentryLogger(private val logger: AnalyticsFormatter, private val sentry: AppBoxo) : AnalyticsFormatter {
    override fun logMessage(message: String) {
        logger.logMessage(message)
    }

    override fun logError(error: Throwable) {
        logger.logError(error)
    }

    fun captureError(appId: String, error: Throwable) {
        logError(error)
        // Reported in the background; runCatching discards any failure so it never reaches the
        // caller.
        GlobalScope.launch {
            runCatching {
                sentry.reportError(appId, error)
            }
        }
    }
}
