/*
 * Moshi response for contact details. toContactOptions replaces each null field with its own fixed
 * fallback value.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonClass
import app.domain.model.ContactOptionsDomainModel as ContactOptions

@JsonClass(generateAdapter = true)
data class ContactOptionsResponse(val mobileNumber: String?, val email: String?) {
    fun toContactOptions(): ContactOptions {
        return ContactOptions(
            mobileNumber ?: "+9647700000000",
            email ?: "contact@company.example"
        )
    }
}
