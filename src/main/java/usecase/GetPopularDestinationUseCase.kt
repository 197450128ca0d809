/*
 * Any Resource other than Success becomes a default DestinationsResultDomainModel. Exceptions from
 * the repository are not caught here.
 */
package usecase

import app.domain.model.Resource
import domain.model.DestinationsResultDomainModel
import searchdomain.DestinationRepository

class GetPopularDestinationUseCase(private val repository: DestinationRepository) {
    /**
     * A failed request gives an empty result.
     */
    suspend fun execute(): DestinationsResultDomainModel =
        (repository.getPopularDestinations() as? Resource.Success)?.data ?: DestinationsResultDomainModel()
}
