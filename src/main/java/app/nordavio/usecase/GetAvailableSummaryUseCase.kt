package app.nordavio.usecase

import repository.AvailableRepository

 class GetAvailableSummaryUseCase (
    private val availableRepository: AvailableRepository
) {
    /**
     * The token is forwarded unchanged to the repository's summary lookup.
     */
    suspend operator fun invoke(token: String) = availableRepository.getAvailableSummary(token)
}
