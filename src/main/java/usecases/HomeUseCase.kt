package usecases

import repository.HomeRepository

class HomeUseCase(private val homeRepository: HomeRepository) {

    suspend fun getHomeInfo() = homeRepository.getHomeInfo()

    /**
     * Suspends until the repository refresh completes.
     */
    suspend fun refreshHome() {
        homeRepository.refreshHome()
    }

}
