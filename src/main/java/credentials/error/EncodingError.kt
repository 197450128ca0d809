/*
 * Declares a CredentialException subclass whose fixed type marks encoding failures.
 */
package credentials.error

/** An error occurred during encoding. */
class EncodingError : CredentialException("androidx.credentials.TYPE_ENCODING_ERROR") {
    companion object
}
