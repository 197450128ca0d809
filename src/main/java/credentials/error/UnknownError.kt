/*
 * Declares a CredentialException subclass whose fixed type reports failures with no known cause.
 */
package credentials.error

/** The `Credential Manager` operation failed but the reason is unknown. */
class UnknownError : CredentialException("androidx.credentials.TYPE_UNKNOWN_ERROR") {
    companion object
}
