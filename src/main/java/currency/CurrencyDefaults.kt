/*
 * Holds the default currency code, taken from IQD.
 */
package currency

object CurrencyDefaults {
    val DefaultCurrency: String = Currency.IQD.code
}
