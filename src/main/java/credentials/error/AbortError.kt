/*
 * Declares a CredentialException subclass whose fixed type marks aborted operations.
 */
package credentials.error

/** The `Credential Manager` operation was aborted. */
class AbortError : CredentialException("androidx.credentials.TYPE_ABORT_ERROR") {
    companion object
}
