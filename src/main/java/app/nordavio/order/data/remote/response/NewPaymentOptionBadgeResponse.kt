package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonClass
import paymentoption.OptionBadgeDomainModel

@JsonClass(generateAdapter = true)
data class NewPaymentOptionBadgeResponse(
    val color: String?,
    val background: String?,
    val text: String?
) {
    /**
     * Missing fields become empty strings, so the domain badge never holds null.
     */
    fun toDomainModel() = OptionBadgeDomainModel(
        color = color.orEmpty(),
        background = background.orEmpty(),
        text = text.orEmpty()
    )
}
