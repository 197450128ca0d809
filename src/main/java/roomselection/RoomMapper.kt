package roomselection

import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.hotel_common.domain.model.RoomDetailDomainModel
import app.nordavio.hotel_common.domain.model.RoomProposalDomainModel
import app.nordavio.hotel_common.domain.model.HotelRoomRequestDomainModel
import hotel.details.HotelDetailsAvailableRequest
import y6.HotelRoomParam
import cancellation.toCancellationPolicies
import currency.Currency as CurrencyCodes
object RoomMapper {
    /**
     * Creates a room request with the given parameters.
     * @param checkInDate The check-in date.
     * @param checkOutDate The check-out date.
     * @param hotelId The ID of the hotel.
     * @param rooms The list of room details.
     * @return A HotelDetailsAvailableRequest object.
     */
    fun createRoomRequest(
        checkInDate: CalendarManager.SelectedDate,
        checkOutDate: CalendarManager.SelectedDate,
        hotelId: String,
        rooms: List<HotelRoomRequestDomainModel>
    ): HotelDetailsAvailableRequest {
        // Only the date of each selection is sent.
        return HotelDetailsAvailableRequest(
            checkIn = checkInDate.toDomainModel().toDateString(),
            checkOut = checkOutDate.toDomainModel().toDateString(),
            hotelId = hotelId,
            rooms = rooms
        )
    }
    /**
     * Maps the list of RoomProposalDomainModel to a list of HotelRoomParam.
     * @param proposals The list of room proposals.
     * @param nightNumber The number of nights.
     * @return A list of HotelRoomParam objects.
     */
    fun toRoomOffers(
        proposals: List<RoomProposalDomainModel>,
        nightNumber: Int
    ): List<HotelRoomParam> {
        // Emits one param per room, each repeating its proposal's fields: a proposal with two
        // rooms gives two params sharing proposalId and the proposal's totalPrice. Proposals
        // without rooms, or an empty list, yield nothing.
        return proposals.flatMap { roomOffer ->
            roomOffer.rooms.map { roomDetail ->
                HotelRoomParam(
                    roomDetail = roomDetail,
                    cancellationPolicies = roomOffer.cancellationPolicies.toCancellationPolicies(),
                    currency = CurrencyCodes.USD.keyword,
                    nonRefundable = roomOffer.nonRefundable,
                    proposalId = roomOffer.proposalId,
                    totalPrice = roomOffer.totalPrice,
                    providerId = roomOffer.providerId,
                    nightsCount = nightNumber
                )
            }
        }
    }
}
