/*
 * Declares a CredentialException subclass whose fixed type reports an invalid state.
 */
package credentials.error

/** An error that occurred as a result of an invalid state. */
class InvalidStateError : CredentialException("androidx.credentials.TYPE_INVALID_STATE_ERROR") {
    companion object
}
