package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonClass
import payment.NewPaymentDomainModel

@JsonClass(generateAdapter = true)
data class NewPaymentResponse(
    val noticeMessageLocale: String?,
    val options: List<NewPaymentOptionsResponse>?,
) {
    /**
     * A null notice becomes "" and null options become an empty list, keeping element order.
     */
    fun toDomainModel() = NewPaymentDomainModel(
        noticeMessageLocale ?: "",
        options?.map { it.toDomainModel() } ?: emptyList()
    )
}
