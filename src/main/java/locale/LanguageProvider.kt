/*
 * currentLanguage returns the default Locale's language code, e.g. en for English.
 */
package locale

import java.util.Locale

/**
 * The app sets the default locale to its chosen language, so this follows the language in use.
 */
object LanguageProvider {
    fun currentLanguage(): String = Locale.getDefault().language
}
