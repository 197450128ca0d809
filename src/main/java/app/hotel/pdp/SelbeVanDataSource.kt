/*
 * The cached detail is read and written synchronously, so getCachedSelbeVanDetail returns null
 * until setSelbeVanDetail has stored one. The network calls suspend and return a Resource.
 * updatePdpSession and getSelbeVanDetail take the session id as a plain string.
 */
package app.hotel.pdp

import app.domain.model.Resource
import app.nordavio.hotel_common.domain.model.SelbeVanDetailDomainModel
import domain.model.AvailablePrerequisitesDomainModel
import domain.model.HotelProposalsDomainModel
import hotel.details.HotelDetailsAvailableRequest

interface SelbeVanDataSource {

    /**
     * Reads the cached detail; setSelbeVanDetail is the matching write.
     */
    fun getCachedSelbeVanDetail(): SelbeVanDetailDomainModel?

    fun setSelbeVanDetail(selbeVanDetail: SelbeVanDetailDomainModel)

    suspend fun getSelbeVanAvailableSessionId(request: HotelDetailsAvailableRequest): Resource<AvailablePrerequisitesDomainModel>

    suspend fun updatePdpSession(sessionId: String, searchId: String): Resource<HotelProposalsDomainModel>

    suspend fun getSelbeVanDetail(sessionId: String): Resource<SelbeVanDetailDomainModel>

}
