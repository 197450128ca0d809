/*
 * Describes one currency option. isSelected sits outside the constructor, so equality ignores it.
 */
package r5

import currency.Currency
data class CurrencyItem(
    val currencyName: String,
    val currencySymbol: String,
    val currencyDesc: String,
    val currency: Currency
) {
    var isSelected = false
}
