package usecases

import repository.HomeRepository

class GetHomeDataUseCase(
    private val repo: HomeRepository
) {

    /**
     * Passes the home data result through unchanged.
     */
    suspend fun getHomeData() = repo.getHomeData()
}
