package credentials.error

/**
 * Base type for the errors reported by credential operations, identified by [type].
 */
abstract class CredentialException(open val type: String)
