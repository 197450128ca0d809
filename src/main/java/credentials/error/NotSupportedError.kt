/*
 * Declares a CredentialException subclass whose fixed type marks unsupported operations.
 */
package credentials.error

/** The `Credential Manager` operation is not supported. */
class NotSupportedError : CredentialException("androidx.credentials.TYPE_NOT_SUPPORTED_ERROR") {
    companion object
}
