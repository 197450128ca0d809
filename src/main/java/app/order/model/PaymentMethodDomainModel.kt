/*
 * Describes one payment method with its options, display strings, type, expand flags and an
 * optional badge.
 */
package app.order.model

data class PaymentMethodDomainModel(
    val icon: String,
    val options: List<PaymentOptionsDomainModel>,
    val titleLocale: String,
    val type: PaymentMethodType,
    val noticeMessageLocale: String,
    val isExpandable: Boolean,
    val isExpanded: Boolean,
    val badge: PaymentBadge?
)
