/*
 * Carries a payment badge's nullable color, background and text from JSON and maps them to
 * PaymentBadge, with each null becoming an empty string.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonClass
import app.order.model.PaymentBadge

@JsonClass(generateAdapter = true)
data class PaymentOptionBadgeResponse(
    val color: String?,
    val background: String?,
    val text: String?
) {
    fun toDomainModel(): PaymentBadge = PaymentBadge(
        color = color ?: "",
        background = background ?: "",
        text = text ?: "",
    )
}
