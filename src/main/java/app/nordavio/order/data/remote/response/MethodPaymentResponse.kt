/*
 * Describes one payment method returned by the server and converts it to OnlineMethodPayment.
 * Every missing field is given a default: an empty string, false, an empty section object, or a
 * type resolved from an empty name.
 */
package app.nordavio.order.data.remote.response

import B7.AddressSectionResponse
import app.order.model.AddressSection
import app.order.model.ChangeMethodSection
import app.order.model.OnlineMethodPayment
import app.order.model.Payable
import app.order.model.PaymentCollectionType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MethodPaymentResponse(
    val icon: String?,
    val title: String?,
    val description: String?,
    val isSuccessful: Boolean?,
    val type: String?,
    val payable: PayableResponse?,
    val changeMethodSection: ChangeMethodSectionResponse?,
    val addressSection: AddressSectionResponse?,
) {
    /**
     * Nested sections are converted by their own mappers only when present, and an absent one
     * becomes a no-argument instance. A null type is passed as an empty name, so
     * PaymentCollectionType.fromTypeName decides what an unknown or missing type becomes.
     */
    fun toDomainModel(): OnlineMethodPayment =
        OnlineMethodPayment(
            icon = icon.orEmpty(),
            title = title.orEmpty(),
            description = description.orEmpty(),
            isSuccessful = isSuccessful ?: false,
            addressSection = addressSection?.toAddressSection() ?: AddressSection(),
            changeMethodSection = changeMethodSection?.toChangeMethodSection()
                ?: ChangeMethodSection(),
            payable = payable?.toDomain() ?: Payable(),
            type = PaymentCollectionType.fromTypeName(type.orEmpty())
        )
}
