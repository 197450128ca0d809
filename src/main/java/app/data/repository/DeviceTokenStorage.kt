/*
 * Persists one device token in SharedPreferences under a single constant key.
 */
package app.data.repository

import android.content.SharedPreferences

class DeviceTokenStorage(private val preferences: SharedPreferences) {
    /**
     * Returns null until saveDeviceToken has stored a value.
     */
    fun getDeviceToken(): String? =
        preferences.getString(SELF_GENERATED_DEVICE_TOKEN_KEY, null)

    fun saveDeviceToken(token: String) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString(SELF_GENERATED_DEVICE_TOKEN_KEY, token).apply()
    }

    companion object {
        private const val SELF_GENERATED_DEVICE_TOKEN_KEY = "SELF_GENERATED_DEVICE_TOKEN_KEY"
    }
}
