/*
 * Declares a CredentialException subclass whose fixed type reports invalid data.
 */
package credentials.error

/** An error occurred as a result of invalid data. */
class DataError : CredentialException("androidx.credentials.TYPE_DATA_ERROR") {
    companion object
}
