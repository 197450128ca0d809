/*
 * Drives the hotel passenger step from the hotel proposal supplied by ProposalDetailAccessor. A
 * passenger is selectable only when the use case accepts its passport expiry and its passport
 * number is present and non-blank. On submit, complete passenger data with exactly one selection
 * is saved through PassengersSaver and followed by a hotel order action. Complete data with any
 * other count opens the SylaVik screen, and incomplete data shows a mismatch notice. The order
 * timer's finish does nothing, and infant counts are only stored, with adultInput kept at false.
 */
package zalnotro

import passengerusecase.DeletePassengerUseCase
import passengerusecase.GetAlroNexUseCase
import passengerusecase.IsPassportExpiryValidUseCase

import passengervalidation.PassengerDataValidator

import passengermodel.PassengerSource

import model.ProductType

import zallelia.FlightAnalyticsTracker

import hotelnotice.ShouldShowChildAgeNoticeUseCase

import app.common.observable.Event

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.navigation.OrderAction
import app.navigation.ScreenName
import app.passenger.PassengerParam
import app.nordavio.common.presentation.model.NoticeParam
import app.nordavio.navigation.Action
import app.nordavio.passengers.presentation.model.AddPassengerDetailInfoParam
import app.nordavio.passengers.presentation.model.PassengerData
import app.nordavio.passengers.presentation.screen.lead_guest.view.SylaVikPassengers

import order3.OrderTimer

import hotel.funnel.access.PassengersSaver
import hotel.funnel.access.ProposalDetailAccessor

import resources.R as ResourceR

/**
 * Hotel passenger step. The hotel proposal detail is handed to the base as zallaNixDetail
 * and is also kept as hotelProposalDetail.
 */
internal class HotelPassengersViewModel(
    private val context: Application,
    getAlroNexUseCase: GetAlroNexUseCase,
    deletePassengerUseCase: DeletePassengerUseCase,
    orderTimer: OrderTimer,
    getHotelFunnelPdpToPaxDataStorageUseCase: ProposalDetailAccessor,
    private val setHotelFunnelPaxToConfirmStorageUseCase: PassengersSaver,
    private val isPassportExpiryValidUseCase: IsPassportExpiryValidUseCase,
    getShouldShowChildAgeNoticeUseCase: ShouldShowChildAgeNoticeUseCase,
) : ZalnoTroViewModel(
    context = context,
    getAlroNexUseCase = getAlroNexUseCase,
    deletePassengerUseCase = deletePassengerUseCase,
    proposalDetail = getHotelFunnelPdpToPaxDataStorageUseCase.proposalDetail,
    orderTimer = orderTimer
) {

    private val shouldShowChildAgeNoticeUseCase = getShouldShowChildAgeNoticeUseCase
    /**
     * All proposal reads in this class use this field.
     */
    private val hotelProposalDetail = getHotelFunnelPdpToPaxDataStorageUseCase.proposalDetail

    private val isLoading: LiveData<Boolean> = MutableLiveData(false)

    override val adultInput: MutableLiveData<Boolean> = MutableLiveData(false)

    private var passengerCount = 0

    /**
     * Only stores the value, with no property notification or adultInput update, so adultInput
     * keeps its initial false.
     */
    override fun updateInfantCount(value: Int) {
        passengerCount = value
    }

    override val analyticsParams: ProductType
        get() = ProductType.HOTEL

    override fun canSelectPassenger(passengerData: PassengerData?): Boolean {
        // A passenger with a valid passport but a passport number of "  " is rejected, and so is a
        // null passengerData.
        return isPassportExpiryValid(passengerData) && hasNonBlankName(passengerData)
    }

    /**
     * Unlike the flight step, no passengerRequirements are passed, and originDate comes from the
     * proposal date.
     */
    override fun onAddPassengerClick() {
        loadingLive.postValue(
            Event(
                AddPassengerDetailInfoParam(
                    passengerData = PassengerData(null),
                    originDate = hotelProposalDetail.date,
                    vertical = hotelProposalDetail.priceDetail,
                    source = PassengerSource.FUNNEL
                )
            )
        )
    }

    /**
     * Signals observers with Unit on mutableInfantCount, then closes any open notice dialog.
     */
    override fun onCountsUpdated() {
        notifyNoticeShown()
        dismiss(ScreenName.NOTICE_DIALOG)
    }

    override fun onPassengerRemoved() {
        dismiss(ScreenName.NOTICE_DIALOG)
    }

    override fun clearErrors() {
        // Completeness is checked first, then the count. For example, complete with 1 selected
        // submits, complete with 3 selected (or 0) opens the SylaVik screen, and incomplete shows
        // the notice whatever the count.
        if (isPassengerDataComplete() && selectedPassengers.size == 1) {
            FlightAnalyticsTracker.logHotelAddPassenger(
                proposalDetail = hotelProposalDetail,
                selectedPassengersList = selectedPassengers,
                newlyAddedPassengersList = removedPassengers
            )
            submitHotelOrder()
        } else if (isPassengerDataComplete()) {
            FlightAnalyticsTracker.logHotelAddPassenger(
                proposalDetail = hotelProposalDetail,
                selectedPassengersList = selectedPassengers,
                newlyAddedPassengersList = removedPassengers
            )
            openSylaVikScreen()
        } else {
            showPassengerMismatchNotice()
        }
    }


    override fun onPassengerClick(passengerData: PassengerData) {
        super.onPassengerClick(passengerData)
        mutableCounterEvents.postValue(
            Event(
                AddPassengerDetailInfoParam(
                    passengerData = passengerData,
                    originDate = hotelProposalDetail.date,
                    vertical = hotelProposalDetail.priceDetail,
                    source = PassengerSource.FUNNEL
                )
            )
        )
    }

    /**
     * This is recomputed on every read from the destination's English country name and the child
     * count.
     */
    override val showChildHeader: Boolean
        get() = shouldShowChildAgeNoticeUseCase.invoke(
            hotelProposalDetail.destination.countryName.en,
            hotelProposalDetail.travelersCount.childrenCount
        )

    private val orderTimerListener: OrderTimer.OnFinishListener = object : OrderTimer.OnFinishListener {
        override fun onFinish() {
            // No implementation
        }
    }


    override val timerListener: OrderTimer.OnFinishListener
        get() = orderTimerListener

    override val infantCount: Int
        get() = passengerCount

    /**
     * Runs after the property initializers above, so hotelProposalDetail is set when it is logged.
     */
    init {
        FlightAnalyticsTracker.logHotelLandOnPassengersPage(
            proposalDetail = hotelProposalDetail,
            savedPassengerNumber = passengers.size
        )
    }

    private fun notifyNoticeShown() {
        mutableInfantCount.postValue(Unit)
    }

    /**
     * Checks selectedPassengers against the proposal's traveler counts and check-in date.
     */
    private fun isPassengerDataComplete(): Boolean =
        PassengerDataValidator.isComplete(
            passengers = selectedPassengers,
            totalTravelers = hotelProposalDetail.travelersCount,
            checkInDate = hotelProposalDetail.checkInDate
        )

    private fun isPassportExpiryValid(passengerData: PassengerData?): Boolean =
        isPassportExpiryValidUseCase.invoke(
            bookDate = hotelProposalDetail.date,
            passportExpirationDate = passengerData?.passenger?.passportExpirationDate
        )

    private fun hasNonBlankName(passengerData: PassengerData?): Boolean {
        val value = passengerData?.passenger?.passportNumber
        return value != null && !value.isBlank()
    }

    private fun openSylaVikScreen() {
        // mapNotNull drops entries whose passenger is null, so the SylaVik screen receives only
        // real passengers.
        mutableRefresh.postValue(
            Event(
                SylaVikPassengers(
                    passengers = selectedPassengers.mapNotNull { it.passenger },
                    destination = hotelProposalDetail.destination
                )
            )
        )
    }

    private fun showPassengerMismatchNotice() {
        mutableNotice.postValue(
            Event(
                NoticeParam(
                    title = context.getString(ResourceR.string.PASSENGERS_DO_NOT_MATCH_TITLE),
                    desc = context.getString(ResourceR.string.PASSENGERS_DO_NOT_MATCH_DESC),
                    primaryActionName = context.getString(ResourceR.string.EDIT_SEARCH),
                    secondaryActionName = context.getString(ResourceR.string.FIX_INFORMATION),
                    icon = ResourceR.drawable.ic_passengers_mismatch
                )
            )
        )
    }

    private fun submitHotelOrder() {
        // The bare return exits submitHotelOrder itself, not just the lambda. If any selected
        // entry has a null passenger, nothing is saved and no action is posted.
        val passengerParams = selectedPassengers.map { passengerData ->
            val passenger = passengerData.passenger ?: return
            PassengerParam(
                passenger = passenger,
                isSylaVik = true
            )
        }
        // Passengers are saved before the order action is posted.
        setHotelFunnelPaxToConfirmStorageUseCase.savePassengers(passengerParams)

        postAction(
            action = OrderAction(
                extra = Action.OrderModule.OrderExtra(ProductType.HOTEL)
            )
        )
    }
}
