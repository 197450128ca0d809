/*
 * Holds one payment option as read from JSON, with every field nullable, and maps it to
 * NewPaymentOptionsDomainModel, where missing strings become empty strings, missing flags become
 * false and an absent badge stays null.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonClass
import payment.NewPaymentOptionsDomainModel

@JsonClass(generateAdapter = true)
data class NewPaymentOptionsResponse(
    val type: String?,
    val enable: Boolean?,
    val selected: Boolean?,
    val title: String?,
    val titleLocale: String?,
    val description: String?,
    val descriptionLocale: String?,
    val selectedIcon: String?,
    val defaultIcon: String?,
    val badge: NewPaymentOptionBadgeResponse?,
) {
    /**
     * The raw type string, null included, goes to PaymentOptionType.fromValue unchanged.
     */
    fun toDomainModel() = NewPaymentOptionsDomainModel(
        NewPaymentOptionsDomainModel.PaymentOptionType.fromValue(type),
        enable ?: false,
        selected ?: false,
        title ?: "",
        titleLocale ?: "",
        description ?: "",
        descriptionLocale ?: "",
        selectedIcon ?: "",
        defaultIcon ?: "",
        badge?.toDomainModel()
    )
}
