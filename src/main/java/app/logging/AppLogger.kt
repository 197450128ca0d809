/*
 * Every call logs at debug level except logError and logException, which log at error level;
 * logError with no message logs only the throwable and its stack trace.
 */
package app.logging

import timber.log.Timber

/**
 * Logs through Timber, so messages go wherever the trees planted at start send them.
 */
object AppLogger {

    fun log(message: String) {
        Timber.d(message)
    }

    fun log(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    fun logError(error: Throwable, message: String? = null) {
        Timber.e(error, message)
    }

    fun logException(error: Throwable) {
        Timber.e(error)
    }
}
