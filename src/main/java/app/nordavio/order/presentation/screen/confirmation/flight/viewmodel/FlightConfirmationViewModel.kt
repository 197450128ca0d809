/*
 * Drives the flight order confirmation screen from an order detail read once from the
 * pax-to-confirm storage. Construction records a Confirm user step, builds passenger rows sorted
 * by passenger type, publishes prices and fires tracking, after which a short delay posts the
 * price summary and total. confirmOrder sends the order, tracks success, stores the order and its
 * result for the payment step and emits a summary event. While resumed, an order timer listener
 * emits a loading event with the proposal id and restarts the timer each time it finishes.
 */
package app.nordavio.order.presentation.screen.confirmation.flight.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.ConfirmDetailParam
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import model.PaxType as PassengerType
import c5.GetFlightFunnelPaxToConfirmDataStorageUseCase
import c5.SetFlightFunnelConfirmToPaymentDataStorageUseCase
import cd.ConfirmTracking
import app.domain.model.Resource as ApiResult
import d5.UserStepDetails
import app.domain.model.UserStepEventDomainModel as UserStepEvent
import app.usecase.AddUserStepUseCase as AddUserStepEventUseCase
import app.usecase.GetCurrencyUseCase
import f6.PriceSummaryMapper
import app.common.observable.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import sf.AppStrings
import u5.ProposalHelper
import order3.OrderTimer
import wc.ConfirmUseCase
import y5.PassengerItem

class FlightConfirmationViewModel(
    private val context: Application,
    private val confirmUseCase: ConfirmUseCase,
    private val getCurrencyUseCase: GetCurrencyUseCase,
    private val addUserStepEventUseCase: AddUserStepEventUseCase,
    private val orderTimer: OrderTimer,
    getFlightFunnelPaxToConfirmDataStorageUseCase: GetFlightFunnelPaxToConfirmDataStorageUseCase,
    private val setFlightFunnelConfirmToPaymentDataStorageUseCase: SetFlightFunnelConfirmToPaymentDataStorageUseCase,
) : LegacyBaseViewModel(context) {

    /**
     * Read once at construction; every later use, including proposalDetail, sees this same object.
     */
    private val flightOrderDetail =
        getFlightFunnelPaxToConfirmDataStorageUseCase.getOrderDetail()

    private val proposalDetail get() = flightOrderDetail.proposalDetail
    /**
     * Built on first access, which is populatePrices during init.
     */
    private val proposalHelper by lazy { ProposalHelper(context, this.proposalDetail.id) }

    private val _summary = MutableLiveData<Event<Unit>>()
    val summary: LiveData<Event<Unit>> = _summary

    private val _navigation = MutableLiveData<Event<Unit>>()
    val navigation: LiveData<Event<Unit>> = _navigation

    private val _total = MutableLiveData<Event<Any>>()
    val total: LiveData<Event<Any>> = _total

    private val _confirmed = MutableLiveData<Event<Unit>>()
    val confirmed: LiveData<Event<Unit>> = _confirmed

    private val _loading = MutableLiveData<Event<Any>>()
    val loading: LiveData<Event<Any>> = _loading

    val mutableTotalState = MutableLiveData<Any>()
    val mutablePassengers = MutableLiveData<List<Any>>(emptyList())
    val mutablePrice = MutableLiveData<List<Any>>(emptyList())
    val mutableProgress = MutableLiveData(false)
    val progressState = MutableLiveData(false)
    val mutableItems = MutableLiveData<List<PassengerItem>>()

    private val currencyCode = getCurrencyUseCase.getCurrency()
    val mutableAction = MutableLiveData<Any>()

    /**
     * Runs after every property declared above it, which the called functions rely on;
     * timerCallback, declared below, is not yet set here, but only onPause and onResume use it.
     */
    init {
        submitOrder()
        buildPassengerItems()
        populatePrices()
        trackConfirmation()
    }

    /**
     * Records a Confirm user step with the route, dates, airline, passenger count and every
     * passenger's full name flattened across types; any exception is printed and swallowed so it
     * never reaches the screen.
     */
    private fun submitOrder() {
        viewModelScope.launch {
            try {
                val current = proposalDetail
                addUserStepEventUseCase(
                    UserStepEvent(
                        name = "Confirm",
                        details = UserStepDetails.Flight(
                            origin = current.origin,
                            destination = current.destination,
                            passengerNames = flightOrderDetail.passengersByType.values.flatten()
                                .map { it.fullName },
                            null,
                            departureDate = current.departureDate,
                            returnDate = current.returnDate,
                            airline = current.airline.code,
                            totalAdults = current.passengerCount
                        )
                    )
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Returns the localized type in parentheses with a leading space, such as " (" + adult string
     * + ")", ready to follow a name; UNKNOWN gives an empty string.
     */
    private fun formatPassengerLabel(type: PassengerType): String {
        return when (type) {
            PassengerType.ADULT -> {
                " (" + context.resources.getString(AppStrings.adult) + ")"
            }

            PassengerType.CHILD -> {
                " (" + context.resources.getString(AppStrings.child) + ")"
            }

            PassengerType.INFANT -> {
                " (" + context.resources.getString(AppStrings.infant) + ")"
            }

            PassengerType.UNKNOWN -> ""
        }
    }

    private fun trackConfirmation() {
        viewModelScope.launch {
            ConfirmTracking.track(
                proposalDetail = proposalDetail,
                orderDetail = flightOrderDetail,
                currencyCode = getCurrencyUseCase.getCurrency()
            )

            // Called only after track returns, so the delayed summary starts once tracking is
            // done.
            postDelayedResult()
        }
    }

    private fun postDelayedResult() {
        viewModelScope.launch {
            // Waits 100 ms in its own coroutine before setting the summary and total, leaving
            // trackConfirmation's coroutine free to finish.
            delay(100)
            mutableAction.value = PriceSummaryMapper.mapSummary(
                id = proposalDetail.id,
                context = context,
                isFlight = true
            )
            mutableTotalState.value = PriceSummaryMapper.mapTotal(
                id = proposalDetail.id,
                context = context,
                isFlight = true
            )
        }
    }

    /**
     * Type keys come out in their natural sort order, passengers within a type keep their list
     * order, and each row gets its type label from formatPassengerLabel.
     */
    private fun buildPassengerItems() {
        val list = mutableListOf<PassengerItem>()
        // passengers are listed in passenger type order
        flightOrderDetail.passengersByType.toSortedMap().forEach { (type, additions) ->
            additions.forEach {
                list.add(
                    PassengerItem(
                        ticketNumber = it.ticketNumber,
                        description = formatPassengerLabel(type),
                        name = it.fullName,
                        nationality = null,
                        imageId = null
                    )
                )
            }
        }
        // Set synchronously, so the rows exist as soon as construction ends.
        mutableItems.value = list
    }

    private fun populatePrices() {
        mutablePassengers.value = proposalHelper.passengers
        mutablePrice.value = proposalDetail.price
    }

    fun retry() {
        retryLastRequest()
    }

    /**
     * Shows progress while the order is confirmed, then clears it on every path, including a
     * thrown exception.
     */
    fun confirmOrder() {
        viewModelScope.launch {
            try {
                mutableProgress.value = true
                // Only Success and ServerError are handled; any other result just clears progress.
                when (val data = confirmUseCase.confirm(flightOrderDetail)) {
                    is ApiResult.Success -> {
                        ConfirmTracking.trackSuccess(
                            orderId = data.data.orderId,
                            proposalDetail = proposalDetail,
                            orderDetail = flightOrderDetail,
                            currencyCode = getCurrencyUseCase.getCurrency(),
                        )
                        // Stores the order detail with the confirmation result for the payment
                        // step before the summary event tells the screen to move on.
                        setFlightFunnelConfirmToPaymentDataStorageUseCase(
                            ConfirmDetailParam(
                                flightOrderDetail,
                                data.data
                            )
                        )
                        _summary.value = Event(Unit)
                    }

                    is ApiResult.Failure.ServerError -> Toast.makeText(
                        context,
                        data.error?.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                mutableProgress.value = false
            } catch (ex: Exception) {
                ex.printStackTrace()
                mutableProgress.value = false
            }
        }
    }

    fun markConfirmed() {
        _confirmed.value = Event(Unit)
    }

    /**
     * Emits the proposal's total price wrapped in a new Event.
     */
    fun postTotalPrice() {
        _total.value = Event(proposalDetail.totalPrice)
    }

    /**
     * The listener is registered only while resumed, so a timer finishing in the background is not
     * delivered here.
     */
    override fun onPause() {
        super.onPause()
        orderTimer.removeOnFinishListener(timerCallback)
    }

    override fun onResume() {
        super.onResume()
        orderTimer.addOnFinishListener(timerCallback)
    }

    private val timerCallback = object : OrderTimer.OnFinishListener {
        override fun onFinish() {
            // Emits the proposal id as a loading event, then restarts the timer so the listener
            // fires again after the next run.
            _loading.value = Event(proposalDetail.id)
            orderTimer.start()
        }
    }

}
