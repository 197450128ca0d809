/*
 * Returns the text of the Language matching the repository's stored language code.
 */
package usecases

import model.Language
import app.repository.LanguageRepository
class CabinClassLabelUseCase(private val repo: LanguageRepository) {

    fun getLabel(): String {
        return Language.fromCode(repo.getLanguage()).text
    }
}
