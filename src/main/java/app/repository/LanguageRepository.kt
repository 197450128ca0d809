package app.repository

/**
 * Reads the current language synchronously and saves a new one.
 */
interface LanguageRepository {
    fun getLanguage(): String
    suspend fun saveLanguage(language: String)
}
