/*
 * Keeps SharedPreferences private, and its empty companion object lets extensions be declared on
 * PreferencesHolder.Companion.
 */
package app.config

import android.content.SharedPreferences

class PreferencesHolder(private val sharedPreferences: SharedPreferences) {
    companion object
}
