package app.destination.model

import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel

/**
 * Lowest total and lowest per-night price of the hotel, one entry a currency.
 */
data class DestinationSearchResultPriceDomainModel(
    val minPrice: List<PriceCurrencyItemDomainModel>,
    val minPricePerNight: List<PriceCurrencyItemDomainModel>,
)
