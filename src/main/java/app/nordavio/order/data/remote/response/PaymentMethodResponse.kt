/*
 * Maps a payment-method payload to PaymentMethodDomainModel. The type string is resolved once for
 * the method itself and again for each of its options.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonClass
import app.order.model.PaymentMethodDomainModel
import app.order.model.PaymentMethodType

@JsonClass(generateAdapter = true)
data class PaymentMethodResponse(
    val icon: String?,
    val options: List<PaymentOptionsResponse>?,
    val titleLocale: String?,
    val type: String?,
    val noticeMessageLocale: String?,
    val isExpandable: Boolean?,
    val isExpanded: Boolean?,
    val badge: PaymentOptionBadgeResponse?
) {
    fun toDomain(): PaymentMethodDomainModel {
        // A null icon, title or notice becomes an empty string, and a null options list becomes an
        // empty list. Missing isExpandable and isExpanded both default to true, and a missing
        // badge stays null.
        return PaymentMethodDomainModel(
            icon = icon ?: "",
            options = options?.map {
                // Each mapped option is copied with its parent method's type, replacing whatever
                // type its own mapping set. A null type is resolved from an empty name.
                it.toDomainModel().copy(
                    paymentMethodType = PaymentMethodType
                        .fromTypeName(typeName = type ?: ""),
                )
            } ?: emptyList(),
            titleLocale = titleLocale ?: "",
            type = PaymentMethodType
                .fromTypeName(typeName = type ?: ""),
            noticeMessageLocale = noticeMessageLocale ?: "",
            isExpandable = isExpandable ?: true,
            isExpanded = isExpanded ?: true,
            badge = badge?.toDomainModel()
        )
    }
}
