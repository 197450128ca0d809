/*
 * Holds a contact mobile number and email; the empty companion allows companion extensions.
 */
package app.domain.model

data class ContactOptionsDomainModel(
    val mobileNumber: String,
    val email: String,
) {
    companion object
}
