/*
 * Is a Timber tree that sends warnings and errors to Crashlytics as log messages and records an
 * error's throwable as a non-fatal exception; verbose and debug messages are dropped.
 */
package app.monitoring

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/** A tree which logs important information for crash reporting.  */
class CrashlyticsTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return
        }
        if (priority == Log.ERROR) {
            FirebaseCrashlytics.getInstance().log(message)
            if (t != null) {
                FirebaseCrashlytics.getInstance().recordException(t)
            }
        }
        // INFO and ASSERT priorities match neither branch, so they are not sent.
        if (priority == Log.WARN) {
            FirebaseCrashlytics.getInstance().log(message)
        }
    }

}
