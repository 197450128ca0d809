package app.usecase

import app.domain.model.CurrencyCodes
import app.repository.CurrencyRepository

class GetCurrencyUseCase(
    private val repo: CurrencyRepository,
) {

    /**
     * An empty stored code resolves to IQD through getCurrencyCode's fallback.
     */
    fun getCurrency(): CurrencyCodes.Currency2 {
        return CurrencyCodes.Currency2.fromKeyword(getCurrencyCode())
    }

    fun getCurrencyCode(): String {
        val code = repo.getCurrencyCode()
        if (code.isEmpty())
            return CurrencyCodes.Currency2.IQD.keyword
        return code
    }
}
