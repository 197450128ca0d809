/*
 * Declares a CredentialException subclass whose fixed type reports unreadable data.
 */
package credentials.error

/** An error occurred attempting to read data being provided for the operation. */
class NotReadableError : CredentialException("androidx.credentials.TYPE_NOT_READABLE_ERROR") {
    companion object
}
