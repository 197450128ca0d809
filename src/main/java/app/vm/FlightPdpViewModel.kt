/*
 * Loads one proposal detail for the flight detail screen, using ids that earlier funnel storage
 * hands over, and publishes it through LiveData for the UI. Construction starts loadProposal at
 * once. On success, proposalDetail is set, fare conditions and priced currencies are posted, the
 * mapped proposal and summary rows are built, and analytics run. checkLoginAndContinue either
 * stores the detail and opens passenger selection or emits a back event. The order timer listener
 * is attached only between onResume and onPause. Support events are forwarded to an EventQueue.
 */
package app.vm

import analytics.FlightDetailHelper
import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import app.domain.model.Resource
import app.nordavio.common.domain.model.MibeRioStatsDomainModel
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
import app.booking.model.ScreenSource
import app.navigation.PassengerMode
import app.navigation.PassengersIntent
import app.pagetype.PageType
import app.usecase.GetCurrencyUseCase
import app.usecase.HasLoggedInUserUseCase
import gartenex.ZallaNixDetailUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import order3.OrderTimer
import enums.BackEventType
import model.ProductType
import app.funnel.usecase.GetFlightFunnelPlpToPdpDataStorageUseCase
import app.funnel.usecase.SetFlightFunnelPdpToPaxDataStorageUseCase
import support.EventQueue
import support.SupportHost
import flightdetails2.ZallaNixMapper
import app.proposal.model.ProposalAdapterData

/**
 * Fetched data is held in the lateinit proposalDetail, and most UI state is exposed as mutable
 * LiveData that the screen can also write.
 */
class FlightPdpViewModel(
    context: Application,
    private val getProposalDetailUseCase: ZallaNixDetailUseCase,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    getCurrencyUseCase: GetCurrencyUseCase,
    private val orderTimer: OrderTimer,
    getFlightFunnelPlpToPdpDataStorageUseCase: GetFlightFunnelPlpToPdpDataStorageUseCase,
    private val setFlightFunnelPdpToPaxDataStorageUseCase: SetFlightFunnelPdpToPaxDataStorageUseCase,
) : LegacyBaseViewModel(context),
    SupportHost {

    private val application = context
    /**
     * This is assigned only in the Success branch of loadProposal. Reading it earlier throws
     * UninitializedPropertyAccessException, which is why the timer listener and storeProposal
     * check isInitialized first.
     */
    private lateinit var proposalDetail: ZallaNixDetailDomainModel
    /**
     * Each loadProposal call, including one from an error retry, overwrites this reference, so the
     * timer listener cancels only the latest load.
     */
    var loadJob: Job? = null
        private set

    private val currency = getCurrencyUseCase.getCurrencyCode()
    private val supportDelegate = EventQueue(screen = ScreenSource.Pdp)

    /**
     * This is read once during construction, before init runs. loadProposal uses its ids and
     * token, and trackSupportScreen uses its route fields.
     */
    val extraData: FlightSearchResultDetailExtraData = getFlightFunnelPlpToPdpDataStorageUseCase()

    private val priceDetailLiveData = MutableLiveData<Event<PriceDetailParam>>()
    private val _navigationLiveData = MutableLiveData<Event<ZallaNixDomainModel>>()
    val navigationLiveData: LiveData<Event<ZallaNixDomainModel>> = _navigationLiveData
    private val _backEventLiveData = MutableLiveData<Event<BackEventType>>()
    val backEventLiveData: MutableLiveData<Event<BackEventType>> = _backEventLiveData




    /**
     * When the order timer finishes, this emits the loaded proposal as a navigation event if one
     * exists, stops any running load, and resets the timer. The load is cancelled before the
     * reset.
     */
    private val orderTimerListener = object : OrderTimer.OnFinishListener {
        override fun onFinish() {
            if (::proposalDetail.isInitialized) {
                _navigationLiveData.value = Event(proposalDetail.proposal)
            }
            loadJob?.cancel()
            orderTimer.reset()
            Log.d("order-finished", "order-finished")
        }
    }

    /**
     * All three support members read straight from supportDelegate, so this class keeps no support
     * state of its own.
     */
    override val supportEvents get() = supportDelegate.events
    override val supportScreenState get() = supportDelegate.screenState
    override val supportDomainModel: SupportDomainModel get() = supportDelegate.supportDomainModel

    /**
     * This starts true, and only setLoading changes it.
     */
    private val _pageVisible = MutableLiveData(true)
    val pageVisibleLiveData: LiveData<Boolean>
        get() = _pageVisible


    private val _delayStats = MutableLiveData<Event<MibeRioStatsDomainModel>>()

    private val _errorFlag = MutableLiveData(false)

    private val _paxLiveData = MutableLiveData(false)
    private val _loading = MutableLiveData(false)
    private val _selectedPrice = MutableLiveData(emptyList<Any>())
    private val _proposal = MutableLiveData<ProposalAdapterData?>()

    private val _summary = MutableLiveData<ProposalAdapterData?>()
    /**
     * This starts as an empty list and is replaced by the fare rule conditions after a successful
     * load.
     */
    private val _price = MutableLiveData<Any?>(emptyList<Any>())


    private val _error = MutableLiveData<ErrorView.ErrorParam?>()


    val proposalLiveData: MutableLiveData<ProposalAdapterData?> get() = _proposal
    val errorLiveData: MutableLiveData<ErrorView.ErrorParam?> get() = _error
    val priceLiveData: MutableLiveData<Any?> get() = _price
    val selectedPriceLiveData: MutableLiveData<List<Any>> get() = _selectedPrice
    val loadingLiveData: MutableLiveData<Boolean> get() = _loading
    val errorFlagLiveData: MutableLiveData<Boolean> get() = _errorFlag
    /**
     * Despite its name, this exposes the delay stats events that the row click callbacks built in
     * loadDelayStats send.
     */
    val navigationEvents: LiveData<Event<MibeRioStatsDomainModel>> get() = _delayStats
    val summaryLiveData: MutableLiveData<ProposalAdapterData?> get() = _summary


    /**
     * The load starts as soon as the object is created, so extraData must already hold valid ids
     * at that point.
     */
    init {
        loadProposal()

    }

    val priceDetailLive: LiveData<Event<PriceDetailParam>>
        get() = priceDetailLiveData

    /**
     * This runs in viewModelScope, whose Main dispatcher keeps every value assignment on the main
     * thread. A null traceId is sent as an empty string. A Failure or a thrown Exception posts an
     * ErrorParam whose retry lambda calls loadProposal again and replaces loadJob.
     */
    private fun loadProposal() {
        loadJob = viewModelScope.launch {
            try {
                loadingLiveData.value = false
                errorFlagLiveData.value = true
                val result = getProposalDetailUseCase.getProposalDetail(
                    proposalId = extraData.proposalId,
                    availableToken = extraData.availableToken,
                    traceId = extraData.traceId ?: ""
                )
                when (result) {
                    is Resource.Success -> {
                        // This must be assigned before refreshData, because refreshData and the
                        // helper calls below read proposalDetail.
                        proposalDetail = result.data
                        priceLiveData.value = proposalDetail.fareRule.fareRuleConditions
                        refreshData()
                        paxLiveData.value = true
                        // The analytics and saving calls run only after the UI LiveData has been
                        // updated.
                        FlightDetailHelper.run {
                            trackPdpView(proposalDetail, extraData)
                            logProposal(proposalDetail)
                            saveProposal(proposalDetail, application)
                        }
                    }

                    is Resource.Failure -> {
                        errorLiveData.value = ErrorView.ErrorParam(result, doOnRetry = { loadProposal() })
                        loadingLiveData.value = true
                        errorFlagLiveData.value = false
                    }

                    else -> {}
                }

                // This line runs after every result branch that did not throw, so errorFlag ends
                // as false in each such case.
                errorFlagLiveData.value = false

            } catch (
                ex: Exception
            ) {
                ex.printStackTrace()
                errorLiveData.value =
                    ErrorView.ErrorParam(
                        error = Resource.Failure.UnknownError(ex),
                        doOnRetry = { loadProposal() }
                    )
                errorFlagLiveData.value = false
                loadingLiveData.value = true
            }
        }
    }

    /**
     * navigate comes from the base class. The intent asks for passenger selection in flight mode.
     */
    private fun navigateToPassengers() {
        navigate(
            PassengersIntent(
                PassengersExtraData(
                    type = PassengerMode.SELECT_PASSENGERS,
                    vertical = ProductType.FLIGHT
                )
            )
        )
    }


    val paxLiveData: MutableLiveData<Boolean> get() = _paxLiveData

    private fun postDelayStats(stats: MibeRioStatsDomainModel) {
        _delayStats.value = Event(stats)
    }

    /**
     * This builds both the proposal and summary adapter data from the loaded proposal. Each one
     * gets a delay click callback that sends a one-shot stats event, so proposalDetail must
     * already be set.
     */
    private fun loadDelayStats() {
        ZallaNixMapper.let {
            proposalLiveData.value =
                it.buildProposalWithContext(proposalDetail.proposal, application, onDelayClicked = { postDelayStats(it) })
            summaryLiveData.value =
                it.buildReturnGroup(proposalDetail.proposal, application, onDelayClicked = { postDelayStats(it) })
        }
    }

    /**
     * If nothing has loaded yet, nothing is stored. The caller still navigates afterwards.
     */
    private fun storeProposal() {
        if (::proposalDetail.isInitialized) {
            setFlightFunnelPdpToPaxDataStorageUseCase(proposalDetail)
        }
    }

    /**
     * This sends the proposal's priced currencies as the selected price list.
     */
    private fun postFlightDetails() {
        val priceList = proposalDetail.proposal.pricedCurrencies
        _selectedPrice.value = priceList
    }

    /**
     * Selected prices are posted before the proposal and summary rows are built.
     */
    private fun refreshData() {
        postFlightDetails()
        loadDelayStats()
    }

    /**
     * The login check runs in a coroutine. A logged-in user gets the detail stored before the
     * passengers intent is issued. Any other user gets a one-shot FLIGHT_AFTER_PDP back event
     * instead.
     */
    fun checkLoginAndContinue() {
        viewModelScope.launch {
            if (hasLoggedInUserUseCase.invoke()) {
                storeProposal()
                navigateToPassengers()
            } else {
                _backEventLiveData.value = Event(BackEventType.FLIGHT_AFTER_PDP)
            }
        }
    }

    /**
     * The support parameters are built from the shared domain model and the route data in
     * extraData. Click tracking is passed as a callback for the delegate to run.
     */
    fun trackSupportScreen() {
        sendSupportEvent(
            screen = PageType.FLIGHT_PDP,
            supportParam = SupportParam(
                supportDomainModel,
                SupportAmplitudeProperties(
                    PageType.FLIGHT_PDP,
                    extraData.destination,
                    extraData.origin,
                    extraData.destinationCityName,
                    extraData.originCityName,
                    extraData.departureDate,
                    extraData.tripType
                )
            ),
            sendEvents = { FlightDetailHelper.trackSupportClick() }
        )
    }

    override fun sendSupportEvent(screen: PageType, supportParam: SupportParam, sendEvents: () -> Unit) {
        supportDelegate.sendEvent(screen, supportParam, sendEvents)
    }

    /**
     * Removing the listener here, and adding it back in onResume, means the timer can only
     * navigate while the screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        orderTimer.removeOnFinishListener(orderTimerListener)
    }

    override fun onResume() {
        super.onResume()
        orderTimer.addOnFinishListener(orderTimerListener)
    }

    /**
     * This does not reload the proposal. It only calls notifyFinish from the base class.
     */
    fun retry() {
        notifyFinish()
    }

    /**
     * A status of 2 tracks the login action, 1 tracks the price detail action, and any other value
     * is ignored. Both tracked cases need proposalDetail to be loaded.
     */
    fun onPriceDetailAction(status: Int) {
        when (status) {
            2 -> FlightDetailHelper.trackPriceDetailLogin(proposalDetail, extraData)
            1 -> FlightDetailHelper.trackPriceDetailAction(proposalDetail, extraData)
        }
    }

    /**
     * This only changes pageVisibleLiveData. loadingLiveData is left as it is.
     */
    fun setLoading(visible: Boolean) {
        _pageVisible.value = visible
    }

    /**
     * This wraps the proposal's prices and priced currencies in a one-shot event. It needs a
     * completed successful load.
     */
    fun openPriceDetail() {
        proposalDetail.proposal.prices
        val priceDetailParam = PriceDetailParam(
            priceDetail = proposalDetail.proposal.prices,
            pricedCurrencies = proposalDetail.proposal.pricedCurrencies
        )
        priceDetailLiveData.value = Event(priceDetailParam)
    }
}
