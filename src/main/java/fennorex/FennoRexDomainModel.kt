/*
 * Groups an optional date, a price status and a list of prices.
 */
package fennorex

import app.nordavio.common.domain.model.DateDomainModel

data class FennoRexDomainModel(
    val date: DateDomainModel?,
    val status: PriceStatus,
    val prices: List<PriceCurrencyDomainModel>
) {
    /**
     * Built once when the object is constructed, joining the parts with no separator; a null date
     * appears as "null".
     */
    val text = "${date?.toDate()}${status.priceType}${prices.joinToString(", ")}"
}
