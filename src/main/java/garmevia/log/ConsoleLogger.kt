/*
 * Writes SDK logs to logcat under one fixed tag: messages at debug level, errors as full stack
 * traces at error level.
 */
package garmevia.log

import android.util.Log
import log.Logger

internal class ConsoleLogger(private var enabled: Boolean) : Logger {
    enum class LogLevel { DEBUG, ERROR }

    private val tag: String = "GarmeviaSDK"

    override fun logMessage(message: String) {
        log(LogLevel.DEBUG, message)
    }

    override fun logError(error: Throwable) {
        log(LogLevel.ERROR, Log.getStackTraceString(error))
    }

    private fun log(level: LogLevel, message: String) {
        // When disabled, both calls do nothing.
        if (!enabled) return
        when (level) {
            LogLevel.DEBUG -> Log.d(tag, message)
            LogLevel.ERROR -> Log.e(tag, message)
        }
    }
}
