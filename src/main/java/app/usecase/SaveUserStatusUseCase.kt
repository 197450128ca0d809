/*
 * Stores the given status string as the currency through the currency repository.
 */
package app.usecase

import app.repository.CurrencyRepository

class SaveUserStatusUseCase(
    private val repo: CurrencyRepository
) {
    suspend operator fun invoke(status: String) {
        repo.saveCurrency(status)
    }
}
