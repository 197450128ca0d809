/*
 * Three suspend calls, each returning a Resource. The first gets prerequisites for a request, the
 * second gets one page of results for a destination id with an optional filter, and the third gets
 * the available options. The page number comes from the caller, so paging is driven from outside.
 */
package domain.repository

import app.destination.model.DestinationAvailableOptionsDomainModel
import app.destination.model.DestinationSearchResultDomainModel
import app.domain.model.Resource
import app.nordavio.hotel_common.domain.model.HotelAvailableRequestDomainModel
import app.nordavio.hotel_plp.data.remote.request.FilterRequest
import domain.model.AvailablePrerequisitesDomainModel

/**
 * Hotel results: opens a search session, then reads its pages while the server collects offers.
 */
interface HotelAvailableRepository {
    suspend fun getAvailablePrerequisites(model: HotelAvailableRequestDomainModel): Resource<AvailablePrerequisitesDomainModel>

    suspend fun searchDestinations(
        destinationId: String,
        page: Int,
        request: FilterRequest?,
    ): Resource<DestinationSearchResultDomainModel>

    suspend fun getAvailableOptions(): Resource<DestinationAvailableOptionsDomainModel>
}
