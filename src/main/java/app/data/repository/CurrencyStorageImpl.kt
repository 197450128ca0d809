/*
 * Keeps the chosen currency keyword in SharedPreferences, mirrored in a field so reads skip
 * storage after construction.
 */
package app.data.repository

import android.content.SharedPreferences
import currency.Currency
import app.repository.CurrencyRepository as CurrencyStorage
class CurrencyStorageImpl(private val sharedPref: SharedPreferences) :CurrencyStorage {

companion object {
    private const val CURRENCY = "CURRENCY"
}
    /**
     * Read once at construction; a missing entry falls back to the IQD keyword.
     */
    private var currencyKeyword = sharedPref.getString(
        CURRENCY,
        Currency.IQD.keyword
    ) ?: Currency.IQD.keyword
    override suspend fun saveCurrency(currency: String) {
        currencyKeyword = currency
        sharedPref.edit().putString(CURRENCY, currency).apply()
    }

    override fun getCurrency(): String = currencyKeyword
}
