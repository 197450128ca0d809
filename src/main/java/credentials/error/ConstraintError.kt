/*
 * Declares a CredentialException subclass with a fixed constraint-violation type string.
 */
package credentials.error

/** A `CredentialManager` API constraint was violated. */
class ConstraintError : CredentialException("androidx.credentials.TYPE_CONSTRAINT_ERROR") {
    companion object
}
