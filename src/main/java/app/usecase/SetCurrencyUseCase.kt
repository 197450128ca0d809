/*
 * Saves the given language's code through the language repository; no currency value is written.
 */
package app.usecase

import model.Language
import app.repository.LanguageRepository

class SetCurrencyUseCase(
    private val repo: LanguageRepository,
) {

    suspend operator fun invoke(language: Language) {
        repo.saveLanguage(language.code)
    }
}
