/*
 * Drives the flight passenger step, with the flight proposal read from funnel storage into
 * zallaNixDetail as the source of every date, price and requirement used here. On creation it logs
 * add-to-cart analytics and launches a step event. It then answers the base class's hooks: whether
 * a passenger may be selected, what to open when one is added or clicked, and how the infant
 * counter changes adultInput. Submitting groups selectedPassengers by type, stores the order for
 * payment and posts an order action. When the order timer finishes, the proposal goes out on
 * mutableRemoved and the timer is reset.
 */
package zalnotro

import passengerusecase.CheckPassengerValidationForFlightUseCase
import passengerusecase.DeletePassengerUseCase
import passengerusecase.GetAlroNexUseCase
import passengerusecase.IsPassportExpiryValidUseCase

import model.PaxType
import model.ProductType

import app.funnel.usecase.GetFlightFunnelPdpToPaxDataStorageUseCase
import app.funnel.usecase.SetFlightFunnelPaxToPaymentDataStorageUseCase

import zallelia.FlightAnalyticsTracker

import app.common.observable.Event

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.navigation.OrderAction
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.common.domain.model.OrderDetailParam
import app.nordavio.navigation.Action
import app.nordavio.passengers.presentation.model.AddPassengerDetailInfoParam
import app.nordavio.passengers.presentation.model.PassengerData
import app.domain.model.StepData
import app.domain.model.UserStepEventDomainModel
import app.usecase.AddUserStepUseCase

import app.nordavio.android.BR

import attribution.BranchEventType as BranchEvent

import kotlinx.coroutines.launch

import order3.OrderTimer

import passengermodel.PassengerSource

import app.logging.AppLogger

/**
 * Flight passenger step. The proposal is read from funnel storage twice: once for the base class
 * and once for zallaNixDetail below.
 */
internal class FlightPassengersViewModel(
    private val context: Application,
    getAlroNexUseCase: GetAlroNexUseCase,
    deletePassengerUseCase: DeletePassengerUseCase,
    private val addUserStepEventUseCase: AddUserStepUseCase,
    orderTimer: OrderTimer,
    getFlightFunnelPdpToPaxDataStorageUseCase: GetFlightFunnelPdpToPaxDataStorageUseCase,
    private val checkPassengerValidationForFlightUseCase: CheckPassengerValidationForFlightUseCase,
    private val isPassportExpiryValidUseCase: IsPassportExpiryValidUseCase,
    private val setFlightFunnelPaxToPaymentDataStorageUseCase: SetFlightFunnelPaxToPaymentDataStorageUseCase,
) : ZalnoTroViewModel(
    context = context,
    getAlroNexUseCase = getAlroNexUseCase,
    deletePassengerUseCase = deletePassengerUseCase,
    proposalDetail = getFlightFunnelPdpToPaxDataStorageUseCase.invoke(),
    orderTimer = orderTimer,
) {

    /**
     * Every proposal read in this class goes through this field rather than the base
     * proposalDetail.
     */
    val zallaNixDetail =
        getFlightFunnelPdpToPaxDataStorageUseCase.invoke()

    override val analyticsParams: ProductType
        get() = ProductType.FLIGHT

    private val isLoading: LiveData<Boolean> = MutableLiveData(true)
    /**
     * This initializer runs before passengerCount's own, so infantCount reads the field's default
     * 0 here.
     */
    override val adultInput: MutableLiveData<Boolean> = MutableLiveData(isPassengerCountValid(infantCount))

    private var passengerCount = 0

    override val timerListener: OrderTimer.OnFinishListener
        get() = orderTimerListener

    /**
     * Hands the proposal to observers through mutableRemoved, then resets the timer so the same
     * listener can fire again on a later run.
     */
    private val orderTimerListener: OrderTimer.OnFinishListener = object : OrderTimer.OnFinishListener {
        override fun onFinish() {
            mutableRemoved.postValue(Event(zallaNixDetail.proposal))
            orderTimer.reset()
            AppLogger.log("order-finished", "order-finished")
        }
    }

    override val showChildHeader: Boolean
        get() = false

    override fun onReady() {
        FlightAnalyticsTracker.logLandOnPassengersPage(
            proposalDetail = zallaNixDetail,
            passengerCount = passengers.size
        )
    }


    /**
     * This is false only when the infant limit is exactly 0 and the count is 0. For example, limit
     * 0 with count 0 gives false, limit 2 with count 0 gives true, and limit 0 with count 1 gives
     * true. A limit not yet loaded (null) always gives true.
     */
    private fun isPassengerCountValid(infantCount: Int): Boolean {
        val limit = infantLimit.value
        return limit == null || limit != 0 || infantCount != 0
    }

    override fun canSelectPassenger(passengerData: PassengerData?): Boolean {
        // passengerData may be null, and the nullable expiry date goes to the use case as it is.
        // The result is not returned directly but fed into the flight-specific check below.
        val isPassportValid = isPassportExpiryValidUseCase.invoke(
            bookDate = zallaNixDetail.date,
            passportExpirationDate = passengerData?.passenger?.passportExpirationDate
        )
        return checkPassengerValidationForFlightUseCase.invoke(
            passengerData = passengerData,
            orderReference = zallaNixDetail.orderReference,
            isPassportExpiryValid = isPassportValid
        )

    }

    /**
     * An empty PassengerData(null) marks a new passenger. It is posted on loadingLive, while
     * clicks on an existing passenger go out on mutableCounterEvents.
     */
    override fun onAddPassengerClick() {
        loadingLive.postValue(
            Event(
                AddPassengerDetailInfoParam(
                    passengerData = PassengerData(null),
                    originDate = zallaNixDetail.arrivalDate,
                    vertical = zallaNixDetail.priceDetail,
                    source = PassengerSource.FUNNEL,
                    passengerRequirements = zallaNixDetail.proposal.passengerRequirements
                )
            )
        )
    }

    override fun onCountsUpdated() {

    }

    override fun onPassengerRemoved() {

    }

    /**
     * Logs both analytics events before submitting, so they are sent even if submitFlightOrder
     * then throws.
     */
    override fun clearErrors() {
        FlightAnalyticsTracker.logAddPassenger(
            proposalDetail = zallaNixDetail,
            selectedPassengersList = selectedPassengers,
            newlyAddedPassengersList = removedPassengers
        )

        FlightAnalyticsTracker.logFlightContentView(
            events = BranchEvent.PASSENGERS_ADDED,
            context = context,
            proposalDetail = zallaNixDetail
        )

        submitFlightOrder()
    }

    private fun submitFlightOrder() {
        // Entries with a null passenger are first grouped under PaxType.UNKNOWN and then throw in
        // the inner map. A single such entry therefore aborts the whole submit before anything is
        // stored or posted.
        val orderDetail = FlightOrderDetailDomainModel(
            proposalDetail = zallaNixDetail,
            passengers = selectedPassengers
                .groupBy { it.passenger?.type ?: PaxType.UNKNOWN }
                .mapValues { (_, passengers) ->
                    passengers.map {
                        it.passenger ?: throw IllegalArgumentException("passenger can't be null for confirmation")
                    }
                }
        )

        // The order is written to payment storage before the navigation action is posted.
        setFlightFunnelPaxToPaymentDataStorageUseCase.invoke(
            data = OrderDetailParam(orderDetail)
        )

        postAction(
            action = OrderAction(
                extra = Action.OrderModule.OrderExtra(ProductType.FLIGHT)
            )
        )
    }

    override fun onPassengerClick(passengerData: PassengerData) {
        // The base handling runs first, then the edit screen is requested with the same proposal
        // fields that onAddPassengerClick uses.
        super.onPassengerClick(passengerData)
        mutableCounterEvents.postValue(
            Event(
                AddPassengerDetailInfoParam(
                    passengerData = passengerData,
                    originDate = zallaNixDetail.arrivalDate,
                    vertical = zallaNixDetail.priceDetail,
                    source = PassengerSource.FUNNEL,
                    passengerRequirements = zallaNixDetail.proposal.passengerRequirements
                )
            )
        )
    }

    override val infantCount: Int
        get() = passengerCount

    override fun updateInfantCount(value: Int) {
        // Only a real change that goes above the limit triggers the counter notice, with a null
        // limit read as 0. For example, with limit 1, moving from 1 to 2 notifies, moving from 2
        // to 3 also notifies, and setting 1 again does not.
        if (value != passengerCount && value > (infantLimit.value ?: 0)) {
            notifyPlace(CounterPlace.INFANT_COUNTER)
        }
        passengerCount = value
        // The data-binding notification comes before adultInput is recomputed from the new count.
        notifyPropertyChanged(BR.infantCount)
        adultInput.postValue(isPassengerCountValid(passengerCount))
    }

    /**
     * This runs after the property initializers above, so zallaNixDetail is already set.
     */
    init {
        // Two analytics calls run synchronously here, then the step event is launched
        // asynchronously.
        FlightAnalyticsTracker.logFlightContentView(
            events = BranchEvent.ADD_TO_CART,
            context = context,
            proposalDetail = zallaNixDetail
        )
        FlightAnalyticsTracker.logAddToCart(zallaNixDetail)
        logPassengersData()
    }

    protected fun logPassengersData() {
        // This runs in viewModelScope, and a failure is only printed, so the page still loads.
        // Passengers and order id are sent as null.
        viewModelScope.launch {
            try {
                // eventType is the fixed string "Passenger", and each StepData field is copied
                // from the zallaNixDetail property named beside it.
                addUserStepEventUseCase.invoke(
                    UserStepEventDomainModel(
                        eventType = "Passenger",
                        eventData = StepData.FlightStepData(
                            origin = zallaNixDetail.ticketType,
                            destination = zallaNixDetail.description,
                            passengers = null,
                            orderId = null,
                            departureDate = zallaNixDetail.travelDate,
                            returnDate = zallaNixDetail.issueDate,
                            cabinClass = zallaNixDetail.fareFamily.type,
                            numberOfPax = zallaNixDetail.durationMinutes
                        )
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
