/*
 * Pairs the offered payment methods with one notice message locale string.
 */
package app.order.model

data class PaymentDomainModel(
    val noticeMessageLocale: String,
    val methods: List<PaymentMethodDomainModel>
)
