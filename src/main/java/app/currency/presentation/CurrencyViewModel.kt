/*
 * Resolves currency symbols through the resource accessor and picks the price for the selected
 * currency. That currency is read from the use case once, when the view model is built, and is
 * kept for the life of this instance.
 */
package app.currency.presentation

import androidx.lifecycle.ViewModel
import app.common.observable.ResourceAccessor
import currency.Currency
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import app.usecase.GetCurrencyUseCase

class CurrencyViewModel(
    getCurrencyUseCase: GetCurrencyUseCase,
    private val resources: ResourceAccessor,

    ) : ViewModel() {

    private val selectedCurrency = getCurrencyUseCase.getCurrencyCode().let { currency ->
        Currency.fromCode(currency)
    }


    fun getCurrencySymbol(currency: String): String {
        val currency = Currency.fromCode(currency)
        return resources.getString(currency.symbolRes)
    }

    fun getDefaultCurrencySymbol(): String {
        return resources.getString(selectedCurrency.symbolRes)
    }

    fun getPriceForCurrency(prices: List<PriceCurrencyItemDomainModel>): Double {
        // When no entry matches the selected currency, the result is 0.0 rather than null.
        return prices.find { it.currency == selectedCurrency }?.price ?: 0.0
    }

}
