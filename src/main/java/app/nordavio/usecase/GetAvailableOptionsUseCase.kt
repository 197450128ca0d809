package app.nordavio.usecase

import repository.AvailableRepository

 class GetAvailableOptionsUseCase(
    private val repo: AvailableRepository
) {
    /**
     * Delegates straight to the repository, so it must run inside a coroutine.
     */
    suspend operator fun invoke() = repo.getAvailableOptions()
}
