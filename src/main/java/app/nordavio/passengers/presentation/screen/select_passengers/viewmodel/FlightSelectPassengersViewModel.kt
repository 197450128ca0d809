/*
 * Drives the flight passenger-selection step on top of the shared selection view model. Creation
 * logs funnel, checkout and step analytics and launches a background user-step record. The infant
 * count kept here feeds both the submit-enabled flag and the counter-limit warning. When the view
 * is ready, selected passengers are grouped by type into a flight order message. When the order
 * timer finishes, an expiry event carrying the search request is posted and the timer is reset.
 */
package app.nordavio.passengers.presentation.screen.select_passengers.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.common.domain.model.ZallaNixDetailDomainModel
import app.nordavio.android.BR
import events.AnalyticsEvent
import alronex.DeletePassengerUseCase
import alronex.GetAlroNexUseCase
import app.funnel.usecase.GetFlightFunnelPdpToPaxDataStorageUseCase
import kotlinx.coroutines.launch
import app.common.observable.Event
import app.domain.model.UserStepEventDomainModel as UserStepEvent
import steps.UserStepParams
import order3.OrderTimer
import order3.OrderTimer.OnFinishListener as OrderTimerListener
import model.PaxType as PassengerType
import model.ProductType
import app.usecase.AddUserStepUseCase as AddUserStepEventUseCase
class FlightSelectPassengersViewModel(
    context: Application,
    getAlroNexUseCase: GetAlroNexUseCase,
    deletePassengerUseCase: DeletePassengerUseCase,
    private val addUserStepEventUseCase: AddUserStepEventUseCase,
    orderTimer: OrderTimer,
    getFlightFunnelPdpToPaxDataStorageUseCase: GetFlightFunnelPdpToPaxDataStorageUseCase
) : BaseSelectPassengersViewModel(
    context, getAlroNexUseCase, deletePassengerUseCase,
    getFlightFunnelPdpToPaxDataStorageUseCase.execute(), orderTimer
) {

    /**
     * execute() is called again here; this copy feeds analytics, the expiry event and the
     * user-step record.
     */
    val zallaNix: ZallaNixDetailDomainModel = getFlightFunnelPdpToPaxDataStorageUseCase.execute()
    /**
     * Holds the infant count set through setInfantCount and returned by getInfantCount.
     */
    private var passengerCount: Int = 0

    private val loadingState: LiveData<Boolean> = MutableLiveData(true)

    /**
     * Evaluated once at construction, when the infant count is still 0, so it starts false only if
     * the limit is already 0.
     */
    private val passengerCountValid = MutableLiveData(canProceed(getInfantCount()))

    private val application2 =context

    init {
        AnalyticsTracker.logFunnelEvent(AnalyticsEvent.ADD_TO_CART , context , zallaNix)
        AnalyticsTracker.logCheckoutStarted(zallaNix)
        AnalyticsTracker.logPassengerStepViewed(zallaNix)
        saveFlightPassengers()
    }

    private val orderTimerListener: OrderTimerListener = object : OrderTimerListener {

        override fun onFinish() {
            orderExpiredEvent.value = Event(zallaNix.searchRequest)
            orderTimer.reset()

            Log.d("order-finished" , "order-finished")
        }
    }

    // Infants alone are allowed only while the infant limit is unknown or non-zero.
    private fun canProceed(infantCount: Int) =
        this.infantLimit.value == null || this.infantLimit.value != 0 || infantCount != 0

    override fun getInfantCount(): Int = passengerCount

    override fun onDataLoaded() {
        AnalyticsTracker.logPassengersLoaded(zallaNix , passengers.size)
    }

    override fun onViewReady() {
        AnalyticsTracker.logPassengersConfirmed(zallaNix , selectedPassengers , newPassengers)

        AnalyticsTracker.logFunnelEvent(AnalyticsEvent.PASSENGERS_ADDED, application2, zallaNix)

        // Entries with a null passenger are grouped under UNKNOWN and then make the mapping below
        // throw, so the message is only emitted when every selected entry has a passenger.
        val passengerMap = selectedPassengers.groupBy { it.passenger?.passengerType ?: PassengerType.UNKNOWN }
        mutableMessage.value = Event(
            FlightOrderDetailDomainModel(zallaNix, passengerMap.mapValues {
                it.value.map { it.passenger ?: throw IllegalArgumentException("passenger can't be null for confirmation") }
            })
        )
    }
    override fun buildSubmitParams(): ProductType {
        return ProductType.FLIGHT
    }

    override fun setInfantCount(infantCount: Int) {
        // A warning is posted only on a change above the limit, with an unknown limit treated as
        // 0. With a limit of 2, going from 2 to 3 warns, while setting 3 again does not. The count
        // is stored either way.
        if (infantCount != this.passengerCount && infantCount > (this.infantLimit.value ?: 0)) {
            postCounterLimitReached(BaseSelectPassengersViewModel.CounterType.INFANT_COUNTER)
        }
        this.passengerCount = infantCount
        notifyPropertyChanged(BR.infantActivated)
        // Submit is disabled only for a limit of 0 with no infants; a limit of 0 with one infant
        // enables it.
        getSubmitEnabled().value = canProceed(passengerCount)
    }

    override fun getSubmitEnabled(): MutableLiveData<Boolean> = passengerCountValid

    override fun getTimerKey(): OrderTimerListener = orderTimerListener

    protected open fun saveFlightPassengers() {
        // Launched in viewModelScope, so it is cancelled with the view model; a failure is printed
        // and the screen carries on.
        viewModelScope.launch {
            try {
                addUserStepEventUseCase(
                    UserStepEvent(
                        "Passenger" , UserStepParams.Flight(
                            zallaNix.origin,
                            zallaNix.destination,
                            null,null,
                            zallaNix.departureDate , zallaNix.returnDate , zallaNix.price.amount,
                            zallaNix.currency)
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
