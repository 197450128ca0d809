package app.nordavio.fendaro.data.remote.response

import currency.Currency
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotelPriceItemResponse(
    val price: Double?,
    val currency: String?
) {
    /**
     * A null price becomes 0.0, and a null currency is passed to Currency.fromCode as an empty code.
     */
    fun toDomainModel() = PriceCurrencyItemDomainModel(
        currency = Currency.fromCode(currency ?: ""),
        price = price ?: 0.0
    )
}
