/*
 * Returns true only when the first USD minimum-price entry equals 0.0; no USD entry gives false.
 */
package usecase

import currency.Currency
import app.destination.model.DestinationSearchHotelDomainModel

class UsdPriceValidator {
    fun hasUsdPrice(proposal: DestinationSearchHotelDomainModel): Boolean =
        proposal.price.minPrice.firstOrNull { it.currency == Currency.USD }?.price == 0.0
}
