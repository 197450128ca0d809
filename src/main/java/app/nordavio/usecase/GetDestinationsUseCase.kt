package app.nordavio.usecase

import repository.AirportsRepository

 class GetDestinationsUseCase (
    private val repo: AirportsRepository
) {
    /**
     * Delegates straight to the repository; must be called from a coroutine.
     */
    suspend operator fun invoke() = repo.getDestinations()
}
