/*
 * Declares a CredentialException subclass whose fixed type reports timed-out operations.
 */
package credentials.error

/** The `Credential Manager` operation timed out. */
class TimeoutError : CredentialException("androidx.credentials.TYPE_TIMEOUT_ERROR") {
        companion object
}
