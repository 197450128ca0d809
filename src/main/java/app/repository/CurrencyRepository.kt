package app.repository

/**
 * Reads the current currency code synchronously and saves a new one.
 */
interface CurrencyRepository {
    fun getCurrency(): String
    suspend fun saveCurrency(currency: String)
}
