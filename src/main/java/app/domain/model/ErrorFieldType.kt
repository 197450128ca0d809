/*
 * A server error is matched to a constant by comparing its name with field.
 */
package app.domain.model

/**
 * Request fields the server can name in an error; CONFIRMATION_CODE is a wrong or expired one-time
 * code.
 */
enum class ErrorFieldType(val field: String) {
    CONFIRMATION_CODE("confirmationCode")
}
