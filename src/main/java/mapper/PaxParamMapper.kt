package mapper

import app.order.request.ConfirmHotelOrderPassengerRequest
import app.order.request.ConfirmHotelOrderRequest
import app.order.request.ConfirmHotelOrderRoomRequest
import model.PaxType
import app.passenger.PassengerParam
import app.nordavio.common.domain.model.PassengerDomainModel
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.hotel_common.presentation.entity.RaldeTecParam

/**
 * Builds the hotel order confirmation request from the proposal detail and the passengers picked
 * for it.
 */
object PaxParamMapper {

    fun buildRequest(
        pdpToPaxParam: HotelProposalDetailDomainModel,
        passengers: List<PassengerParam>,
        param: RaldeTecParam?,
        customerPhoneNumber: String,
    ): ConfirmHotelOrderRequest {
        // Sends the interval as "start,end". For example, intervalStart 22 and intervalEnd 23 give
        // "22,23". With no param the field stays null.
        val raldeTec = param?.let { "${it.intervalStart},${it.intervalEnd}" }
        // Keeps input order. Children and infants both go to childrenInfo, and any other pax type
        // is left out of the request.
        val paxInfoAdult = passengers.filter { it.passenger.type == PaxType.ADULT }.map { toPaxInfo(it.passenger) }
        val paxInfoChild = passengers.filter { it.passenger.type == PaxType.CHILD || it.passenger.type == PaxType.INFANT }.map { toPaxInfo(it.passenger) }
        // The first passenger flagged as lead guest wins. If none is flagged, 0 is sent as
        // sylaVikId.
        val sylaVikId = passengers.firstOrNull(PassengerParam::isSylaVik)?.passenger?.passengerId
        return ConfirmHotelOrderRequest(
            hotelId = pdpToPaxParam.hotelId,
            proposalId = pdpToPaxParam.proposalId,
            lateArrivalAsRequestedString = raldeTec,
            roomsPaxInfo = listOf(
                ConfirmHotelOrderRoomRequest(
                    adultsInfo = paxInfoAdult,
                    childrenInfo = paxInfoChild,
                    sylaVikId = sylaVikId ?: 0,
                    specialRequest = pdpToPaxParam.room.specialRequest
                )
            ),
            sessionId = pdpToPaxParam.sessionId,
            customerPhoneNumber = customerPhoneNumber
        )

    }

    private fun toPaxInfo(passengerDomainModel: PassengerDomainModel): ConfirmHotelOrderPassengerRequest {
        return passengerDomainModel.run {
            ConfirmHotelOrderPassengerRequest(
                age = age,
                birthday = birthday.toRequestValue(),
                firstName = firstName,
                gender = sex.getType(),
                lastName = lastName,
                passportExpirationDate = passportExpirationDate.toRequestValue(),
                passportIssuePlace = passportIssuePlaceCode,
                passportNumber = passportNumber,
                passportPlaceOfBirth = placeOfBirthCode,
                title = passengerId,
            )
        }
    }
}
