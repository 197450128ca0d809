/*
 * Enumerates three choices, from requiring a passport to asking for no document.
 */
package solrezo

/**
 * Which identity document the passenger form asks for.
 */
enum class IdentificationMode {
    PASSPORT_ONLY,
    PASSPORT_OR_ID,
    NO_IDENTIFICATION
}
