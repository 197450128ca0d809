/*
 * Loads the flight home page sections from HomeRepository.
 */
package usecases

import app.domain.repository.HomeRepository

class GetHomeDataUseCase(
    private val repo: HomeRepository
) {

    suspend fun getHomeData() = repo.getFlightHomePageSections()
}
