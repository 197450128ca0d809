/*
 * Returns the stored language code, or the Arabic language's code when the repository returns an
 * empty string.
 */
package app.usecase

import model.Language
import app.repository.LanguageRepository

class GetLanguageCodeUseCase(
    private val repo: LanguageRepository
) {
    fun getLanguageCode(): String {
        val languageCode = repo.getLanguage()
        if (languageCode.isEmpty())
            return Language.ARABIC.code
        return languageCode
    }
}
