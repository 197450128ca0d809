/*
 * refresh only marks the currency as changed manually in ProfileRepository.
 */
package usecases

import app.domain.repository.ProfileRepository

class SyncUseCase(
    private val repository: ProfileRepository
) {
    suspend fun refresh() {
        repository.markCurrencyChangedManually()
    }
}
