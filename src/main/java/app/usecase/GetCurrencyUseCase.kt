/*
 * Reads the stored currency code, using the IQD keyword when the stored code is empty, and maps
 * that code to a Currency.
 */
package app.usecase

import currency.Currency
import app.repository.CurrencyRepository

class GetCurrencyUseCase(
    private val repo: CurrencyRepository,
) {

    fun getCurrency(): Currency {
        return Currency.fromKeyword(getCurrencyCode())
    }

    fun getCurrencyCode(): String {
        val code = repo.getCurrency()
        if (code.isEmpty())
            return Currency.IQD.keyword
        return code
    }
}
