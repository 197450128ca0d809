/*
 * Loads one flight proposal's detail when the ViewModel is built and publishes it to LiveData
 * fields that the detail screen observes. The proposal id, adult count and cabin come from funnel
 * storage, read once into data. A successful fetch stores the result in proposalDetail, which
 * later actions read: price detail, proceeding to passengers, action tracking and the order-timer
 * callback. The order-timer listener is registered in onResume and unregistered in onPause.
 * Support requests go to an EventQueue built for the PDP screen source.
 */
package app.nordavio.flight_pdp.presentation.screen.detail.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.ZallaNixDetailDomainModel
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.common.domain.model.SupportDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.PriceDetailParam
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.common.presentation.support.SupportAmplitudeProperties
import app.nordavio.common.presentation.widget.ErrorView
import app.nordavio.navigation.Action.FlightPdpModule.FlightSearchResultDetailExtraData
import app.nordavio.navigation.Action.PassengersModule.PassengersExtraData
import app.funnel.usecase.GetFlightFunnelPlpToPdpDataStorageUseCase
import app.funnel.usecase.SetFlightFunnelPdpToPaxDataStorageUseCase
import app.domain.model.Resource as ApiResult
import support.EventQueue
import support.SupportHost
import app.booking.model.ScreenSource
import proposal.GetProposalDetailUseCase
import app.usecase.GetCurrencyUseCase
import app.usecase.HasLoggedInUserUseCase
import price.PriceSummaryMapper
import app.common.observable.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.navigation.PassengersIntent
import passengers.PassengersScreenType
import order3.OrderTimer
import tracking.FlightPdpTracker
import model.ProductType
import app.pagetype.PageType as SupportScreen

/**
 * getCurrency and getProposal are called once while properties initialise and are not kept as
 * fields; the other dependencies are held for later calls.
 */
class FlightSearchResultDetailViewModel(
    private val applicationContext: Application,
    private val proposalDetailUseCase: GetProposalDetailUseCase,
    private val checkLoginUseCase: HasLoggedInUserUseCase,
    getCurrency: GetCurrencyUseCase,
    private val timer: OrderTimer,
    getProposal: GetFlightFunnelPlpToPdpDataStorageUseCase,
    private val savePaxUseCase: SetFlightFunnelPdpToPaxDataStorageUseCase
) : LegacyBaseViewModel(applicationContext), SupportHost {

    /**
     * Assigned only in the Success branch of fetchProposalDetail, so publishPriceDetail,
     * checkLoginAndProceed and handleAction need a completed successful fetch before they are
     * called.
     */
    private lateinit var proposalDetail: ZallaNixDetailDomainModel

    /**
     * Also supplies the origin, destination, dates, trip type and passenger count that showSupport
     * sends as support properties.
     */
    val data: FlightSearchResultDetailExtraData = getProposal()

    /**
     * Holds the job from the latest fetchProposalDetail launch, and each retry replaces it; the
     * timer's onFinish cancels whichever job is current.
     */
    var orderTimerJob: Job? = null
        private set

    private val _priceDetailEvents = MutableLiveData<Event<PriceDetailParam>>()
    val priceDetailEvents: LiveData<Event<PriceDetailParam>> get() = _priceDetailEvents

    private val _navigateToPaxSelection = MutableLiveData<Event<ZallaNixDomainModel>>()
    val navigateToPaxSelection: LiveData<Event<ZallaNixDomainModel>>
        get() = _navigateToPaxSelection

    private val _afterPdpEvents = MutableLiveData<Event<String>>()
    /**
     * Emits the text "After PDP" when checkLoginAndProceed finds no logged-in user.
     */
    val afterPdpEvents: MutableLiveData<Event<String>> get() = _afterPdpEvents

    private val _isPageVisible = MutableLiveData(true)
    val isPageVisible: LiveData<Boolean> get() = _isPageVisible

    val isLoading = MutableLiveData(false)
    val stopShimmer = MutableLiveData(false)
    val bottomsheetVisibility = MutableLiveData(false)
    val PassengerList = MutableLiveData(listOf<Any>())
    val PriceDetail = MutableLiveData<List<Any>>()
    val secondaryPrice = MutableLiveData<List<Any>>()
    val mainWrapper = MutableLiveData<List<Any>>(emptyList())
    val errorView = MutableLiveData<ErrorView.ErrorState>()

    private val _support: EventQueue = EventQueue(ScreenSource.Pdp)

    private val currency = getCurrency.getCurrencyCode()
    private val orderTimerListener = object : OrderTimer.OnFinishListener {
        override fun onFinish() {
            // Emit the loaded proposal when the timer finishes
            if (this@FlightSearchResultDetailViewModel::proposalDetail.isInitialized) {
                _navigateToPaxSelection.value = Event(proposalDetail.proposal)
            }

            orderTimerJob?.cancel()
            timer.stop()
            Log.d("order-finished", "order-finished")
        }
    }

    /**
     * Property initialisers and init blocks run in source order, so data and currency are already
     * set when the fetch starts here.
     */
    init {
        fetchProposalDetail()
    }

    private fun updatePax() {

        PassengerList.value = proposalDetail.proposal.passengers

    }

    /**
     * Fills the passenger list first, then the two price lists built from the same proposal.
     */
    private fun publish() {

        updatePax()
        publishSecondary()
    }

    private fun publishSecondary() {
        PriceDetail.value = PriceSummaryMapper.mapPriceDetail(proposalDetail.proposal, applicationContext)
        secondaryPrice.value = PriceSummaryMapper.mapSecondaryPrice(proposalDetail.proposal, applicationContext)
    }

    /**
     * Runs in viewModelScope, so clearing the ViewModel cancels an in-flight fetch.
     */
    private fun fetchProposalDetail() {
        orderTimerJob = viewModelScope.launch {
            try {
                bottomsheetVisibility.value = false
                isLoading.value = true
                val proposalID = data.proposalId
                val adults = data.adults
                // A null cabin is passed to the use case as an empty string.
                val cabin = data.cabin ?: ""

                when (val result = proposalDetailUseCase(proposalID, adults, cabin)) {
                    is ApiResult.Success -> {
                        proposalDetail = result.data
                        mainWrapper.value = proposalDetail.wrapper.items
                        publish()
                        // Set to true only on success; the Failure branch and the catch block
                        // leave it unchanged.
                        stopShimmer.value = true

                        FlightPdpTracker.logDetailViewed(proposalDetail, data)
                        FlightPdpTracker.logProposalShown(proposalDetail)
                        FlightPdpTracker.logDetailLoaded(proposalDetail, applicationContext)
                    }

                    is ApiResult.Failure -> {
                        // The retry lambda calls fetchProposalDetail again, which launches a new
                        // job and resets loading and bottom-sheet state.
                        errorView.value = ErrorView.ErrorState(result) {
                            fetchProposalDetail()
                        }
                        bottomsheetVisibility.value = true
                        isLoading.value = false
                    }
                }
                // Runs after either branch, so loading ends even when the Success branch never
                // clears it itself.
                isLoading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                errorView.value =
                    ErrorView.ErrorState(ApiResult.Failure.UnknownError(e)) {
                        fetchProposalDetail()
                    }
                isLoading.value = false
                bottomsheetVisibility.value = true
            }
        }
    }

    /**
     * Wraps the price and passengers in an Event so each emission can be handled once by an
     * observer.
     */
    fun publishPriceDetail() {
        val model = proposalDetail.proposal.price
        _priceDetailEvents.value =
            Event(
                PriceDetailParam(
                    model,
                    proposalDetail.proposal.passengers
                )
            )
    }

    /**
     * checkLoginUseCase is a suspend call, so the check and the branch below run inside a
     * coroutine tied to the ViewModel's lifetime.
     */
    fun checkLoginAndProceed() {
        // Launch a coroutine in the ViewModel
        viewModelScope.launch {
            // Call the suspend function to check login status
            val checkLogin = checkLoginUseCase()

            // If the user is logged in, save the proposal and navigate to passenger selection
            if (checkLogin) {
                // The loaded proposal is stored before navigation to the passenger selection
                // screen is requested.
                savePaxUseCase(proposalDetail)

                navigate(
                    PassengersIntent(
                        PassengersExtraData(PassengersScreenType.SELECT_PASSENGERS, ProductType.FLIGHT)
                    )
                )
            } else {
                // If the user is not logged in, trigger an event or message
                _afterPdpEvents.value = Event("After PDP")
            }
        }
    }

    /**
     * Reads the current support model from _support and pairs it with trip properties taken from
     * data.
     */
    fun showSupport() {
        val supportModel = this.supportDomainModel

        sendSupportEvent(
            SupportScreen.FLIGHT_PDP, SupportParam(
                supportModel, SupportAmplitudeProperties(
                    SupportScreen.FLIGHT_PDP,
                    data.origin,
                    data.destination,
                    data.departureDate,
                    data.returnDate,
                    data.tripType,
                    data.passengerCount
                )
            )
        ) {
            // This lambda is passed through sendSupportEvent to _support.sendEvent rather than
            // being called here.
            FlightPdpTracker.logSupportClicked()
        }

    }

    /**
     * These three overrides and sendSupportEvent pass the SupportHost contract through to
     * _support.
     */
    override val supportScreenState
        get() = _support.screenState
    override val supportEvents
        get() = _support.events
    override val supportDomainModel: SupportDomainModel
        get() = _support.supportDomainModel

    override fun sendSupportEvent(
        screen: SupportScreen,
        supportParam: SupportParam,
        sendEvents: () -> Unit
    ) {
        _support.sendEvent(screen, supportParam, sendEvents)
    }

    fun retry() {
        refresh()
    }

    /**
     * An action of 1 logs the primary action and 2 logs the secondary action; any other value does
     * nothing.
     */
    fun handleAction(action: Int) {
        when (action) {
            1 -> {
                FlightPdpTracker.logPrimaryAction(proposalDetail, data)
            }

            2 -> {
                FlightPdpTracker.logSecondaryAction(proposalDetail, data)
            }
        }
    }


    fun setPageVisible(visible: Boolean) {
        _isPageVisible.value = visible
    }

    /**
     * Together with onResume, this keeps the listener attached only between resume and pause.
     */
    override fun onPause() {
        super.onPause()
        timer.unregister(orderTimerListener)

    }

    override fun onResume() {
        super.onResume()
        timer.register(orderTimerListener)
    }

}
