/*
 * Serves hotel data by calling SelbeVanRetrofitService for rooms, availability prerequisites and
 * details. Each response goes to toResult with a private mapper that turns its result into a
 * domain model. The class also keeps one detail model in memory with no network call.
 * setSelbeVanDetail stores it and getCachedSelbeVanDetail reads it, so a read before any set
 * returns null.
 */
package repository2

import hotel.details.HotelDetailsAvailableRequest
import app.hotel.pdp.SelbeVanDataSource
import app.domain.model.Resource
import app.nordavio.common.data.remote.response.BaseResponse
import app.nordavio.hotel_common.data.remote.response.AvailablePrerequisitesResponse
import app.nordavio.hotel_common.domain.model.SelbeVanDetailDomainModel
import app.nordavio.fendaro.data.remote.response.SelbeVanDetailResponse
import app.nordavio.fendaro.data.remote.response.RoomsResponse
import app.nordavio.fendaro.data.remote.service.SelbeVanRetrofitService
import domain.model.AvailablePrerequisitesDomainModel
import domain.model.HotelProposalsDomainModel

class SelbeVanRepositoryImpl(
	private val apiService: SelbeVanRetrofitService
) : SelbeVanDataSource {

	/**
	 * Only setSelbeVanDetail fills this; getSelbeVanDetail does not, so it stays null until a
	 * caller stores one.
	 */
	private var hotelDetail: SelbeVanDetailDomainModel? = null

	override suspend fun updatePdpSession(hotelId: String, sessionId: String): Resource<HotelProposalsDomainModel> {
		// Requests the hotel's rooms under the given session, and RoomsMapper turns the body into
		// proposals inside the returned Resource.
		return apiService.getHotelRooms(hotelId, sessionId).toResult(RoomsMapper::mapRooms)
	}

	override fun getCachedSelbeVanDetail(): SelbeVanDetailDomainModel? = hotelDetail

	override fun setSelbeVanDetail(hotel: SelbeVanDetailDomainModel) {
		// Overwrites any earlier detail, so only the last hotel stored is kept.
		hotelDetail = hotel
	}

	override suspend fun getSelbeVanAvailableSessionId(body: HotelDetailsAvailableRequest): Resource<AvailablePrerequisitesDomainModel> {
		return apiService.getSelbeVanAvailableSessionId(body).toResult(PrerequisitesMapper::mapPrerequisites)
	}

	override suspend fun getSelbeVanDetail(hotelId: String): Resource<SelbeVanDetailDomainModel> {
		// Each call goes to the network again and maps the body through DetailMapper.
		return apiService.getSelbeVanDetail(hotelId).toResult(DetailMapper::mapDetail)
	}


	private object RoomsMapper {
		fun mapRooms(
			response: BaseResponse<RoomsResponse>?
		): HotelProposalsDomainModel {
			// A null response or a null result makes the !! throw NullPointerException inside this
			// mapper.
			return response?.result?.toDomainModel()!!
		}
	}

	private object PrerequisitesMapper {
		fun mapPrerequisites(
			response: BaseResponse<AvailablePrerequisitesResponse>?
		): AvailablePrerequisitesDomainModel {
			// Unwraps the body the same way as mapRooms, so a null here also throws.
			return response?.result?.toDomainModel()!!
		}
	}

	private object DetailMapper {
		fun mapDetail(
			response: BaseResponse<SelbeVanDetailResponse>?
		): SelbeVanDetailDomainModel {
			// Same unwrapping as the other mappers, so a null body or result throws.
			return response?.result?.toDomainModel()!!
		}
	}

}
