/*
 * Reads three optional session settings from the application's manifest meta-data, loaded once at
 * construction, and returns null for any key that is absent so callers can tell an unset value
 * from one that is set.
 */
package app.sessionconfig

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class ManifestSessionConfig(context: Context) : SettingsProvider {

    /**
     * Without any meta-data the Bundle is empty, so every getter returns null.
     */
    private val metaData: Bundle = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        ?: Bundle.EMPTY

    override fun getSessionsEnabled(): Boolean? {
        // containsKey is checked first because getBoolean alone would report a missing key as
        // false.
        return if (metaData.containsKey(FIREBASE_SESSIONS_ENABLED)) {
            metaData.getBoolean(FIREBASE_SESSIONS_ENABLED)
        } else {
            null
        }
    }

    override fun getRestartTimeout(): Duration? {
        return if (metaData.containsKey(FIREBASE_SESSIONS_SESSIONS_RESTART_TIMEOUT)) {
            // The value is stored as whole seconds; for example, 1800 becomes a Duration of 30
            // minutes.
            metaData.getInt(FIREBASE_SESSIONS_SESSIONS_RESTART_TIMEOUT)
                .toDuration(DurationUnit.SECONDS)
        } else {
            null
        }
    }

    override fun getSamplingRate(): Double? {
        return if (metaData.containsKey(FIREBASE_SESSIONS_SAMPLING_RATE)) {
            metaData.getDouble(FIREBASE_SESSIONS_SAMPLING_RATE)
        } else {
            null
        }
    }


    private companion object {

        private const val FIREBASE_SESSIONS_ENABLED = "firebase_sessions_enabled"

        private const val FIREBASE_SESSIONS_SAMPLING_RATE = "firebase_sessions_sampling_rate"

        private const val FIREBASE_SESSIONS_SESSIONS_RESTART_TIMEOUT =
            "firebase_sessions_sessions_restart_timeout"
    }
}
