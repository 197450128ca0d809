/*
 * Declares a CredentialException subclass whose fixed type reports security failures.
 */
package credentials.error

/** The `Credential Manager` operation failed for a security reason. */
class SecurityError : CredentialException("androidx.credentials.TYPE_SECURITY_ERROR") {
    companion object
}
