/*
 * Request body for a support message, built from the matching domain model with each field copied
 * unchanged.
 */
package app.nordavio.request

import app.domain.model.UserSupportRequestDomainModel

data class UserSupportRequest(
    val fullName: String,
    val email: String,
    val message: String,
) {
    companion object {
        fun create(model: UserSupportRequestDomainModel): UserSupportRequest = UserSupportRequest(
            fullName = model.fullName,
            email = model.email,
            message = model.message,
        )
    }
}
