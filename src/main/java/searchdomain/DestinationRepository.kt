/*
 * Declares suspend calls for destinations. loadDestinations returns a plain list,
 * searchDestinations and getPopularDestinations wrap their results in Resource, and
 * cacheDestination stores one model.
 */
package searchdomain

import app.domain.model.Resource
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import domain.model.DestinationsResultDomainModel

interface DestinationRepository {
    suspend fun loadDestinations(): List<DestinationSearchDomainModel>

    suspend fun searchDestinations(query: String): Resource<DestinationsResultDomainModel>

    suspend fun cacheDestination(model: DestinationSearchDomainModel)

    suspend fun getPopularDestinations(): Resource<DestinationsResultDomainModel>
}
