/*
 * Carries a payment option's price as read from JSON, with every field nullable, and maps it to
 * the domain model.
 */
package app.nordavio.model.response.payment

import app.nordavio.model.domain.payment.PaymentOptionPriceDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentOptionPriceResponse(
    val amount: Double?,
    val currencyISO4217: String?,
    val currencyLocale: String?,
    val discountAmount: Double?,
    val payableAmount: Double?,
    val paymentFee: Double?
)
{
    fun toDomainModel(): PaymentOptionPriceDomainModel
    {
        // The arguments are positional and follow declaration order. A missing number becomes 0.0
        // and a missing string becomes empty.
        return PaymentOptionPriceDomainModel(
            amount ?: 0.0,
            currencyISO4217 ?: "",
            currencyLocale ?: "",
            discountAmount ?: 0.0,
            payableAmount ?: 0.0,
            paymentFee ?: 0.0
        )
    }
}
