/*
 * Holds hotel booking funnel state in memory for HotelFunnelRepository: the PDP param, proposal
 * detail, confirm-to-payment param, rooms and passengers. Each field starts at a placeholder
 * default, and its save or set method replaces it wholesale. Getters return whatever was last
 * stored, so a read before the matching save yields the placeholder. Nothing is persisted, and the
 * state lives only as long as the instance. The defaults sit in the companion, so every instance
 * starts from the same objects, and their DateDomainModel.now() values are taken once when the
 * companion initializes.
 */
package E5

import destination.DestinationSource
import destination.DestinationType
import payment.confirm.ConfirmToPaymentParam
import domain.model.PropertyType
import hotel.funnel.repository.HotelFunnelRepository
import mealplan.MealPlan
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

class HotelBookingState : HotelFunnelRepository {

    companion object {

        /**
         * All-zero selected date with empty month strings, used for both selected dates of the
         * default search param.
         */
        private val defaultSelectedDate = CalendarManager.SelectedDate(
            0,
            Month(
                0, MonthInfo("", "", 0),
                MonthDayInfo(0, 0, 0)
            ), 0, 0
        )

        /**
         * Placeholder PDP param with an empty hotelId, identical check-in and check-out dates and
         * an empty room list, so it describes no real hotel.
         */
        private var defaultPdpParam = SelbeVanParam(
            hotelId = "",
            searchParam = HotelSearchParam(
                HotelAvailableRequestDomainModel(
                    checkIn = DateDomainModel.now(),
                    checkOut = DateDomainModel.now(),
                    destination = DestinationRequestDomainModel(
                        id = "",
                        type = DestinationType.HOTEL
                    ),
                    rooms = emptyList()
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
            analyticsParam = SelbeVanParam.AnalyticsParam(source = SelbeVanParam.AnalyticsSource.HOME)
        )

        /**
         * Placeholder proposal with empty strings, zero star and coordinates, no rate and empty
         * facility and place lists. Its meal plan is set only because the constructor requires
         * one.
         */
        private var defaultProposal = HotelProposalDetailDomainModel(
            proposal = SelbeVanDetailDomainModel(
                title = NameLocaleDomainModel(),
                description = NameLocaleDomainModel(),
                instructions = NameLocaleDomainModel(),
                mandatoryFee = NameLocaleDomainModel(),
                star = 0.0,
                facilities = emptyList(),
                media = MediaDomainModel(
                    ImageDomainModel("", ""),
                    emptyList()
                ),
                location = LocationDomainModel(NameLocaleDomainModel(), 0.0, 0.0),
                checkInTime = "",
                checkOutTime = "",
                places = emptyList(),
                rate = null
            ),
            room = RoomDetailDomainModel(
                mealPlan = MealPlan.ALL_INCLUSIVE,
                name = "",
                roomId = "",
                price = HotelRoomPriceItemDomainModel(listOf(), listOf())
            ),
            travelersCount = HotelTravelersCount(1, 0, emptyList()),
            checkInDate = DateDomainModel.now(),
            checkOutDate = DateDomainModel.now(),
            providerId = "",
            destination = DestinationSearchDomainModel(),
        )
    }

    /**
     * The custom setter only assigns the field, so assigning through it behaves exactly like a
     * plain property write from savePdpParam.
     */
    private var pdpParam: SelbeVanParam = defaultPdpParam
        set(value) {
            field = value
        }

    /**
     * Replaced only through saveProposalDetail. Until then, getProposalDetail returns the shared
     * companion default.
     */
    private var proposal: HotelProposalDetailDomainModel = defaultProposal

    /**
     * No order and no late check-in until saveSearchParam runs.
     */
    private var confirmToPaymentParam = ConfirmToPaymentParam(
        CoreOrderDomainModel(),
        null
    )

    /**
     * The annotation gives the property's JVM setter a name other than setRooms, so it does not
     * share a JVM signature with the public setRooms function that takes the same parameter type.
     */
    @set:JvmName("assignRooms")
    private var rooms: List<RoomDetailDomainModel> = emptyList()

    /**
     * Typed as List<*>, so any element type is accepted and callers must cast the elements they
     * read back.
     */
    private var passengers: List<*> = emptyList<Any>()

    override fun getPdpParam(): SelbeVanParam {
        return pdpParam
    }

    override fun savePdpParam(param: SelbeVanParam) {
        pdpParam = param
    }

    /**
     * Despite the name, this returns the stored ConfirmToPaymentParam last passed to
     * saveSearchParam.
     */
    override fun getSearchParam(): ConfirmToPaymentParam {
        return confirmToPaymentParam
    }

    override fun getProposalDetail(): HotelProposalDetailDomainModel {
        return proposal
    }

    override fun saveProposalDetail(proposal: HotelProposalDetailDomainModel) {
        this.proposal = proposal
    }

    override fun saveSearchParam(confirmToPaymentParam: ConfirmToPaymentParam) {
        this.confirmToPaymentParam = confirmToPaymentParam
    }

    /**
     * The rooms accessors are plain class members, not HotelFunnelRepository overrides, so they
     * are reachable only through this concrete type.
     */
    fun getRooms(): List<RoomDetailDomainModel> {
        return rooms
    }

    fun setRooms(param: List<RoomDetailDomainModel>) {
        this.rooms = param
    }

    /**
     * Returns the exact list last passed to savePassengers, or an empty list before the first
     * save.
     */
    override fun getPassengers(): List<*> = passengers

    override fun savePassengers(passengers: List<*>) {
        this.passengers = passengers
    }
}
