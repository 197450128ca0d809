package app.nordavio.hotel_plp.data.remote.response

import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import com.squareup.moshi.JsonClass
import currency.Currency as CurrencyCodes
import app.destination.model.DestinationSearchResultPriceDomainModel

@JsonClass(generateAdapter = true)
data class DestinationSearchResultPriceResponse
(
    val currency: String?,
    val minPrice: Double?,
    val minPricePerNight: Double?
){
    companion object {
        /**
         * Each input item adds one entry to both lists at the same index, with the currency
         * resolved from the same code and each missing price becoming 0.0. For example, one item
         * with minPrice 300.0 and no minPricePerNight yields a total of 300.0 and a per-night
         * price of 0.0. A null list gives two empty lists.
         */
        fun toDomainModels(list: List<DestinationSearchResultPriceResponse>?): DestinationSearchResultPriceDomainModel {
            val finalPrice = mutableListOf<PriceCurrencyItemDomainModel>()
            val pricePerNight = mutableListOf<PriceCurrencyItemDomainModel>()
            list?.forEach {
                finalPrice.add(
                    PriceCurrencyItemDomainModel(
                        currency = CurrencyCodes.fromCode(it.currency.orEmpty()),
                        price = it.minPrice ?: 0.0
                    )
                )
                pricePerNight.add(
                    PriceCurrencyItemDomainModel(
                        currency = CurrencyCodes.fromCode(it.currency.orEmpty()),
                        price = it.minPricePerNight ?: 0.0
                    )
                )
            }
            return DestinationSearchResultPriceDomainModel(
                minPrice = finalPrice,
                minPricePerNight = pricePerNight
            )
        }
    }
}
