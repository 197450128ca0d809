package app.nordavio.fendaro.data.remote.response

import CurrencyCodes.Currency
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotelPriceItemResponse(
    val price: Double?,
    val currency: String?
) {
    /**
     * A null price becomes 0.0, and a null currency is passed to Currency.of as an empty code.
     */
    fun toDomainModel() = PriceCurrencyItemDomainModel(
        currency = Currency.of(currency ?: ""),
        price = price ?: 0.0
    )
}
