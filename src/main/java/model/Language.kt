/*
 * Pairs each supported language code with its display name.
 */
package model

enum class Language(val code: String, val text: String) {
    ENGLISH("en", "English"),
    ARABIC("ar", "العربية");

    companion object {
        fun fromCode(code: String) =
            if (code == ENGLISH.code) {
                ENGLISH
            } else {
                ARABIC
            }
    }
}
