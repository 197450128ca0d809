package fennorex

import currency.CurrencyType

/**
 * A Float price holds a binary approximation, not an exact decimal amount.
 */
data class PriceCurrencyDomainModel(
    val currency : CurrencyType ,
    val price : Float
)
