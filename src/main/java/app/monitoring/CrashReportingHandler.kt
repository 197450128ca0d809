/*
 * Handles uncaught exceptions by logging the throwable through Timber, then passing it to
 * whichever default handler was installed when this instance was built.
 */
package app.monitoring

import timber.log.Timber

class CrashReportingHandler : Thread.UncaughtExceptionHandler {

    private val defaultHandler: Thread.UncaughtExceptionHandler?

    init {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        Timber.e(e)
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e)
        }
    }


}
