/*
 * Carries the phone number, message and label of a change-method section and maps them to
 * ChangeMethodSection, replacing each missing string with an empty one.
 */
package app.nordavio.order.data.remote.response

import app.order.model.ChangeMethodSection
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangeMethodSectionResponse(
    val phoneNumber: String?,
    val message: String?,
    val label: String?
) {

    fun toChangeMethodSection() = ChangeMethodSection(
            phoneNumber = phoneNumber ?: "",
            message = message ?: "",
            label = label ?: ""

    )

}
