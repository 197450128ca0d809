/*
 * Holds one currency and price pair and maps it to the domain model, resolving the code through
 * Currency.fromCode and turning a missing price into 0f.
 */
package app.nordavio.common.data.remote.response.price_celandar

import com.squareup.moshi.JsonClass
import currency.Currency
import fennorex.PriceCurrencyDomainModel as CurrencyPrice

@JsonClass(generateAdapter = true)
data class PriceCurrencyResponse(
    val currency: String?,
    val price: Float?
) {

    fun toDomain() = CurrencyPrice(
        currency = Currency.fromCode(currency),
        price = price ?: 0f
    )
}
