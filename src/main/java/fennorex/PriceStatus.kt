/*
 * Lists price states, each holding a string key.
 */
package fennorex

enum class PriceStatus(val priceType: String) {
    LOADING("Loading") , BEST_PRICE("BestPrice"),NORMAL("Normal") , NOT_AVAILABLE("NotAvailable") , WORST_PRICE("WorstPrice") , NONE("None");
    companion object {
        fun fromPriceType(priceType: String): PriceStatus {
            // The match ignores case, so "bestprice" gives BEST_PRICE, and any unknown key gives
            // NONE.
            return entries.find { it.priceType.equals(priceType, ignoreCase = true) } ?: NONE
        }
    }
}
