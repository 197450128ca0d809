package app.data.repository

import app.domain.model.Resource

/**
 * Passes straight through to the repository, with no validation or caching here.
 */
class FennoRexUseCase(private val repository: FennoRexRepository) {
    suspend fun getFennoRex(departure: String, destination: String): Resource =
        repository.fetchFennoRex(departure, destination)
}
