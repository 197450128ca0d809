/*
 * Persists the app language code in SharedPreferences, read back fresh on every getLanguage call.
 */
package app.data.repository

import android.content.SharedPreferences
import app.repository.LanguageRepository as LanguageStorage
import model.Language

class LanguageStorageImpl(private val sharedPref: SharedPreferences)  : LanguageStorage{

    companion object {
        private const val APPLICATION_LANGUAGE = "APPLICATION_LANGUAGE"
    }

    override fun getLanguage(): String {
        // An absent entry yields the Arabic code.
        return sharedPref.getString(APPLICATION_LANGUAGE, Language.ARABIC.code) ?: Language.ARABIC.code
    }

    /**
     * apply() updates preferences in memory at once and writes to disk later, so getLanguage sees
     * the new value immediately.
     */
    override suspend fun saveLanguage(language: String) {
        // Save to shared preferences
        sharedPref.edit()
            .putString(APPLICATION_LANGUAGE, language)
            .apply()
    }
}
