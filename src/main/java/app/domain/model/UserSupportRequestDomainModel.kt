/*
 * Carries the name, email and message of one support request.
 */
package app.domain.model

data class UserSupportRequestDomainModel(
    val fullName: String,
    val email: String,
    val message: String,
)
