package app.passenger.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.android.R
import app.booking.model.ScreenSource
import app.common.observable.Event
import app.domain.model.ObleNia
import app.domain.model.Resource
import app.domain.model.StepData
import app.domain.model.UserStepEventDomainModel
import app.flight.domain.BannerWithLinkDomainModel
import app.flight.domain.FlightAvailableDomainModel
import app.flight.domain.FlightAvailableOptionsAnimationDomainModel
import app.flight.domain.FlightAvailableOptionsDomainModel
import app.flight.domain.FlightBannerProposalDomainModel
import app.flight.domain.RecommendedProposalDomainModel
import app.flight.mapper.FlightListMapper
import app.funnel.usecase.SetFlightFunnelPlpToPdpDataStorageUseCase
import app.navigation.ActionWithResult
import app.navigation.FlightDetailsAction
import app.navigation.PwaAction
import app.navigation.PwaSource
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.common.presentation.support.SupportAmplitudeProperties
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.flight_plp.data.LandOnFlightPlpAmplitudeEvent
import app.nordavio.flight_plp.presentation.entity.FlightPlpAppliedSortAndFilterData
import app.nordavio.flight_plp.presentation.entity.FlightPlpHeaderSortAndFilterParam
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.nordavio.navigation.Action.FlightPdpModule.FlightSearchResultDetailExtraData
import app.nordavio.usecase.GetAvailableOptionsUseCase
import app.nordavio.usecase.SearchResultsUseCase
import app.nordavio.usecase.SetAndGetUseCase
import app.pagetype.PageType
import app.tooltip.AirlineColors
import app.tooltip.isRtl
import app.usecase.AddUserStepUseCase
import app.usecase.GetCurrencyUseCase
import app.usecase.GetSettingsUseCase
import flight.plp.ui.SearchResultAdapter.Item
import flightlist.ZallaNixSortAndFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import midelor.FlightMideLor
import model.TripType
import order3.OrderTimer
import support.EventQueue
import telnotra.FlightSuggestion
import telnotra.FlightsSuggestionData

/**
 * Drives the flight results screen: it polls the search, lists proposals and banners, applies the
 * sort and filter sheet's choices, and opens the detail screen for a tapped proposal.
 */
class FlightSearchResultViewModel(
    context: Application,
    private val searchResultsUseCase: SearchResultsUseCase,
    getCurrencyUseCase: GetCurrencyUseCase,
    private val orderTimer: OrderTimer,
    searchParam: FlightSearchParam,
    private val getAvailableOptionsUseCase: GetAvailableOptionsUseCase,
    private val getSettingsUseCase: GetSettingsUseCase,
    private val setAndGetUseCase: SetAndGetUseCase,
    private val addUserStepUseCase: AddUserStepUseCase,
    private val setFlightFunnelPlpToPdpDataStorageUseCase: SetFlightFunnelPlpToPdpDataStorageUseCase,
) : LegacyBaseViewModel(context) {

    private val application = context
    var searchParam: FlightSearchParam = searchParam
        private set
    var searchSource: FlightSearchParam.SearchSource = searchParam.source
        private set

    private val currency = getCurrencyUseCase.getCurrency()
    private val supportDelegate = EventQueue(screen = ScreenSource.Plp)
    private var searchJob: Job? = null
    private var options: FlightAvailableOptionsDomainModel? = null
    private var result: FlightAvailableDomainModel? = null
    private var recommendedProposal = RecommendedProposalDomainModel()
    private var appliedSortAndFilter: FlightPlpAppliedSortAndFilterData? = null
    private var searchStartedTime = 0L
    private var maxScrolledIndex = 0
    private val listItems = ArrayList<Item>()

    /**
     * Resolves a text and background colour for each airport code of the current proposals.
     */
    var airportsColorReader: AirlineColors.ColorResolver = AirlineColors(application, emptyList()).resolver
        private set

    private val _summaryLive = MutableLiveData(0)
    val summaryLive: LiveData<Int> = _summaryLive
    private val _loadingLive = MutableLiveData(false)
    val loadingLive: LiveData<Boolean> = _loadingLive
    private val _searchResponse = MutableLiveData(false)
    private val _emptyLive = MutableLiveData(false)
    val emptyLive: LiveData<Boolean> = _emptyLive
    val expandedLive: LiveData<Boolean> = MutableLiveData(false)
    private val _fragmentVisibleLive = MutableLiveData(false)
    val fragmentVisibleLive: LiveData<Boolean> = _fragmentVisibleLive
    private val _maxViewedIndex = MutableLiveData(false)
    val maxViewedIndex: LiveData<Boolean> = _maxViewedIndex

    val dateLive = MutableLiveData(searchParam.tripType)
    val cityLive = MutableLiveData<List<CalendarManager.SelectedDate>>(emptyList())
    val cityLiveBinding = MutableLiveData("")
    val subtitleLive = MutableLiveData("")
    val headerTitleLive = MutableLiveData("")
    val labelLive = MutableLiveData("")
    val priceLabelLive = MutableLiveData("")
    val stopsLabelLive = MutableLiveData("")
    val searchInputLive = MutableLiveData("")
    val emptyMessageLive = MutableLiveData("")
    val emptyMessageState = MutableLiveData("")
    val noResultsLive = MutableLiveData("")
    val noResultsState = MutableLiveData(0)
    val loadingStateLive = MutableLiveData(0)
    val fennoRexLive = MutableLiveData(tripTypeIcon(searchParam.tripType))

    private val _summaryState = MutableLiveData<Event<List<Item>>>()
    val summaryState: LiveData<Event<List<Item>>> = _summaryState
    private val _propertiesLive = MutableLiveData<Event<Int>>()
    val propertiesLive: LiveData<Event<Int>> = _propertiesLive
    private val _removeItemLive = MutableLiveData<Event<Int>>()
    val removeItemLive: LiveData<Event<Int>> = _removeItemLive
    private val _errorLive = MutableLiveData<Event<Unit>>()
    val errorLive: LiveData<Event<Unit>> = _errorLive
    private val _proposalsLive = MutableLiveData<Event<Unit>>()
    val proposalsLive: LiveData<Event<Unit>> = _proposalsLive
    private val _proposalsSnapshot = MutableLiveData<Event<app.flight.domain.FlightAvailableOptionsModalDomainModel>>()
    val proposalsSnapshot: LiveData<Event<app.flight.domain.FlightAvailableOptionsModalDomainModel>> = _proposalsSnapshot
    private val _emptyStateLive = MutableLiveData<Event<FlightAvailableOptionsAnimationDomainModel>>()
    val emptyStateLive: LiveData<Event<FlightAvailableOptionsAnimationDomainModel>> = _emptyStateLive
    private val _searchEventState = MutableLiveData<Event<FlightAvailableOptionsAnimationDomainModel>>()
    val searchEventState: LiveData<Event<FlightAvailableOptionsAnimationDomainModel>> = _searchEventState
    private val _searchEvent = MutableLiveData<Event<FlightSearchParam>>()
    val searchEvent: LiveData<Event<FlightSearchParam>> = _searchEvent
    private val _filteredProposals = MutableLiveData<Event<FlightPlpHeaderSortAndFilterParam>>()
    val filteredProposals: LiveData<Event<FlightPlpHeaderSortAndFilterParam>> = _filteredProposals
    private val _sortFilterLive = MutableLiveData<ZallaNixDomainModel>()
    val sortFilterLive: LiveData<ZallaNixDomainModel> = _sortFilterLive
    private val _navigationEvents = MutableLiveData<ActionWithResult>()
    val navigationEvents: LiveData<ActionWithResult> = _navigationEvents
    private val _sortFilterEvents = MutableLiveData<Event<FlightsSuggestionData>>()
    val sortFilterEvents: LiveData<Event<FlightsSuggestionData>> = _sortFilterEvents

    val supportEvents get() = supportDelegate.events
    val supportState get() = supportDelegate.screenState

    /**
     * Restarts the search when the 20 minutes a search stays valid have passed.
     */
    private val orderTimerListener = object : OrderTimer.OnFinishListener {
        override fun onFinish() {
            FlightMideLor.logAvailableExpired(this@FlightSearchResultViewModel.searchParam, searchSource)
            orderTimer.reset()
            _proposalsLive.value = Event(Unit)
        }
    }

    init {
        updateHeader()
        startSearch()
    }

    fun searchResponse(): LiveData<Boolean> = _searchResponse

    fun getSelectedDate(): CalendarManager.SelectedDate? = searchParam.dateOptions?.departingDate

    private fun tripTypeIcon(tripType: TripType) =
        if (tripType == TripType.ONE_WAY) R.drawable.ic_one_way else R.drawable.ic_round_trip

    private fun updateHeader() {
        val param = searchParam
        cityLiveBinding.value =
            "${param.origin?.cityDisplayName.orEmpty()} - ${param.destination?.cityDisplayName.orEmpty()}"
        val departing = param.dateOptions?.departingDate?.describe(application).orEmpty()
        val dates = param.dateOptions?.returningDate?.let { "$departing - ${it.describe(application)}" } ?: departing
        val travelers = if (param.totalPassengersCount > 1) {
            application.getString(R.string.area4_travelers_count, param.totalPassengersCount)
        } else {
            application.getString(R.string.area4_one_traveler)
        }
        subtitleLive.value = "$dates \u2502 ${param.cabinClass.getText(application)} \u2502 $travelers"
        dateLive.value = param.tripType
        fennoRexLive.value = tripTypeIcon(param.tripType)
        // Only one-way searches offer the surrounding days to move to.
        cityLive.value = param.dateOptions?.departingDate
            ?.takeIf { param.tripType == TripType.ONE_WAY }
            ?.let { CalendarManager.getSurroundingDates(application, it) }
            ?: emptyList()
    }

    private fun startSearch() {
        searchJob?.cancel()
        orderTimer.reset()
        result = null
        recommendedProposal = RecommendedProposalDomainModel()
        appliedSortAndFilter = null
        maxScrolledIndex = 0
        _maxViewedIndex.value = false
        _fragmentVisibleLive.value = false
        _searchResponse.value = false
        _emptyLive.value = false
        searchStartedTime = System.currentTimeMillis()
        FlightMideLor.logSearchSubmitted(searchParam, searchSource)
        sendUserStep()
        publishItems(isCompleted = false)
        searchJob = viewModelScope.launch {
            _loadingLive.value = true
            setProgress(0f)
            // The options are read before polling, since they set the poll count and interval.
            val optionsResult = getAvailableOptionsUseCase()
            if (optionsResult is Resource.Success) {
                options = optionsResult.data
            }
            loadAnimation(options?.animation)
            val totalPolls = options?.repeatCount ?: 10
            val pollDelay = (options?.intervalInSeconds ?: 6) * 1000L
            try {
                searchResultsUseCase.observeSearch(searchParam.buildSearchRequest(), totalPolls, pollDelay)
                    .collect { resource ->
                        if (resource is Resource.Success) {
                            val (progress, available) = resource.data
                            onResult(progress, available)
                        } else {
                            onSearchFailed(resource)
                        }
                    }
            } catch (e: Exception) {
                if (e is kotlinx.coroutines.CancellationException) throw e
                FlightMideLor.logError(e)
                onSearchFailed(null)
            }
            _loadingLive.value = false
        }
    }

    private fun loadAnimation(animation: FlightAvailableOptionsAnimationDomainModel?) {
        val stored = setAndGetUseCase.updateAndGet(isRtl(), animation?.takeIf { it.isValid })
        if (stored.isValid) {
            _emptyStateLive.value = Event(stored)
        }
    }

    private fun onResult(progress: Float, available: FlightAvailableDomainModel) {
        result = available
        recommendedProposal = available.recommendedProposal
        val proposals = getProposals()
        airportsColorReader = AirlineColors(application, proposals).resolver
        // A search stays bookable for 20 minutes after its latest proposals arrived.
        if (proposals.isNotEmpty()) {
            orderTimer.start(SEARCH_VALIDITY_MILLIS)
        }
        setProgress(progress)
        if (progress >= 1f) {
            _loadingLive.value = false
            _emptyLive.value = proposals.isEmpty()
            publishItems(isCompleted = true)
            if (proposals.isEmpty()) showNoResults()
            if (available.suggestedOriginDestinations.isNotEmpty()) {
                _sortFilterEvents.value =
                    Event(FlightListMapper.toResultList(available.suggestedOriginDestinations, searchParam))
            }
            if (proposals.isNotEmpty()) {
                _fragmentVisibleLive.value = true
                _filteredProposals.value = Event(
                    FlightPlpHeaderSortAndFilterParam(
                        available.availableRequestKey,
                        ZallaNixSortAndFilter.buildStopParam(proposals),
                        LandOnFlightPlpAmplitudeEvent(searchParam, searchSource)
                    )
                )
            }
            FlightMideLor.logPlpResultsLoaded(
                proposals.size,
                listItems.filterIsInstance<Item.ObleNia>(),
                available.statusMessage,
                false,
                available.availableRequestKey,
                searchStartedTime,
                searchParam,
                searchSource,
                recommendedProposal,
                available.suggestedOriginDestinations.size,
                null,
                currency
            )
        } else {
            publishItems(isCompleted = false)
        }
    }

    private fun onSearchFailed(resource: Resource<*>?) {
        if (resource is Resource.Failure.ServerError) FlightMideLor.logNetworkFailure()
        else FlightMideLor.logNetworkError()
        setProgress(1f)
        _loadingLive.value = false
        if (getProposals().isEmpty()) {
            _searchResponse.value = true
            _emptyLive.value = true
            emptyMessageLive.value = application.getString(R.string.area4_search_error_title)
            emptyMessageState.value = application.getString(R.string.area4_search_error_description)
            noResultsLive.value = application.getString(R.string.area4_try_again)
            noResultsState.value = R.drawable.img_generic_error
            _errorLive.value = Event(Unit)
        } else {
            publishItems(isCompleted = true)
        }
    }

    private fun showNoResults() {
        _searchResponse.value = true
        emptyMessageLive.value = application.getString(R.string.area4_no_flights_found)
        emptyMessageState.value = application.getString(R.string.area4_no_flights_found_description)
        noResultsLive.value = application.getString(R.string.area4_change_search)
        noResultsState.value = R.drawable.img_no_result
    }

    private fun setProgress(progress: Float) {
        _summaryLive.value = (progress * 100).toInt()
        val count = getProposals().size
        val messages = options?.waitingMessages
        // The waiting message follows the progress: the first empty-state message until proposals
        // arrive, then the below- or above-average message, and the completed one at the end.
        headerTitleLive.value = when {
            progress >= 1f -> messages?.complete
            count == 0 -> messages?.empty?.firstOrNull()
            progress < 0.7f -> messages?.belowAverage
            else -> messages?.aboveAverage
        }?.takeIf { it.isNotBlank() } ?: application.getString(R.string.area4_searching_flights)
        labelLive.value = application.resources.getQuantityString(R.plurals.area4_flights_found, count, count)
    }

    private fun getProposals(): List<ZallaNixDomainModel> =
        recommendedProposal.allProposals.filterIsInstance<ZallaNixDomainModel>()

    /**
     * Recommended proposals come first under their own title; the others follow under theirs.
     * While the search runs the list ends with a loading row.
     */
    private fun publishItems(isCompleted: Boolean) {
        val items = ArrayList<Item>()
        val recommended = recommendedProposal.recommended
        val others = recommendedProposal.others
        if (recommended.isNotEmpty()) {
            items.add(
                Item.TitleItem(
                    application.getString(R.string.area4_direct_flights),
                    application.getString(R.string.area4_recommended)
                )
            )
            items.addAll(toItems(recommended, 0))
            if (others.isNotEmpty()) {
                items.add(Item.TitleItem(application.getString(R.string.area4_other_flights)))
            }
        } else if (isCompleted && result?.hasRouteDirectFlight == true && others.isNotEmpty()) {
            items.add(Item.NoRecommendationItem)
        }
        items.addAll(toItems(others, recommended.size))
        if (!isCompleted) items.add(Item.LoadingItem)
        listItems.clear()
        listItems.addAll(items)
        _summaryState.value = Event(items)
    }

    private fun toItems(list: List<ObleNia>, offset: Int): List<Item> =
        list.mapIndexedNotNull { index, item ->
            when (item) {
                is ZallaNixDomainModel -> Item.ObleNia(offset + index, item)
                is FlightBannerProposalDomainModel -> Item.BannerItem(item)
                is BannerWithLinkDomainModel -> Item.BannerWithLinkItem(item)
                else -> null
            }
        }

    private fun sendUserStep() {
        viewModelScope.launch {
            try {
                addUserStepUseCase(
                    UserStepEventDomainModel(
                        "FlightList",
                        StepData.FlightStepData(
                            searchParam.origin?.iataCode,
                            searchParam.destination?.iataCode,
                            null,
                            null,
                            searchParam.dateDomainModel,
                            searchParam.returnDate,
                            searchParam.cabinClass.name,
                            searchParam.totalPassengersCount
                        )
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun viewPrices(proposal: ZallaNixDomainModel): List<PriceCurrencyItemDomainModel> = proposal.pricedCurrencies

    /**
     * A proposal without a price is sold through its call to action instead.
     */
    fun isDirectFlight(proposal: ZallaNixDomainModel): Boolean = proposal.isPriceUnavailable

    fun buyTicketsTitle(proposal: ZallaNixDomainModel): String = proposal.priceCallAction

    fun isBuyTicketVisible(proposal: ZallaNixDomainModel): Boolean = proposal.priceMessage.isNotBlank()

    fun proposalPickerFlightDetailText(proposal: ZallaNixDomainModel): CharSequence = proposal.priceMessage

    fun viewTicketsTitle(): CharSequence =
        application.resources.getQuantityString(
            R.plurals.area4_price_for_travelers,
            searchParam.totalPassengersCount,
            searchParam.totalPassengersCount
        )

    fun hasProposals(): Boolean = listItems.any { it is Item.ObleNia }

    fun updateMaxIndex(position: Int) {
        if (position > maxScrolledIndex) maxScrolledIndex = position
        _maxViewedIndex.value = maxScrolledIndex > 0
    }

    /**
     * Tapping a full-capacity proposal only shows its details.
     */
    fun selectProposal(proposal: ZallaNixDomainModel) {
        FlightMideLor.logOfflinePlpCardTap(proposal, TAP_SOURCE, searchParam, listItems)
        _sortFilterLive.value = proposal
    }

    /**
     * Proposals open only after the search is complete; until then the in-progress notice shows.
     */
    fun openProposal(proposal: ZallaNixDomainModel, index: Int) {
        if (_loadingLive.value == true) {
            FlightMideLor.logBlockedPlpCardTap()
            options?.modal?.let { _proposalsSnapshot.value = Event(it) }
            return
        }
        FlightMideLor.logOfflinePlpCardTap(proposal, TAP_SOURCE, searchParam, listItems)
        val proposals = getProposals()
        val lowestPrice = proposals.minOfOrNull { it.getTotalPrice(currency) } ?: 0.0
        setFlightFunnelPlpToPdpDataStorageUseCase(
            FlightSearchResultDetailExtraData(
                result?.availableRequestKey.orEmpty(),
                result?.statusMessage,
                proposal.proposalId,
                searchParam.origin?.iataCode.orEmpty(),
                searchParam.destination?.iataCode.orEmpty(),
                index,
                TAP_SOURCE,
                maxScrolledIndex,
                proposal.getTotalPrice(currency) - lowestPrice,
                searchParam.origin?.cityName.orEmpty(),
                searchParam.destination?.cityName.orEmpty(),
                searchParam.dateDomainModel.toDateString(),
                searchParam.tripType.name
            )
        )
        _navigationEvents.value = ActionWithResult(FlightDetailsAction, PDP_REQUEST_CODE)
    }

    fun openBanner(model: BannerWithLinkDomainModel) {
        FlightMideLor.logOfflinePlpCardTap(null, TAP_SOURCE, searchParam, listItems, model.redirectUrl)
        if (model.redirectUrl.isNotBlank()) postAction(PwaAction(model.redirectUrl, PwaSource.SEARCH))
    }

    fun openBannerWithLink(model: FlightBannerProposalDomainModel) {
        FlightMideLor.logOfflinePlpCardTap(null, TAP_SOURCE, searchParam, listItems, model.bannerUrl)
        if (model.bannerUrl.isNotBlank()) postAction(PwaAction(model.bannerUrl, PwaSource.SEARCH))
    }

    /**
     * An empty sort and filter result brings the full list back.
     */
    fun applySortAndFilter(data: FlightPlpAppliedSortAndFilterData) {
        appliedSortAndFilter = data
        searchSource = FlightSearchParam.SearchSource.SORT_FILTER
        val filtered = ZallaNixSortAndFilter().filterAndSort(
            data.sortAndFiltersParam,
            getProposals(),
            searchParam.tripType
        )
        if (filtered.isEmpty()) {
            publishItems(isCompleted = _loadingLive.value != true)
            return
        }
        val items = ArrayList<Item>()
        filtered.forEachIndexed { index, proposal -> items.add(Item.ObleNia(index, proposal)) }
        listItems.clear()
        listItems.addAll(items)
        _summaryState.value = Event(items)
    }

    fun changeDate(date: CalendarManager.SelectedDate) {
        val dateOptions = searchParam.dateOptions ?: return
        searchSource = FlightSearchParam.SearchSource.CHANGE_DATE
        searchParam = searchParam.copy(dateOptions = dateOptions.copy(departingDate = date))
        updateHeader()
        startSearch()
    }

    fun onEditSearchResult(param: FlightSearchParam?, status: Int) {
        if (status == Activity.RESULT_OK && param != null) {
            searchSource = FlightSearchParam.SearchSource.EDIT
            searchParam = param
            updateHeader()
            startSearch()
        }
    }

    /**
     * The detail screen asks for a new search when the chosen proposal is no longer available.
     */
    fun onEditResult(result: ActivityResult) {
        if (result.data?.getBooleanExtra("RESET_SEARCH_KEY", false) == true) {
            resetSearch()
        }
    }

    fun resetSearch() {
        searchSource = searchParam.source
        startSearch()
    }

    fun searchSuggestedFlight(suggestion: FlightSuggestion) {
        val dateOptions = searchParam.dateOptions
        searchParam = searchParam.copy(
            origin = suggestion.origin,
            destination = suggestion.destination,
            dateOptions = dateOptions,
        )
        searchSource = FlightSearchParam.SearchSource.SEARCHED
        updateHeader()
        startSearch()
    }

    fun onSupportClicked() {
        FlightMideLor.logContact()
        supportDelegate.sendEvent(
            PageType.FLIGHT_PLP,
            SupportParam(
                supportDelegate.supportDomainModel,
                SupportAmplitudeProperties(
                    PageType.FLIGHT_PLP,
                    searchParam.destination?.iataCode.orEmpty(),
                    searchParam.origin?.iataCode.orEmpty(),
                    searchParam.destination?.cityName.orEmpty(),
                    searchParam.origin?.cityName.orEmpty(),
                    searchParam.dateDomainModel.toDateString(),
                    searchParam.tripType.name
                )
            )
        ) { }
    }

    fun onBackClicked() {
        notifyFinish()
    }

    fun onActionsClicked() {
        _searchEvent.value = Event(searchParam)
    }

    /**
     * After a failed search this retries; with no results it opens the edit sheet.
     */
    fun onPrimaryButtonClicked() {
        if (result == null) onRetryClicked() else onActionsClicked()
    }

    fun onRetryClicked() {
        startSearch()
    }

    override fun onResume() {
        super.onResume()
        orderTimer.addOnFinishListener(orderTimerListener)
    }

    override fun onPause() {
        super.onPause()
        orderTimer.removeOnFinishListener(orderTimerListener)
    }

    companion object {
        private const val SEARCH_VALIDITY_MILLIS = 1200000L
        private const val PDP_REQUEST_CODE = 892
        private const val TAP_SOURCE = "Not CTA"
    }
}
