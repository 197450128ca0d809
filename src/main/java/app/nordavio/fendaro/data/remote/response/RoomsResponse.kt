package app.nordavio.fendaro.data.remote.response

import com.squareup.moshi.JsonClass
import domain.model.BookingRules
import domain.model.HotelProposalsDomainModel

@JsonClass(generateAdapter = true)
data class RoomsResponse(
    val hotelId: String?,
    val proposals: List<RoomProposalResponse>?,
    val completed: Boolean?,
    val failed: Boolean?,
    val bookingRules: BookingRulesResponse?
) {
    /**
     * A missing bookingRules falls back to a BookingRules built with its default arguments.
     */
    fun toDomainModel(): HotelProposalsDomainModel {
        return HotelProposalsDomainModel(
            hotelId = hotelId.orEmpty(),
            proposals = proposals?.map { it.toDomainModel() }.orEmpty(),
            isAvailable = completed ?: false,
            isRefundable = failed ?: false,
            bookingRules = bookingRules?.toDomainModel() ?: BookingRules()
        )
    }
}
