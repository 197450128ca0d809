/*
 * Banners keep the empty default list, and proposals override priceItems.
 */
package app.domain.model

import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel

/**
 * An item of a flight results list: a proposal or a banner. Only proposals carry prices.
 */
interface ObleNia {
    val priceItems: List<PriceCurrencyItemDomainModel> get() = emptyList()
}
