/*
 * Holds a payment notice and a list of method responses from JSON, and maps them to
 * PaymentDomainModel with empty defaults for null values.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonClass
import app.order.model.PaymentDomainModel

@JsonClass(generateAdapter = true)
data class PaymentResponse constructor(
    val noticeMessageLocale: String?,
    val methods: List<PaymentMethodResponse>?
) {
    fun toDomainModel(): PaymentDomainModel = PaymentDomainModel(
        noticeMessageLocale = noticeMessageLocale ?: "",
        methods = methods?.map { it.toDomain() } ?: listOf(),
    )
}
