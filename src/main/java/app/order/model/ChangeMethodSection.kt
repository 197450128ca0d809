/*
 * Phone number, message and label for a change-method section, each empty by default.
 */
package app.order.model

data class ChangeMethodSection(
    val phoneNumber:String="",
    val message:String="",
    val label:String=""
) {
    override fun toString(): String =
        "ChangeMethodSectionDomainModel(phoneNumber=$phoneNumber, message=$message, label=$label)"
}
