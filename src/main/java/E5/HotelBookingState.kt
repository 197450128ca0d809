package E5

import H5.DestinationSource
import H5.DestinationType
import I5.ConfirmToPaymentParam
import L5.PropertyType
import N5.HotelFunnelRepository
import U5.MealPlan
import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.common.presentation.widget.date_selector.calendar.model.Month
import app.nordavio.common.presentation.widget.date_selector.calendar.model.MonthDayInfo
import app.nordavio.common.presentation.widget.date_selector.calendar.model.MonthInfo
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.hotel_common.domain.model.DestinationRequestDomainModel
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import app.nordavio.hotel_common.domain.model.HotelAvailableRequestDomainModel
import app.nordavio.hotel_common.domain.model.SelbeVanDetailDomainModel
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.hotel_common.domain.model.HotelRoomPriceItemDomainModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_common.domain.model.ImageDomainModel
import app.nordavio.hotel_common.domain.model.LocationDomainModel
import app.nordavio.hotel_common.domain.model.MediaDomainModel
import app.nordavio.hotel_common.domain.model.RoomDetailDomainModel
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount
import app.nordavio.hotel_common.presentation.entity.RaldeTecParam

/**
 * Keeps hotel funnel state in memory between steps. Every getter returns a non-null placeholder
 * until the matching setter has run.
 */
class HotelBookingState : HotelFunnelRepository {

    companion object {

        /**
         * Placeholder with every field zero or empty, used for both selected dates of the default
         * search.
         */
        private val defaultSelectedDate = CalendarManager.SelectedDate(
            0,
            Month(
                0, MonthInfo("", "", 0),
                MonthDayInfo(0, 0, 0)
            ), 0, 0
        )

        /**
         * Start and end both come from now() when HotelBookingState is first loaded, so this
         * placeholder stay has zero nights and its dates never advance afterwards.
         */
        private var defaultPdpParam = SelbeVanParam(
            hotelId = "",
            param = HotelSearchParam(
                HotelAvailableRequestDomainModel(
                    start = DateDomainModel.now(),
                    end = DateDomainModel.now(),
                    destination = DestinationRequestDomainModel(
                        id = "",
                        type = DestinationType.HOTEL
                    ),
                    roomTravelers = emptyList()
                ),
                DestinationSearchDomainModel(),
                defaultSelectedDate,
                defaultSelectedDate,
                HotelTravelersCount(1, 0, emptyList()),
                null
            ),
            NameLocaleDomainModel(),
            0,
            "",
            DestinationSource.DIRECT,
            PropertyType.HOTEL,
            analyticsParam = SelbeVanParam.AnalyticsParam(pdpSource = SelbeVanParam.AnalyticsSource.HOME)
        )

        /**
         * Placeholder proposal returned by getProposal until setProposal runs. Its dates are fixed
         * at class load, like those of the default search.
         */
        private var defaultProposal = HotelProposalDetailDomainModel(
            details = SelbeVanDetailDomainModel(
                starRating = NameLocaleDomainModel(),
                reviewRating = NameLocaleDomainModel(),
                name = NameLocaleDomainModel(),
                address = NameLocaleDomainModel(),
                listedPrice = 0.0,
                amenities = emptyList(),
                mediaList = MediaDomainModel(
                    ImageDomainModel("", ""),
                    emptyList()
                ),
                location = LocationDomainModel(NameLocaleDomainModel(), 0.0, 0.0),
                id = "",
                destinationId = "",
                policyParts = emptyList(),
                vat = null
            ),
            roomDetail = RoomDetailDomainModel(
                mealPlan = MealPlan.ALL_INCLUSIVE,
                startDate = "",
                endDate = "",
                price = HotelRoomPriceItemDomainModel(listOf(), listOf())
            ),
            travelers = HotelTravelersCount(1, 0, emptyList()),
            start = DateDomainModel.now(),
            end = DateDomainModel.now(),
            isQuoted = false,
            token = "",
            bookRequestId = "",
            destination = DestinationSearchDomainModel(),
        )
    }

    /**
     * Starts as the shared companion default, so every instance begins with the same object until
     * setPdpParam is called.
     */
    private var pdpParam: SelbeVanParam = defaultPdpParam
        set(value) {
            field = value
        }

    private var proposal: HotelProposalDetailDomainModel = defaultProposal

    /**
     * Late check-in starts as allowed but not yet done, with empty time and request.
     */
    private var confirmToPaymentParam = ConfirmToPaymentParam(
        CoreOrderDomainModel(),
        RaldeTecParam(
            isDone = false,
            time = "",
            specialRequest = "",
            canRaldeTec = true
        )
    )

    /**
     * Empty until setRooms is called.
     */
    private var rooms: List<RoomDetailDomainModel> = emptyList()
        set(value) {
            field = value
        }

    override fun getPdpParam(): SelbeVanParam {
        return pdpParam
    }

    override fun setPdpParam(param: SelbeVanParam) {
        pdpParam = param
    }

    override fun getConfirmToPaymentParam(): ConfirmToPaymentParam {
        return confirmToPaymentParam
    }

    override fun getProposal(): HotelProposalDetailDomainModel {
        return proposal
    }

    override fun setProposal(proposal: HotelProposalDetailDomainModel) {
        this.proposal = proposal
    }

    override fun setConfirmToPaymentParam(confirmToPaymentParam: ConfirmToPaymentParam) {
        this.confirmToPaymentParam = confirmToPaymentParam
    }

    override fun getRooms(): List<RoomDetailDomainModel> {
        return rooms
    }

    override fun setRooms(param: List<RoomDetailDomainModel>) {
        this.rooms = param
    }
}
