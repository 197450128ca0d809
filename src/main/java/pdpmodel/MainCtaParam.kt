package pdpmodel

import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel

/**
 * The hotel page's "show rooms" bar: the cheapest room price in the chosen currency (null until
 * rooms are in), the rooms text, whether rooms are reloading and whether none were found.
 */
data class MainCtaParam(
    val price: PriceCurrencyItemDomainModel?,
    val title: String,
    val isLoading: Boolean,
    val noRooms: Boolean
)
