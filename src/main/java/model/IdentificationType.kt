/*
 * Maps identification-type text to enum values, defaulting to NONE.
 */
package model

enum class IdentificationType(val identificationType: String) {
    NATIONAL_ID("IdCard"),
    PASSPORT("Passport"),
    NONE("None");

    companion object {
        fun fromText(type: String) =
            IdentificationType.values().find {
                // The match ignores case, so "passport" gives PASSPORT.
                it.identificationType.equals(type, true)
            }
                ?: NONE
    }
}
