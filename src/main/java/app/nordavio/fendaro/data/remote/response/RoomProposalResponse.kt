/*
 * Holds one room proposal decoded from JSON with every field nullable, and turns it into the
 * non-null domain model, converting each nested list element by element.
 */
package app.nordavio.fendaro.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.hotel_common.domain.model.RoomProposalDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomProposalResponse(
    val cancellationPolicies: List<NameLocaleResponse>?,
    val nonRefundable: Boolean?,
    val proposalId: String?,
    val totalPrice: List<HotelPriceItemResponse>?,
    val providerId: String?,
    val rooms: List<RoomDetailResponse>?
) {
    /**
     * Missing values become defaults instead of errors: null lists give empty lists, null strings
     * give empty strings, and a null nonRefundable gives false.
     */
    fun toDomainModel(): RoomProposalDomainModel {
        return RoomProposalDomainModel(
            cancellationPolicies = cancellationPolicies?.map { it.toDomainModel() }.orEmpty(),
            nonRefundable = nonRefundable ?: false,
            proposalId = proposalId.orEmpty(),
            totalPrice = totalPrice?.map { it.toDomainModel() }.orEmpty(),
            providerId = providerId.orEmpty(),
            rooms = rooms?.map { it.toDomainModel() }.orEmpty()
        )
    }
}
