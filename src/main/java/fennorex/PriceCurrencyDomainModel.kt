/*
 * Pairs a Float price with its currency.
 */
package fennorex

import currency.Currency as CurrencyType
data class PriceCurrencyDomainModel(
    val currency : CurrencyType ,
    val price : Float
)
