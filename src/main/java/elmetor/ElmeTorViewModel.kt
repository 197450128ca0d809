/*
 * Runs the confirmation screen for a flight order that is read from funnel storage once, at
 * construction. The init block loads the saved phone, records a user step, builds the passenger
 * and price data, tracks landing, and then builds the proposal views, all published to the UI
 * through LiveData. The phone being edited lives in orderState, and phoneFlow carries it to the
 * UI; updatePhone, setCountry and loadPhoneCountry write it, and onPayClick and confirmBooking
 * read it. onPayClick either asks for the phone again or calls confirmBooking, which stores the
 * phone, requests the order detail and, on success, saves the result and fires confirmEvents. The
 * timer listener is attached only between onResume and onPause.
 */
package elmetor

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.model.PassengerMinimalData
import app.booking.model.PhoneInputState
import app.common.observable.Event
import app.common.strings.ResourceIdsPrimary
import app.domain.model.Resource
import app.domain.model.StepData
import app.domain.model.UserStepEventDomainModel
import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.common.domain.model.MibeRioStatsDomainModel
import app.nordavio.common.domain.model.ZallaNixDetailDomainModel
import app.nordavio.common.domain.model.OrderDetailParam
import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.tracking.OrderConfirmationTracker
import app.tooltip.FlightPriceSummary
import app.treatments.FeatureOverrides
import app.treatments.Mode
import app.usecase.AddUserStepUseCase
import app.usecase.GetAccountDataUseCase
import app.usecase.GetCurrencyUseCase
import order2.FlightOrderDetailUseCase
import model.PaxType
import app.funnel.usecase.GetFlightFunnelPaxToPaymentDataStorageUseCase
import app.funnel.usecase.SetFlightFunnelPaxToPaymentDataStorageUseCase
import app.funnel.usecase.SetOrderPhoneNumberDataStorageUseCase
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import order3.OrderTimer
import flightdetails2.ZallaNixMapper

class ElmeTorViewModel(
    private val context: Application,
    private val confirmUseCase: FlightOrderDetailUseCase,
    private val getCurrencyUseCase: GetCurrencyUseCase,
    private val addUserStepEventUseCase: AddUserStepUseCase,
    private val orderTimer: OrderTimer,
    getFlightFunnelPaxToPaymentDataStorageUseCase: GetFlightFunnelPaxToPaymentDataStorageUseCase,
    private val setFlightFunnelPaxToPaymentDataStorageUseCase: SetFlightFunnelPaxToPaymentDataStorageUseCase,
    private val setOrderPhoneNumberDataStorageUseCase: SetOrderPhoneNumberDataStorageUseCase,
    private val getSavedUserUseCase: GetAccountDataUseCase
) : LegacyBaseViewModel(context) {

    /**
     * Read once when the view model is built, so later writes to the same storage do not show up
     * here; confirmBooking writes its result back through the setter use case.
     */
    private val flightOrder =
        getFlightFunnelPaxToPaymentDataStorageUseCase().orderDetail


    /**
     * Receives Event(Unit) only after a successful order request in confirmBooking.
     */
    private val _confirmEvents = MutableLiveData<Event<Any?>>()
    val confirmEvents: LiveData<Event<Any?>> = _confirmEvents


    /**
     * Fed by publishDelayStats, which is passed as the callback to both ZallaNixMapper builders in
     * startDelayStats.
     */
    private val _delayStatsEvents = MutableLiveData<Event<Any?>>()
    val delayStatsEventsView: LiveData<Event<Any?>> = _delayStatsEvents

    /**
     * Set to whatever buildProposalWithContext returns, about 100 ms after init starts the
     * tracking coroutine.
     */
    val delayStatsLive = MutableLiveData<Any?>()

    /**
     * Set to true while confirmBooking runs and back to false on the success path, the failure
     * path and the exception path.
     */
    val loadingFlagLive = MutableLiveData(false);
    val loadingFlagCopy = MutableLiveData(false);

    val passengerListLiveData = MutableLiveData<Any?>()
    val pollingLive = MutableLiveData<Any?>()
    /**
     * Both start as empty lists so observers get a value before loadPriceTotals replaces them
     * during init.
     */
    val priceLive = MutableLiveData<Any?>(listOf<Any>())
    val totalLive = MutableLiveData<Any?>(listOf<Any>())
    private val countryCode = getCurrencyUseCase.getCurrencyCode()

    /**
     * On expiry this sends the current proposal to the proposal observers and resets the timer. It
     * only fires while it is registered, which is between onResume and onPause.
     */
    private val orderTimerCallback = object : OrderTimer.OnFinishListener {
        override fun onFinish() {
            _proposal.value = Event(flightOrder.proposalDetail.proposal)
            orderTimer.reset()
        }
    }


    /**
     * Lazy, so FlightPriceSummary is built on the first getPriceStats call, which happens in
     * loadPriceTotals during init.
     */
    private val priceStatsHolder: FlightPriceSummary by lazy {
        FlightPriceSummary(context, getZallaNixDetail().proposal)
    }

    /**
     * Stays null until loadPhoneCountry emits. As a StateFlow, it gives new collectors only the
     * latest state.
     */
    private val phoneFlow = MutableStateFlow<PhoneInputState?>(null)


    val phoneFlowView: StateFlow<PhoneInputState?> = phoneFlow

    /**
     * The default "+964" country covers the time before loadPhoneCountry replaces this with the
     * saved user's phone. confirmBooking sends its phone to the server.
     */
    private var orderState = PhoneInputState(
        phone = null,
        country = CountryDomainModel(0, 0, "IRQ", "en", "IRQ", "+964", "iq"),
        isValid = false
    )

    private fun buildPassengerList() {
        var list = mutableListOf<PassengerMinimalData>()
        // The map is copied into a sorted map, so passengers are grouped by the natural order of
        // their type keys. Within each type they keep their stored order. For example, {CHILD:
        // [b], ADULT: [a]} gives a then b if ADULT sorts first.
        flightOrder.passengers.toSortedMap().forEach { (paxType, pax) ->
            pax.forEach { item ->
                list.add(
                    PassengerMinimalData(
                        passengerTypeText = getPaxTypeString(paxType), fullName = item.getFullName(),
                        passportNumber = item.passportNumber, null, null
                    )
                )
            }
        }
        passengerListLiveData.value = list
    }

    private fun loadPriceTotals() {
        // Using the getter here is what first builds the lazy priceStatsHolder.
        priceLive.value = getPriceStats().buildSections()
        totalLive.value = flightOrder.proposalDetail.passengerTypes
    }


    fun setCountry(country: CountryDomainModel) {
        viewModelScope.launch {
            try {
                // Only the country and isValid are passed, so every other field takes the
                // constructor's defaults instead of keeping the old phone.
                orderState = PhoneInputState(
                    country = country,
                    isValid = false
                )
                phoneFlow.emit(
                    PhoneInputState(
                        country = country,
                        isValid = false
                    )
                )
            } catch (_: Throwable) {
            }
        }
    }

    private val _confirmed = MutableLiveData<Event<Any?>>()
    val confirmed: LiveData<Event<Any?>> = _confirmed

    private val _proposal = MutableLiveData<Event<Any?>>()
    val proposal: LiveData<Event<Any?>> = _proposal

    private val _orderDetail = MutableLiveData<Event<Any?>>()
    val orderDetail: LiveData<Event<Any?>> = _orderDetail


    private val _delayStats = MutableLiveData<Event<Any?>>()
    val delayStats: LiveData<Event<Any?>> = _delayStats


    fun showConfirmation() {
        _confirmed.value = Event(Unit)
    }

    fun showProposalDetail() {
        _orderDetail.value = Event(flightOrder.proposalDetail.fareRule)
    }


    private fun publishDelayStats(item: MibeRioStatsDomainModel) {
        _delayStatsEvents.value = Event(item)
    }

    /**
     * The loading flag goes up before the phone is stored, so the UI shows loading during every
     * suspending step below.
     */
    private fun confirmBooking() {
        viewModelScope.launch {
            try {
                loadingFlagLive.value = true
                // The phone is saved before the request, so it is stored even when the request
                // fails.
                orderState.phone?.let {
                    setOrderPhoneNumberDataStorageUseCase(it)
                }
                val user = getSavedUserUseCase()


                // With no phone, an empty string is sent as the number.
                val result = confirmUseCase.getFlightOrderDetail(
                    flightOrder, orderState.phone?.fullNumber ?: ""
                )
                // Only a success is tracked, written back to storage and announced. A ServerError
                // shows its title in a toast, and any other result just clears the loading flag.
                if (result is Resource.Success) {

                    OrderConfirmationTracker.trackOrderConfirmation(
                        orderId = result.data.orderId,
                        proposalDetail = getZallaNixDetail(),
                        orderDetail = flightOrder,
                        currency = getCurrencyUseCase.getCurrencyCode(),
                        orderContactPhone = orderState.phone,
                        phoneToVerify = user?.phoneNumber
                    )

                    setFlightFunnelPaxToPaymentDataStorageUseCase(
                        OrderDetailParam(flightOrder, result.data)
                    )
                    _confirmEvents.value = Event(Unit)
                } else if (result is Resource.Failure.ServerError) {

                    Toast.makeText(
                        context,
                        result.error?.title,
                        Toast.LENGTH_LONG
                    ).show()
                }
                loadingFlagLive.value = false;

            } catch (e: Exception) {
                e.printStackTrace()
                loadingFlagLive.value = false;
            }
        }

    }

    /**
     * Removing the listener here and adding it in onResume keeps it to a single registration while
     * the screen is visible.
     */
    override fun onPause() {
        super.onPause()
        orderTimer.removeOnFinishListener(orderTimerCallback)
    }

    override fun onResume() {
        super.onResume()
        orderTimer.addOnFinishListener(orderTimerCallback)
    }

    private fun confirmWithNewPhone() {
        viewModelScope.launch {
            try {
                // isValid = true is what asks the phone field to take focus. The other emits
                // pass false.
                phoneFlow.emit(
                    PhoneInputState(
                        country = orderState.country,
                        isValid = true
                    )
                )
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * The check runs before the assignment below, so it compares against the previous number. With
     * "+964", typing "7501234567" (10 digits) refreshes the UI. With any other code, every changed
     * number refreshes it.
     */
    fun updatePhone(countryCode: String, phone: String) {
        if (countryCode == "+964") {
            if (phone.length == 10)
                refreshPhoneState()
        } else {
            if (phone != orderState.phone?.subscriberNumber)
                refreshPhoneState()
        }
        orderState.phone = PhoneDomainModel(
            subscriberNumber = phone,
            countryCode = countryCode,
        )
    }


    fun onPayClick() {

        // With the panel shown, a missing or incomplete "+964" number asks for the phone again instead of confirming
        if (FeatureOverrides.PanelVisibility == Mode.PanelVisibility.ShownPanel) {

            val phone = orderState.phone;

            if (phone == null || phone.subscriberNumber.isBlank()
            ) {
                confirmWithNewPhone()

            } else if (phone.countryCode == "+964") {

                // For example, "+964" with the 9 digits "750123456" asks for the phone again,
                // while "+44" with any non-blank number goes straight to confirmBooking.
                if (phone.subscriberNumber.length == 10
                ) {
                    confirmBooking()
                } else
                    confirmWithNewPhone()
            } else
                confirmBooking()
        } else
            confirmBooking()


    }

    fun onBackClick() {
        notifyFinish()
    }

    private fun getPriceStats(): FlightPriceSummary {
        return priceStatsHolder
    }


    private fun getZallaNixDetail(): ZallaNixDetailDomainModel {
        return flightOrder.proposalDetail
    }

    /**
     * Returns the localized type label in parentheses with a leading space, ready to be appended
     * to a name. UNKNOWN gets an empty string.
     */
    private fun getPaxTypeString(type: PaxType): String {
        return when (type) {
            PaxType.ADULT -> " ("+context.resources.getString(ResourceIdsPrimary.adult)+")"
            PaxType.CHILD -> " ("+context.resources.getString(ResourceIdsPrimary.child)+")"
            PaxType.INFANT -> " ("+context.resources.getString(ResourceIdsPrimary.infant)+")"
            PaxType.UNKNOWN -> ""
        }
    }

    /**
     * Emits a fresh state with isValid false, so the UI clears the focus request set by
     * confirmWithNewPhone.
     */
    private fun refreshPhoneState() {
        viewModelScope.launch {
            phoneFlow.emit(
                PhoneInputState(
                    country = orderState.country,
                    isValid = false
                )
            )
        }
    }

    private fun loadPhoneCountry(){

        viewModelScope.launch {
            val user = getSavedUserUseCase()
            val phone = user?.phoneNumber
            // ifEmpty only covers a saved phone with an empty code, which becomes "+964". With no
            // saved phone the code also falls back to "+964".
            val code: String? = phone?.countryCode?.ifEmpty { "+964" } ?: "+964"
            // Only phoneCode is set on this country, and every other field is left at its default.
            val model = CountryDomainModel(
                phoneCode = code.orEmpty()
            )
            // This replaces any phone or country written before the saved user loads, because the
            // state is set only after getSavedUserUseCase returns.
            orderState = PhoneInputState(
                phone = phone,
                country = model,
                isValid = false
            )
            phoneFlow.emit(
                orderState
            )
        }
    }

    private fun startDelayStats() {
        viewModelScope.launch {
            // Waits 100 ms before building either proposal view.
            delay(100)

            delayStatsLive.value = ZallaNixMapper.buildProposalWithContext(
                flightOrder.proposalDetail.proposal, context, true,
                ::publishDelayStats
            )

            // Uses the same proposal and callback as the call above, so item events from both
            // views arrive on delayStatsEventsView.
            pollingLive.value = ZallaNixMapper.buildReturnGroup(
                flightOrder.proposalDetail.proposal,
                context,
                true,
                ::publishDelayStats
            )
        }
    }

    private fun loadDetailStats() {
        viewModelScope.launch {
            OrderConfirmationTracker.trackLandOnOrderConfirmation(
                proposalDetail = getZallaNixDetail(),
                orderDetail = flightOrder,
                currency = getCurrencyUseCase.getCurrencyCode()
            )
            // startDelayStats launches its own coroutine, so this call returns at once and the
            // delay runs separately.
            startDelayStats()
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in the order they appear, so this block
     * must stay after every property it uses, such as phoneFlow and _delayStatsEvents; above them,
     * those would still be null.
     */
    init {
        loadPhoneCountry()
        trackScreen()
        buildPassengerList()
        loadPriceTotals()
        loadDetailStats()
    }

    /**
     * Failures in recording the step are printed and not rethrown, so screen setup still goes
     * ahead.
     */
    private fun trackScreen() {
        viewModelScope.launch {
            try {
                addUserStepEventUseCase(
                    UserStepEventDomainModel(
                        eventType = "Confirm",
                        eventData = StepData.FlightStepData(
                            origin = flightOrder.proposalDetail.ticketType,
                            destination = flightOrder.proposalDetail.description,
                            passengers = flightOrder.passengers.values.flatten()
                                .map { it.getFullName() },
                            null,
                            departureDate = flightOrder.proposalDetail.travelDate,
                            returnDate = flightOrder.proposalDetail.issueDate,
                            cabinClass = flightOrder.proposalDetail.fareFamily.type,
                            numberOfPax = flightOrder.proposalDetail.durationMinutes
                        )
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
