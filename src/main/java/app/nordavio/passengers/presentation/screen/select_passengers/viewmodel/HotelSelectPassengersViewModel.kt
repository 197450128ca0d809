/*
 * Drives the hotel passenger-selection screen by reading the hotel proposal from funnel storage
 * and handing it to the base view model with the other use cases. When the view reports ready, it
 * checks the selected passengers against the proposal's adult and child counts. With one matching
 * passenger, it writes the selection to the confirm storage and navigates to the order. With more
 * matching passengers, it opens the SylaVik screen, and on a mismatch it posts a notice dialog
 * instead. Analytics records a view when the model is built and a submission on each matching
 * attempt.
 */
package app.nordavio.passengers.presentation.screen.select_passengers.viewmodel

import analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.model.NoticeParam
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.navigation.Action.OrderModule.OrderExtra
import app.nordavio.passengers.presentation.screen.lead_guest.view.SylaVikPassengers
import app.common.observable.Event
import hotelfunnel.GetHotelFunnelPdpToPaxDataStorageUseCase
import hotelfunnel.SetHotelFunnelPaxUseCase
import app.navigation.Destination
import app.navigation.OrderAction
import model.ProductType
import resources.R as ResourceR
import selection.PassengerSelection
import order3.OrderTimer
import usecase.DeletePassengerUseCase
import usecase.GetAlroNexUseCase
import validation.PassengerValidator

class HotelSelectPassengersViewModel(
    private val context: Application,
    getAlroNexUseCase: GetAlroNexUseCase,
    deletePassengerUseCase: DeletePassengerUseCase,
    orderTimer: OrderTimer,
    getHotelFunnelPdpToPaxDataStorageUseCase: GetHotelFunnelPdpToPaxDataStorageUseCase,
    private val setHotelFunnelPaxToConfirmStorageUseCase: SetHotelFunnelPaxUseCase
) :
    BaseSelectPassengersViewModel(
        context,
        getAlroNexUseCase,
        deletePassengerUseCase,
        getHotelFunnelPdpToPaxDataStorageUseCase.execute(),
        orderTimer,
    ) {

    /**
     * The same use case also feeds the base constructor. This field is the copy read by the
     * analytics calls, the count check and the navigation payloads below.
     */
    private val proposalDetail: HotelProposalDetailDomainModel =
        getHotelFunnelPdpToPaxDataStorageUseCase.execute()

    private val sylaVikInstructionVisible: LiveData<Boolean> = MutableLiveData(false)

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so proposalDetail
     * above is already assigned here; moving this block above it would pass an unassigned field to
     * the tracker.
     */
    init {
        AnalyticsTracker.trackViewed(
            proposalDetail,
            passengers.size
        )
    }

    private val pastPassengerLiveData = MutableLiveData(false)
    /**
     * Each call returns the same instance, which starts at false.
     */
    override fun pastPassengerLiveData(): MutableLiveData<Boolean> {
        return pastPassengerLiveData
    }

    override val timerKey: OrderTimer.OnFinishListener = object : OrderTimer.OnFinishListener {
        override fun onFinish() {}
    }
    override var infantCount: Int = 0
    /**
     * Tells the base class that submissions from this screen are for the hotel product.
     */
    override fun buildSubmitParams(): ProductType {
        return ProductType.HOTEL
    }

    /**
     * Branch order matters, because the first branch also requires exactly one selected passenger
     * and the second catches every other accepted selection. For example, if countsMatch accepts
     * three selected passengers, the first branch fails on size and the second opens SylaVik.
     */
    override fun onViewReady() {
        when {
            // A single guest is the lead guest, so the selection goes straight to the order
            validatePaxCount() && selectedPassengers.size == 1 -> {
                AnalyticsTracker.trackSubmitted(
                    proposalDetail,
                    selectedPassengers,
                    newPassengers
                )
                addPassengersToDataStorage()
            }
            validatePaxCount() -> {
                AnalyticsTracker.trackSubmitted(
                    proposalDetail,
                    selectedPassengers,
                    newPassengers
                )
                openSylaVik()
            }
            else -> {
                // A selection that countsMatch rejects sends no analytics and shows only the
                // notice from createNotice.
                _dialogState.setValue(Event(createNotice()))
            }
        }
    }

    private fun dismissEvent() {
        _dismiss.setValue(Unit)
    }

    private fun validatePaxCount(): Boolean {
        return PassengerValidator.countsMatch(
            selectedPassengers,
            proposalDetail.adultCount,
            proposalDetail.childCount
        )
    }

    /**
     * mapNotNull drops selections whose passenger is null, so the list sent to SylaVik can be
     * shorter than selectedPassengers.
     */
    private fun openSylaVik() {
        _navigateToSylaVik.setValue(
            Event(
                SylaVikPassengers(
                    selectedPassengers.mapNotNull { it.passenger },
                    proposalDetail.destinationSearch
                )
            )
        )
    }

    /**
     * Both buttons finish the NOTICE_DIALOG flow. Only the action button also emits the dismiss
     * event.
     */
    private fun createNotice(): NoticeParam {
        return NoticeParam(
            title = context.getString(ResourceR.string.PASSENGERS_DO_NOT_MATCH_TITLE),
            description = context.getString(ResourceR.string.PASSENGERS_DO_NOT_MATCH_DESC),
            actionTitle = context.getString(ResourceR.string.EDIT_SEARCH),
            closeTitle = context.getString(ResourceR.string.FIX_INFORMATION),
            action = {
                dismissEvent()
                finishFlowEvent(Destination.NOTICE_DIALOG)
            },
            close = {
                finishFlowEvent(Destination.NOTICE_DIALOG)
            },
            icon = ResourceR.drawable.ic_notice
        )
    }

    private fun addPassengersToDataStorage() {
        // A selected passenger without details stops the whole submission
        val list =
            selectedPassengers.map { selectedPassenger ->
                val passenger = selectedPassenger.passenger ?: return
                PassengerSelection(passenger = passenger, isSelected = true)
            }

        // The storage is written before navigating. When the early return above fires, neither the
        // write nor the navigation happens.
        setHotelFunnelPaxToConfirmStorageUseCase.invoke(list)

        navigate(OrderAction(OrderExtra(productType = ProductType.HOTEL)))
    }

}
