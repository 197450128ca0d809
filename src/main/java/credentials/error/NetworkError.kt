/*
 * Declares a CredentialException subclass whose fixed type reports network failures.
 */
package credentials.error

/** The `Credential Manager` operation failed to complete due to a network error. */
class NetworkError : CredentialException("androidx.credentials.TYPE_NETWORK_ERROR") {
    companion object
}
