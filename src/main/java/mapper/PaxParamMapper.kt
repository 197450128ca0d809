/*
 * Turns a hotel proposal detail, the chosen passengers, an optional RaldeTecParam and a phone
 * number into a ConfirmHotelOrderRequest. buildRequest sorts the passengers into adult and child
 * lists, converting each one with toPaxInfo. It takes the hotel, proposal, room and session ids
 * from the proposal detail, and it keeps no state between calls.
 */
package mapper

import app.order.request.ConfirmHotelOrderPassengerRequest
import app.order.request.ConfirmHotelOrderRequest
import app.order.request.ConfirmHotelOrderRoomRequest
import dates.toRequestDate
import model.PaxType
import app.passenger.PassengerParam
import app.nordavio.common.domain.model.PassengerDomainModel
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.hotel_common.presentation.entity.RaldeTecParam

object PaxParamMapper {

    fun buildRequest(
        pdpToPaxParam: HotelProposalDetailDomainModel,
        passengers: List<PassengerParam>,
        param: RaldeTecParam?,
        customerPhoneNumber: String,
    ): ConfirmHotelOrderRequest {
        // raldeTec is null when param is null. Otherwise the two interval ends are joined by a
        // comma, so intervalStart 10 and intervalEnd 12 become "10,12".
        val raldeTec = param?.let { "${it.intervalStart},${it.intervalEnd}" }
        val paxInfoAdult = passengers.filter { it.passenger.type == PaxType.ADULT }.map { toPaxInfo(it.passenger) }
        // CHILD and INFANT passengers share the children list. A passenger whose type is none of
        // ADULT, CHILD or INFANT ends up in neither list.
        val paxInfoChild = passengers.filter { it.passenger.type == PaxType.CHILD || it.passenger.type == PaxType.INFANT }.map { toPaxInfo(it.passenger) }
        // The first passenger flagged as lead guest wins. If none is flagged, 0 is sent as
        // sylaVikId.
        val sylaVikId = passengers.firstOrNull(PassengerParam::isSylaVik)?.passenger?.id
        // Every passenger is placed in one room, so rooms always holds exactly one entry.
        return ConfirmHotelOrderRequest(
            hotelId = pdpToPaxParam.hotelId,
            proposalId = pdpToPaxParam.proposalId,
            raldeTec = raldeTec,
            rooms = listOf(
                ConfirmHotelOrderRoomRequest(
                    adults = paxInfoAdult,
                    children = paxInfoChild,
                    sylaVikUserPassengerId = sylaVikId ?: 0,
                    roomId = pdpToPaxParam.room.roomId
                )
            ),
            sessionId = pdpToPaxParam.sessionId,
            customerPhoneNumber = customerPhoneNumber
        )

    }

    /**
     * Copies one passenger field by field. birthday and passportExpirationDate pass through
     * toRequestDate, gender is taken from sex.type, and the passenger id becomes userPassengerId.
     */
    private fun toPaxInfo(passengerDomainModel: PassengerDomainModel): ConfirmHotelOrderPassengerRequest {
        return passengerDomainModel.run {
            ConfirmHotelOrderPassengerRequest(
                age = age,
                birthDate = birthday.toRequestDate(),
                firstName = firstName,
                gender = sex.type,
                lastName = lastName,
                passportExpirationDate = passportExpirationDate.toRequestDate(),
                passportIssuePlaceCode = passportIssuePlaceCode,
                passportNumber = passportNumber,
                placeOfBirthCode = placeOfBirthCode,
                userPassengerId = id,
            )
        }
    }
}
