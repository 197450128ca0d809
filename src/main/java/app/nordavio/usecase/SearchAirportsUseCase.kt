package app.nordavio.usecase

import repository.AirportsRepository

 class SearchAirportsUseCase(
    private val repo: AirportsRepository
) {
    /**
     * The term is forwarded unchanged, with no trimming or length check here.
     */
    suspend operator fun invoke(term: String) = repo.searchAirports(term)
}
