/*
 * Adapts HotelAvailableRetrofitService to the HotelAvailableRepository contract. Each method turns
 * its arguments into a request object, awaits one service call and passes the response to
 * toResult, whose lambda maps the response's result to a domain model. No state is held beyond the
 * injected service, so the methods can be called in any order.
 */
package data.repository

import app.destination.model.DestinationAvailableOptionsDomainModel
import app.domain.model.Resource
import app.destination.model.DestinationSearchResultDomainModel
import app.nordavio.hotel_common.domain.model.HotelAvailableRequestDomainModel
import app.nordavio.hotel_plp.data.remote.request.FilterRequest
import app.nordavio.hotel_plp.data.remote.service.HotelAvailableRetrofitService
import domain.model.AvailablePrerequisitesDomainModel
import domain.repository.HotelAvailableRepository
import hotel.funnel.request.HotelAvailableRequest
import hotel.funnel.request.HotelSessionIdRequest

class HotelAvailableRepositoryImpl(
    private val apiService: HotelAvailableRetrofitService
) : HotelAvailableRepository {

    override suspend fun getAvailablePrerequisites(model: HotelAvailableRequestDomainModel): Resource<AvailablePrerequisitesDomainModel> {
        // The session request is built from the whole domain model by fromDomain, and the mapped
        // result becomes the AvailablePrerequisitesDomainModel.
        val sessionIdRequest = HotelSessionIdRequest.fromDomain(model)
        return apiService.getSessionId(sessionIdRequest).toResult { response ->
            response?.result?.toDomainModel()!!
        }
    }

    override suspend fun searchDestinations(
        destinationId: String,
        page: Int,
        request: FilterRequest?,
    ): Resource<DestinationSearchResultDomainModel> {
        // With a null filter every optional field stays null, so only paging is sent: page 3 gives
        // pageNumber 3 and pageSize 20.
        val minPrice = request?.minPricePerNight?.toFloat()
        val maxPrice = request?.maxPricePerNight?.toFloat()
        val params = HotelAvailableRequest(
            pageNumber = page,
            pageSize = 20,
            minPricePerNight = minPrice,
            maxPricePerNight = maxPrice,
            hotelTypes = request?.hotelTypes,
            hotelStars = request?.hotelStars,
            sorting = request?.sorting?.typeName,
        )

        return apiService.getAvailable(destinationId, params).toResult { response ->
            response?.result?.toDomainModel()!!
        }
    }

    override suspend fun getAvailableOptions(): Resource<DestinationAvailableOptionsDomainModel> {
        return apiService.getAvailableOptions().toResult { it?.result?.toDomainModel()!! }
    }

    companion object
}
