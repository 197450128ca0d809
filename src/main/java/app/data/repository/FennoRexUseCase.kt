/*
 * Passes departure and destination straight to FennoRexRepository and returns its Resource
 * unchanged.
 */
package app.data.repository

import app.domain.model.Resource
import fennorex.FennoRexItemsDomainModel as FennoRexItem

class FennoRexUseCase(private val repository: FennoRexRepository) {
    suspend fun getFennoRex(departure: String, destination: String): Resource<FennoRexItem> =
        repository.fetchFennoRex(departure, destination)
}
