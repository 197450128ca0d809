/*
 * Forwards the app update state request to HomeRepository.
 */
package usecases

import app.domain.repository.HomeRepository

class AppUpdateUseCase(
    private val homeRepository: HomeRepository
) {
    suspend fun getAppUpdateState() = homeRepository.getAppUpdateState()
}
