/*
 * Serves hotel destinations from two sources: a local DAO holds recently chosen destinations, and
 * the remote service handles text search and popular destinations. Remote responses go through
 * toResult with a mapper that unwraps BaseResponse.result into a DestinationsResultDomainModel.
 * cacheDestination must run its insert, count, clear and reinsert steps in that order to keep the
 * local cache small.
 */
package E5

import app.domain.model.Resource
import dao.DestinationDao
import destination.DestinationEntity
import domain.model.DestinationsResultDomainModel
import searchdomain.DestinationRepository
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.hotel_common.data.remote.response.DestinationResultResponse
import app.nordavio.hotel_common.data.remote.service.HotelSearchRetrofitService
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel

class HotelDestinationRepository(
    private val apiService: HotelSearchRetrofitService,
    private val destinationDao: DestinationDao,
) : DestinationRepository {

    /**
     * Reads every cached entity and converts each one to its domain model, so an empty table
     * yields an empty list.
     */
    override suspend fun loadDestinations(): List<DestinationSearchDomainModel> {
        return destinationDao.getAllDestinations()
            .map { it.toDomainModel() }
    }

    override suspend fun searchDestinations(query: String): Resource<DestinationsResultDomainModel> {
        return apiService.getHotelDestinations(query, "5", "5")
            .toResult(SearchDestinationMapper::mapResponse)
    }

    override suspend fun cacheDestination(model: DestinationSearchDomainModel) {
        destinationDao.insertDestination(DestinationEntity.fromDomainModel(model))
        // Only a small number of cached destinations is kept
        val withinLimit = destinationDao.getAllDestinations().size <= 2
        // The count includes the row just inserted, so once more than two are stored the older
        // entries are cleared and only the new entry is kept.
        if (withinLimit) {
            return
        } else {
            // Clearing removes the row that was just inserted too, so the following insert is
            // needed to keep the new destination.
            destinationDao.clearDestinations()
            destinationDao.insertDestination(DestinationEntity.fromDomainModel(model))
        }
    }

    override suspend fun getPopularDestinations(): Resource<DestinationsResultDomainModel> {
        return apiService.getPopularDestinations()
            .toResult(PopularDestinationMapper::unwrapDestinationResult)
    }

    private object SearchDestinationMapper {
        /**
         * If either the body or its result is null, this falls back to an empty
         * DestinationsResultDomainModel, so searches never map to null.
         */
        fun mapResponse(
            body: BaseResponse<DestinationResultResponse>?,
        ): DestinationsResultDomainModel {
            val response = body?.result
            return response?.toDomainModel()
                ?: DestinationsResultDomainModel()
        }
    }

    private object PopularDestinationMapper {
        /**
         * Unlike the search mapper, this has no fallback: a null body or result raises
         * NullPointerException through the !! operator.
         */
        fun unwrapDestinationResult(
            body: BaseResponse<DestinationResultResponse>?,
        ): DestinationsResultDomainModel {
            val response = body?.result
            return response?.toDomainModel()!!
        }
    }

    companion object
}
