/*
 * Declares a CredentialException subclass whose fixed type marks disallowed operations.
 */
package credentials.error

/** The `Credential Manager` operation is not allowed. */
class NotAllowedError : CredentialException("androidx.credentials.TYPE_NOT_ALLOWED_ERROR") {
    companion object
}
