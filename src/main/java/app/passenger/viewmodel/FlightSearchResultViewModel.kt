/*
 * Runs a flight search results screen and keeps its list, header, progress and empty-state fields
 * up to date as a search polls for results. Each search goes through startSearch, which cancels
 * any earlier job, clears the shared fields and collects a polling flow; every Success emission
 * replaces listItems and proposalGroups. All other methods read these two fields: publishProposals
 * and buildItemList turn proposalGroups into rows, while getFlightList, hasProposals,
 * selectProposal and applySortAndFilter read listItems. The view observes the MutableLiveData
 * fields and the one-shot Event wrappers, and user actions come back through the public on…
 * methods. The order timer starts once results exist, and its finish listener is attached only
 * between onResume and onPause.
 */
package app.passenger.viewmodel

import attribution.BranchEventType as SearchAnalyticsEvent
import android.app.Activity
import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.common.presentation.support.SupportAmplitudeProperties
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.flight_plp.data.LandOnFlightPlpAmplitudeEvent
import app.nordavio.flight_plp.presentation.entity.FlightPlpAppliedSortAndFilterData
import app.nordavio.flight_plp.presentation.entity.FlightPlpHeaderSortAndFilterParam
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersStopParam
import app.nordavio.navigation.Action.FlightPdpModule.FlightSearchResultDetailExtraData
import app.domain.model.ObleNia as ProposalListItem
import app.domain.model.Resource
import app.domain.model.StepData as UserStep
import app.domain.model.UserStepEventDomainModel as UserStepEvent
import app.usecase.GetSettingsUseCase as GetContactOptionsUseCase
import app.usecase.GetCurrencyUseCase
import app.usecase.AddUserStepUseCase as UserStepEventUseCase
import coreres.R
import app.common.observable.Event
import flightres.R as FlightR
import model.TripType
import app.funnel.usecase.SetFlightFunnelPlpToPdpDataStorageUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.navigation.Destination
import app.navigation.ActionWithResult as NavigationCommand
import app.navigation.FlightDetailsAction as PdpDestination
import order3.OrderTimer
import midelor.FlightMideLor as SearchAnalytics
import app.flight.domain.FlightAvailableOptionsDomainModel as AvailableOptions
import app.flight.domain.BannerWithLinkDomainModel as BannerData
import app.flight.domain.FlightAvailableOptionsWaitingMessagesDomainModel as ContactOptions
import app.flight.domain.FlightAvailableOptionsAnimationDomainModel as LoadingAnimation
import app.flight.domain.FlightBannerProposalDomainModel
import app.flight.domain.RecommendedProposalDomainModel as ProposalGroups
import app.flight.domain.FlightAvailableOptionsModalDomainModel as SearchInProgressMessage
import app.nordavio.usecase.GetAvailableOptionsUseCase
import app.nordavio.usecase.SearchResultsUseCase as GetAvailableUseCase
import app.nordavio.usecase.SetAndGetUseCase as GetLoadingAnimationUseCase
import flight.plp.ui.SearchResultAdapter.Item as ListItem
import flightlist.ZallaNixSortAndFilter as SortFilterHelper
import app.model.FlightSortBy as SortType
import support.EventQueue
import support.SupportHost
import app.pagetype.PageType as SupportScreen
import app.booking.model.ScreenSource
import app.flight.mapper.FlightListMapper
import labels.EnumLabels
import telnotra.FlightSuggestion
import telnotra.FlightsSuggestionData
import app.tooltip.AirlineColors as SearchState
import app.tooltip.isRtl as currentLanguage
import app.navigation.PwaAction
import app.navigation.PwaSource
import java.util.concurrent.CancellationException

/**
 * The searchParam constructor argument only seeds the mutable searchParam property. The init block
 * starts a search right away, so every dependency must be ready when the ViewModel is built.
 */
class FlightSearchResultViewModel(
    private val context: Application,
    private val getAvailableUseCase: GetAvailableUseCase,
    getCurrencyUseCase: GetCurrencyUseCase,
    private val orderTimer: OrderTimer,
    searchParam: FlightSearchParam,
    private val getAvailableOptionsUseCase: GetAvailableOptionsUseCase,
    private val getContactOptionsUseCase: GetContactOptionsUseCase,
    private val getAvailableLoadingAnimationUseCase: GetLoadingAnimationUseCase,
    private val userStepEventUseCase: UserStepEventUseCase,
    private val setFlightFunnelPlpToPdpDataStorageUseCase: SetFlightFunnelPlpToPdpDataStorageUseCase
) : LegacyBaseViewModel(context), SupportHost {

    /**
     * Stays null until getAvailableOptionsUseCase returns Success. startSearch never clears it, so
     * a later search whose options call fails reuses the options from the previous search. Every
     * reader has a fallback for null: a poll count of 10, an interval of 6 s, and resource
     * strings.
     */
    private var availableOptions: AvailableOptions? = null
    /**
     * Holds the largest index reported through updateSelectedIndex. It is reset to 0 for each
     * search and passed to the detail screen as parentIndex.
     */
    private var selectedIndex: Int = 0
    /**
     * Copied from response.hasRouteDirectFlight. While it is false, the direct header, indirect
     * header and separator helpers all add nothing.
     */
    private var directFlightsOnly = false
    /**
     * Lets startSearch cancel the running search, so only one collector writes the shared fields
     * at a time.
     */
    private var searchJob: Job? = null

    /**
     * Replaced by edits, date changes and suggestions. A search only reads it and never changes
     * it.
     */
    var searchParam: FlightSearchParam = searchParam
        private set

    /**
     * Backs all three SupportHost members and sendSupportEvent.
     */
    private val supportHandler = EventQueue(ScreenSource.Plp)
    private val _searchParamEvent = MutableLiveData<Event<FlightSearchParam>>()
    val searchParamEvent: LiveData<Event<FlightSearchParam>> = _searchParamEvent
    private val _proposals = MutableLiveData<Event<List<ListItem>>>()
    val proposals: LiveData<Event<List<ListItem>>> = _proposals
    private val _navigationEvent = MutableLiveData<Event<Int>>()
    val navigationEvent: LiveData<Event<Int>> = _navigationEvent
    private val _filterEvent = MutableLiveData<Event<Int>>()
    val filterEvent: LiveData<Event<Int>> = _filterEvent
    private val _sortEvent = MutableLiveData<Event<Unit>>()
    val sortEvent: LiveData<Event<Unit>> = _sortEvent
    private val _searchExpired = MutableLiveData<Event<Unit>>()
    val searchExpired: LiveData<Event<Unit>> = _searchExpired
    private val _searchInProgressEvent = MutableLiveData<Event<SearchInProgressMessage>>()
    val searchInProgressEvent: LiveData<Event<SearchInProgressMessage>> = _searchInProgressEvent
    /**
     * Progress as a percentage from 0 to 100, converted from the 0..1 fraction the search reports.
     */
    private val _progress = MutableLiveData(0)
    val progress: LiveData<Int> = _progress
    private val _sortFilterHeader = MutableLiveData<Event<FlightPlpHeaderSortAndFilterParam>>()
    val sortFilterHeader: LiveData<Event<FlightPlpHeaderSortAndFilterParam>> = _sortFilterHeader

    /**
     * Set from searchParam at construction and changed only in onEditSearchResult.
     * updateSearchLabel and tripTypeIcon branch on it, not on searchParam.
     */
    val flightType = MutableLiveData(searchParam.dateOptions?.tripType)
    val headerTitle = MutableLiveData("")
    val isSearching = MutableLiveData(false)
    val hasResults = MutableLiveData(false)
    val isErrorState = MutableLiveData(false)
    val isSortFilterVisible = MutableLiveData(false)
    val origin = MutableLiveData(searchParam.origin?.iataCode)
    val destination = MutableLiveData(searchParam.destination?.iataCode)
    /**
     * Holds the dates around the selected departure for one-way trips. For other trip types it
     * holds an empty list.
     */
    val flightList = MutableLiveData<List<Any>>(emptyList())

    /**
     * Both keys are cleared when a search starts and filled from each Success emission. This keeps
     * a proposal opened during a new search from carrying keys from the old one.
     */
    private var searchKey: String = ""
    private var sessionId: String = ""
    /**
     * Read once at construction. All price comparisons in selectProposal use this currency.
     */
    private val currency = getCurrencyUseCase.getCurrency()

    private val _navigateToPdp = MutableLiveData<NavigationCommand>()
    val navigateToPdp: LiveData<NavigationCommand> = _navigateToPdp
    val selectedProposal = MutableLiveData<ZallaNixDomainModel>()

    /**
     * Tags search analytics with the entry point. Each public search trigger sets it before the
     * search starts, and resetSearchInternal sets it back from searchParam.source.
     */
    var searchSource: FlightSearchParam.SearchSource = searchParam.source
        private set

    val summaryTitle = MutableLiveData("")
    val summarySubtitle = MutableLiveData("")
    val titleText = MutableLiveData("")

    /**
     * The initializer writes the backing field directly, so construction does not run this setter.
     * Every later assignment, even of the same date, sends a sort event, restarts the search and
     * refreshes the calendar strip, in that order.
     */
    var selectedDate: CalendarManager.SelectedDate? = searchParam.dateOptions?.departingDate
        set(value) {
            field = value
            _sortEvent.value = Event(Unit)
            startSearch()
            updateCalendarDates(value)
        }

    /**
     * The latest emission's allProposals in server order, banners included. Published rows are
     * built from proposalGroups instead, so this list and the visible rows can differ.
     */
    private val listItems = ArrayList<ListItem>()
    val actionIcon = MutableLiveData(R.drawable.ic_retry)
    val actionText = MutableLiveData("")
    val emptyIcon = MutableLiveData(R.drawable.ic_no_flight)
    val emptyTitle = MutableLiveData("")
    val emptyDescription = MutableLiveData("")
    val buttonText = MutableLiveData("")
    val tripTypeIcon = MutableLiveData(
        if (flightType.value == TripType.ONE_WAY) R.drawable.ic_one_way else R.drawable.ic_round_trip
    )
    private val _defaultLoadingAnimation = MutableLiveData<Event<LoadingAnimation>>()
    val defaultLoadingAnimation: LiveData<Event<LoadingAnimation>> = _defaultLoadingAnimation
    private val _loadingAnimation = MutableLiveData<Event<LoadingAnimation>>()
    val loadingAnimation: LiveData<Event<LoadingAnimation>> = _loadingAnimation
    private val _sortFilterEvents = MutableLiveData<Event<FlightsSuggestionData>>()
    val sortFilterEvents: LiveData<Event<FlightsSuggestionData>> = _sortFilterEvents

    /**
     * When the timer expires, this tells the view the search is stale and resets the timer so it
     * does not fire again until it is restarted.
     */
    private val timerCallback = object : OrderTimer.OnFinishListener {
        override fun onFinish() {
            _searchExpired.value = Event(Unit)
            orderTimer.reset()
        }
    }

    /**
     * Summary built from the current proposals. It is replaced with an empty summary when a search
     * starts and rebuilt only on a final publish or a filtered publish. getSearchSummary exposes
     * it.
     */
    private var adapterData = SearchState(context, emptyList())
    private var proposalGroups = ProposalGroups()

    /**
     * The label and calendar strip are set up before startSearch. The first two analytics calls
     * run once per ViewModel, while startSearch logs a submission for every search.
     */
    init {
        SearchAnalytics.logSearch(this.searchParam)
        SearchAnalytics.trackBranchEvent(SearchAnalyticsEvent.SEARCH, this.searchParam, context)
        updateSearchLabel(this.searchParam)
        updateCalendarDates(this.searchParam.dateOptions?.departingDate)
        startSearch()
    }

    /**
     * date replaces only departingDate. When searchParam.dateOptions is null it stays null.
     */
    private fun updateSearchParamDate(date: CalendarManager.SelectedDate?) {
        searchParam = searchParam.copy(
            dateOptions = searchParam.dateOptions?.copy(
                departingDate = date
            )
        )
        // Assigning selectedDate runs its setter, so this line alone restarts the search.
        // searchParam must be copied first so the new search sees the new date.
        selectedDate = date
    }

    /**
     * Missing origin or destination names and cities become empty strings. The event is sent
     * through supportHandler with a callback that does nothing.
     */
    private fun openSupport() {
        val screen = SupportScreen.FLIGHT_PLP
        val supportModel = supportDomainModel
        val properties = SupportAmplitudeProperties(
            screen,
            searchParam.destination?.name.orEmpty(),
            searchParam.origin?.name.orEmpty(),
            searchParam.destination?.cityName.orEmpty(),
            searchParam.origin?.cityName.orEmpty(),
            searchParam.dateDomainModel.toDateString(),
            EnumLabels.tripTypeLabel(searchParam.tripType)
        )
        sendSupportEvent(screen, SupportParam(supportModel, properties)) {}
    }

    /**
     * Each text falls back to a resource string when the server value is missing or blank. The
     * empty list is accepted only when it has exactly two entries, because updateProgressTitles
     * reads indexes 0 and 1. For example, a server list of three strings is replaced by the two
     * default strings.
     */
    private fun getContactOptions(): ContactOptions {
        val data = availableOptions?.waitingMessages
        val items = data?.empty?.takeIf { it.size == 2 }
            ?: listOf(
                resourceString(R.string.SEARCHING_FLIGHTS_TITLE),
                resourceString(R.string.SEARCHING_FLIGHTS_SUBTITLE)
            )
        val phone = data?.belowAverage?.takeIf { it.isNotBlank() }
            ?: resourceString(R.string.LOADING_EARLY_MESSAGE)
        val email = data?.aboveAverage?.takeIf { it.isNotBlank() }
            ?: resourceString(R.string.LOADING_LATE_MESSAGE)
        val hours = data?.complete?.takeIf { it.isNotBlank() }
            ?: resourceString(R.string.LOADING_COMPLETED_MESSAGE)
        return ContactOptions(items, phone, email, hours)
    }

    /**
     * Everything before launch runs synchronously. With proposalGroups freshly emptied,
     * filterProposalItems publishes a list holding only the loading row, so the view clears at
     * once. The coroutine then loads options, starts the animation and collects the polling flow
     * until it completes or is cancelled.
     */
    private fun startSearch() {
        SearchAnalytics.logSearchSubmitted(searchParam, searchSource)
        sendUserStepEvent()
        val startTime = System.currentTimeMillis()
        var isCancelled = false
        // Cancelled before the shared fields are reset, so only the new job writes to them from
        // here on.
        searchJob?.cancel()
        searchKey = ""
        sessionId = ""
        directFlightsOnly = false
        listItems.clear()
        // The timer stays stopped until the new search produces at least one item.
        orderTimer.reset()
        proposalGroups = ProposalGroups()
        hasResults.value = false
        isErrorState.value = false
        resetSelectedIndex()
        filterProposalItems()
        searchJob = viewModelScope.launch {
            try {
                isSearching.value = true
                isSortFilterVisible.value = false
                adapterData = SearchState(context, emptyList())
                updateProgressTitles(0f)
                setProgressValue(0)
                // The default animation is fetched only once per ViewModel and is kept only if it
                // is valid.
                if (_defaultLoadingAnimation.value == null) {
                    val animation = getAvailableLoadingAnimationUseCase.updateAndGet(currentLanguage(), null)
                    if (animation.isValid) {
                        _defaultLoadingAnimation.value = Event(animation)
                    }
                }
                val searchRequest = searchParam.buildSearchRequest()
                // Waits for the options call on the IO dispatcher before polling, because the poll
                // count, interval and texts come from it. Any exception is printed and swallowed,
                // so the search continues with the earlier or null options.
                awaitAll(
                    async(Dispatchers.IO) {
                        try {
                            val result = getAvailableOptionsUseCase()
                            if (result is Resource.Success) {
                                availableOptions = result.data
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                )
                // The animation request runs as a child coroutine and is not awaited, so polling
                // starts without waiting for it.
                if (availableOptions != null) {
                    try {
                        launch {
                            try {
                                _loadingAnimation.value = Event(
                                    getAvailableLoadingAnimationUseCase.updateAndGet(
                                        currentLanguage(),
                                        availableOptions?.animation
                                    )
                                )
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Without options, the search polls 10 times at 6 × 1000 = 6000 ms. For example,
                // options with a repeatCount of 5 and intervalInSeconds of 3 give 5 polls at 3000
                // ms.
                val maxRequests = availableOptions?.repeatCount ?: 10
                // interval is given in seconds
                val interval = (availableOptions?.intervalInSeconds ?: 6) * 1000L
                val searchFlow = getAvailableUseCase.observeSearch(searchRequest, maxRequests, interval)
                // Each Success emission is a full snapshot. listItems and proposalGroups are
                // replaced, not appended to.
                searchFlow.collect { result ->
                    when (result) {
                        is Resource.Success -> {
                            val (progressValue, response) = result.data
                            // The fraction is scaled to a percentage. For example, 0.45 becomes
                            // 45.
                            setProgressValue((100 * progressValue).toInt())
                            searchKey = response.availableRequestKey
                            sessionId = response.statusMessage
                            directFlightsOnly = response.hasRouteDirectFlight
                            listItems.clear()
                            proposalGroups = response.recommendedProposal
                            // The index stored in each ObleNia is its position in
                            // proposalGroups.allProposals, and that count includes banners.
                            response.recommendedProposal.allProposals.forEachIndexed { index, item ->
                                if (item is ZallaNixDomainModel) {
                                    listItems.add(ListItem.ObleNia(index, item))
                                } else if (item is BannerData) {
                                    listItems.add(ListItem.BannerWithLinkItem(item))
                                } else if (item is FlightBannerProposalDomainModel) {
                                    listItems.add(ListItem.BannerItem(item))
                                }
                            }
                            // Suggested routes are sent only with the completed response, and only
                            // when there are any.
                            if (response.isCompleted && response.suggestedOriginDestinations.isNotEmpty()) {
                                _sortFilterEvents.value = Event(FlightListMapper.toResultList(response.suggestedOriginDestinations, searchParam))
                            }
                            // The timer is started on every non-empty emission, not just the
                            // first.
                            if (listItems.isNotEmpty()) {
                                // 20 minutes
                                orderTimer.start(1200000L)
                            }
                            hasResults.value = listItems.isNotEmpty()
                            // An incomplete response is published with a trailing loading row. The
                            // completed one is published as final and rebuilds adapterData.
                            publishProposals(response.isCompleted)
                            if (response.isCompleted) {
                                SearchAnalytics.trackBranchEvent(
                                    SearchAnalyticsEvent.VIEW_ITEMS,
                                    searchParam,
                                    context
                                )
                            }
                            // publishProposals has just set the titles for a progress of 1. This
                            // call runs after it, so the real progress decides the final titles.
                            updateProgressTitles(progressValue)
                        }
                        is Resource.Failure.NetworkError -> {
                            SearchAnalytics.logNetworkError()
                            setProgressValue(100)
                            showProposalsUnfiltered()
                        }
                        is Resource.Failure -> {
                            // Server errors log the result itself. Any other failure logs a
                            // generic network failure.
                            if (result is Resource.Failure.ServerError) {
                                SearchAnalytics.logResourceError(result)
                            } else {
                                SearchAnalytics.logNetworkFailure()
                            }
                            // If earlier emissions produced proposals, showNoResults publishes
                            // them as final instead of showing the error state.
                            hasResults.value = listItems.isNotEmpty()
                            setProgressValue(100)
                            showNoResults()
                        }
                    }
                }
            } catch (e: CancellationException) {
                e.printStackTrace()
                isCancelled = true
            } catch (e: Exception) {
                SearchAnalytics.logError(e)
                e.printStackTrace()
                showNoResults()
            }
            // Runs once the flow has completed or failed. It clears the searching flag, logs the
            // result counts and keys, and then builds the sort/filter header from the final
            // listItems.
            if (!isCancelled) isSearching.value = false
            if (!isCancelled) {
                SearchAnalytics.logPlpResultsLoaded(
                    getProposalCount(),
                    getFlightList(),
                    sessionId,
                    isErrorState.value,
                    searchKey,
                    startTime,
                    searchParam,
                    searchSource,
                    proposalGroups,
                    0,
                    null,
                    currency
                )
                updateSortFilterHeader()
            }
        }
    }

    /**
     * Produces "<month name> <day>". For example, a month named "March" and day 5 give "March 5".
     * A null date gives an empty string.
     */
    private fun formatDateLabel(value: CalendarManager.SelectedDate?): String {
        if (value != null) {
            val day = value.dayInMonth
            return "${value.month.monthInfo.name} $day"
        }
        return ""
    }

    private fun resetSelectedIndex() {
        selectedIndex = 0
    }

    /**
     * Fire-and-forget. The step uses the origin and destination LiveData values and the current
     * searchParam, and failures are only printed.
     */
    private fun sendUserStepEvent() {
        viewModelScope.launch {
            try {
                val step = UserStep.FlightStepData(
                    origin.value,
                    destination.value,
                    null,
                    null,
                    searchParam.dateDomainModel,
                    searchParam.returnDate,
                    searchParam.cabinClass.type,
                    searchParam.totalPassengersCount
                )
                userStepEventUseCase(UserStepEvent("FlightList", step))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * With no proposals, the title is the first waiting text. Otherwise the title follows
     * progress: 1 gives the complete text, 0.5 the below-average text, and 0.8 the above-average
     * text. The subtitle is chosen by count: 1 and 2 have their own strings, 5 uses the
     * few-flights string, 12 uses the many-flights string, and 0 falls through to the second
     * waiting text. titleText is cleared only at progress 0.
     */
    private fun updateProgressTitles(progress: Float) {
        if (progress == 0f) {
            titleText.value = ""
        }
        val proposalCount = getProposalCount()
        val contactOptions = getContactOptions()
        if (proposalCount == 0) {
            summaryTitle.value = contactOptions.empty[0]
        } else {
            summarySubtitle.value = resourceString(R.string.NO_FLIGHTS_FOUND)
            if (progress == 1f) {
                summaryTitle.value = contactOptions.complete
            } else if (progress < 0.7f) {
                summaryTitle.value = contactOptions.belowAverage
            } else if (progress >= 0.7f) {
                summaryTitle.value = contactOptions.aboveAverage
            }
        }
        val subtitle = when {
            proposalCount == 1 -> formatString(R.string.ONE_FLIGHT_FOUND, proposalCount)
            proposalCount == 2 -> formatString(R.string.TWO_FLIGHTS_FOUND, proposalCount)
            proposalCount in 3..10 -> formatString(R.string.FEW_FLIGHTS_FOUND, proposalCount)
            proposalCount < 11 -> contactOptions.empty[1]
            else -> formatString(R.string.MANY_FLIGHTS_FOUND, proposalCount)
        }
        summarySubtitle.value = subtitle
    }

    private fun setProgressValue(value: Int) {
        _progress.value = value
    }

    /**
     * A missing adult count counts as 1 and missing children or infants as 0. For example, 2
     * adults and 1 child give 3 and the plural string, while 1 traveler gives the singular string.
     * The date part depends on flightType, so callers must update flightType first.
     */
    private fun updateSearchLabel(searchParam: FlightSearchParam) {
        val options = searchParam.flightOptions
        val date = searchParam.dateOptions
        val travelersCount = (options?.adultsCount ?: 1) + (options?.childrenCount
            ?: 0) + (options?.infantsCount ?: 0)
        val cabinClass = options?.cabinClass?.getText(context)

        val travelers = if (travelersCount > 1) {
            context.resources.getString(R.string.TRAVELERS_COUNT, travelersCount.toString())
        } else {
            context.resources.getString(R.string.ONE_TRAVELER)
        }
        val departureDate = formatDateLabel(date?.departingDate)
        val returnDate = formatDateLabel(date?.returningDate)

        val searchDate =
            if (flightType.value == TripType.ONE_WAY)
                "$departureDate \u2502 $cabinClass \u2502 $travelers"
            else
                "$departureDate - $returnDate \u2502 $cabinClass \u2502 $travelers"

        headerTitle.value = searchDate
    }

    /**
     * A null date leaves flightList as it is. Any non-null date replaces it, with an empty list
     * when the trip is not one-way.
     */
    private fun updateCalendarDates(date: CalendarManager.SelectedDate?) {
        if (date != null) {
            val listDateDepartureFlights = ArrayList<Any>()
            if (searchParam.dateOptions?.tripType == TripType.ONE_WAY) {
                listDateDepartureFlights.addAll(CalendarManager.getSurroundingDates(context, date))
            }
            flightList.value = listDateDepartureFlights
        }
    }

    /**
     * While a search is running, a tap only shows the search-in-progress modal. Otherwise the tap
     * builds the detail payload, stores it, and then posts the navigation command.
     */
    private fun selectProposal(
        model: ZallaNixDomainModel,
        filterPosition: Int,
        ctaText: String
    ) {
        if (isSearching.value == true) {
            SearchAnalytics.logBlockedPlpCardTap()
            _searchInProgressEvent.value = Event(buildErrorMessage())
            return
        }
        SearchAnalytics.logOfflinePlpCardTap(model, ctaText, searchParam, listItems)
        // Direct-sale proposals are sold through their call to action and never reach the detail
        // screen.
        if (isDirect(model)) {
            return
        }
        val searchKey: String = this.searchKey
        val sessionId: String = this.sessionId
        val id: String = model.proposalId
        val flightCodes = searchParam.origin?.iataCode.orEmpty()
        val airlineLogo = searchParam.destination?.iataCode.orEmpty()
        // The index is capped at the list size. For example, a selectedIndex of 7 with 5 items
        // gives 5.
        val parentIndex = if (selectedIndex < listItems.size) selectedIndex else listItems.size

        val price = model.getTotalPrice(currency)
        // The cheapest price is taken over all flights in the latest snapshot, not the filtered
        // view. For example, a price of 250 with a cheapest of 200 gives 50. With no flights, the
        // cheapest counts as 0, so the difference equals the price.
        val cheapestProposal = getFlightList().minByOrNull { it.proposal.getTotalPrice(currency) }
        val cheapestPrice = cheapestProposal?.proposal?.getTotalPrice(currency) ?: 0.0
        val priceDifference = price - cheapestPrice

        val departureDate = searchParam.dateDomainModel.toDateString()
        val originCity = searchParam.origin?.cityName ?: ""
        val destinationCity = searchParam.destination?.cityName ?: ""
        val travelers = EnumLabels.tripTypeLabel(searchParam.tripType)
        val config = FlightSearchResultDetailExtraData(
            searchKey,
            sessionId,
            id,
            flightCodes,
            airlineLogo,
            filterPosition,
            ctaText,
            parentIndex,
            priceDifference,
            originCity,
            destinationCity,
            departureDate,
            travelers
        )

        // The payload is stored before navigation so it is in place when the detail screen opens.
        setFlightFunnelPlpToPdpDataStorageUseCase(config)
        _navigateToPdp.value = NavigationCommand(PdpDestination, 892)
    }

    /**
     * Sets only the two texts. The icon, action and isErrorState are left unchanged.
     */
    private fun showNoResultsMessages() {
        emptyTitle.value = context.resources.getString(R.string.NO_FLIGHTS_FOUND)
        emptyDescription.value = context.resources.getString(R.string.NO_FLIGHTS_FOUND_DESCRIPTION)
    }

    /**
     * Shows the error state only when listItems holds no flights. Partial results are published as
     * final instead.
     */
    private fun showNoResults() {
        if (!hasProposals()) {
            isErrorState.value = true
            emptyIcon.value = FlightR.drawable.ic_search_error
            emptyTitle.value = context.resources.getString(R.string.SEARCH_ERROR_TITLE)
            emptyDescription.value = context.resources.getString(R.string.SEARCH_ERROR_DESCRIPTION)
            actionIcon.value = R.drawable.ic_retry
            actionText.value = context.resources.getString(R.string.TRY_AGAIN)
            buttonText.value = context.resources.getString(R.string.CHANGE_SEARCH)
        } else {
            publishProposals(true)
        }
    }

    /**
     * A final list with no flight proposals starts with the direct header and the
     * no-recommendation separator. A final list with flights, or a partial list, gets the direct
     * header only when recommended is non-empty. Others always follow under the indirect header.
     * For example, when directFlightsOnly is true, a final list with no flights and others [a, b]
     * gives Direct title, separator, Indirect title, a, b.
     */
    private fun buildItemList(isWholeData: Boolean): List<ListItem> {
        val items = ArrayList<ListItem>()
        if (isWholeData) {
            if (!proposalGroups.hasFlightProposals) {
                addDirectFlightsHeader(items)
                addDefaultSeparator(items)
            } else if (proposalGroups.recommended.isNotEmpty()) {
                addDirectFlightsHeader(items)
            }

            if (proposalGroups.recommended.isNotEmpty()) {
                items.addAll(toListItems(proposalGroups.recommended))
            }
        } else if (proposalGroups.recommended.isNotEmpty()) {
            addDirectFlightsHeader(items)
            items.addAll(toListItems(proposalGroups.recommended))
        }

        if (proposalGroups.others.isNotEmpty()) {
            addIndirectFlightsHeader(items)
            items.addAll(toListItems(proposalGroups.others))
        }
        return items
    }

    /**
     * Publishes the given list as flat rows, with no headers and no loading row. The summary is
     * still built from every flight in listItems. An empty list sets the no-flights texts but not
     * isErrorState.
     */
    private fun showFilteredProposals(list: List<ProposalListItem>) {
        updateProgressTitles(1f)
        val items = ArrayList<ListItem>()
        items.addAll(toListItems(list))
        adapterData = SearchState(context, getFlightList().map { it.proposal })
        if (list.isEmpty()) {
            showNoResultsMessages()
        }
        _proposals.value = Event(items)
    }

    /**
     * Adds a title row with a description, and only when directFlightsOnly is set.
     */
    private fun addDirectFlightsHeader(list: MutableList<ListItem>) {
        if (!directFlightsOnly) return
        val title = context.resources.getString(R.string.DIRECT_FLIGHTS)
        val description = context.resources.getString(R.string.recommended_exclamation_mark)
        list.add(ListItem.TitleItem(title, description))
    }

    /**
     * isWholeData marks the final result. A partial list ends with exactly one Loading item. Only
     * the final list refreshes the summary in adapterData and may show the no-flights messages,
     * and only when proposalGroups.allProposals is empty.
     */
    private fun publishProposals(isWholeData: Boolean) {
        updateProgressTitles(1f)
        val items = ArrayList<ListItem>()
        items.addAll(buildItemList(isWholeData))
        if (!isWholeData) {
            // keep a single loading item at the end while results are still coming
            if (items.none { it is ListItem.LoadingItem }) {
                items.add(ListItem.LoadingItem)
            }
        } else {
            adapterData = SearchState(context, getFlightList().map { it.proposal })
        }
        // Checks allProposals rather than the built rows, so a final list containing only banners
        // does not show the no-flights texts.
        if (proposalGroups.allProposals.isEmpty() && isWholeData) {
            showNoResultsMessages()
        }
        _proposals.value = Event(items)
    }

    /**
     * The indirect title has no description, unlike the direct one.
     */
    private fun addIndirectFlightsHeader(list: MutableList<ListItem>) {
        if (!directFlightsOnly) return
        val title = context.resources.getString(R.string.INDIRECT_FLIGHTS)
        list.add(ListItem.TitleItem(title))
    }

    /**
     * Used for network errors. With no flights, it shows the no-available-flights state, and the
     * action text is the call-support string followed directly by the mobile number from the
     * settings use case. With flights, it publishes them as final.
     */
    private fun showProposalsUnfiltered() {
        updateProgressTitles(1f)
        if (!hasProposals()) {
            isErrorState.value = true
            emptyIcon.value = R.drawable.ic_no_flight
            emptyTitle.value = context.resources.getString(R.string.NO_AVAILABLE_FLIGHTS_TITLE)
            emptyDescription.value = context.resources.getString(R.string.NO_AVAILABLE_FLIGHTS_DESCRIPTION)
            actionIcon.value = R.drawable.ic_support
            actionText.value = context.resources.getString(R.string.CALL_SUPPORT) +
                    getContactOptionsUseCase().mobileNumber
            buttonText.value = context.resources.getString(R.string.CHANGE_SEARCH)
        } else {
            publishProposals(true)
        }
    }

    /**
     * The no-recommendation row is added only when directFlightsOnly is set.
     */
    private fun addDefaultSeparator(list: MutableList<ListItem>) {
        if (!directFlightsOnly) return
        list.add(ListItem.NoRecommendationItem)
    }

    /**
     * Publishes the current groups as a partial list. Called on search start with empty groups,
     * this gives just the loading row.
     */
    private fun filterProposalItems() {
        publishProposals(false)
    }

    /**
     * Keeps only flight rows, in listItems order. Banners are skipped.
     */
    private fun getFlightList(): List<ListItem.ObleNia> =
        listItems.filterIsInstance<ListItem.ObleNia>()

    private fun getProposalCount(): Int = getFlightList().size

    /**
     * Each text falls back to a resource string when the server value is missing or blank.
     */
    private fun buildErrorMessage(): SearchInProgressMessage {
        val data = availableOptions?.modal
        val title = data?.title?.takeIf { it.isNotBlank() }
            ?: resourceString(R.string.SEARCH_IN_PROGRESS_TITLE)
        val description = data?.desc?.takeIf { it.isNotBlank() }
            ?: resourceString(R.string.SEARCH_IN_PROGRESS_DESCRIPTION)
        val button = data?.buttonTitle?.takeIf { it.isNotBlank() }
            ?: resourceString(R.string.SEARCH_IN_PROGRESS_BUTTON)
        return SearchInProgressMessage(title, description, button)
    }

    /**
     * Runs only when no filters are applied. The parameter shadows the field: this.listItems is
     * the snapshot, and listItems is the sorted list being built. The first link banner is
     * inserted at the index it had in the snapshot. For example, a banner at index 3 goes in at
     * position 3.
     */
    private fun insertBannerItem(
        appliedSortAndFilterData: FlightPlpAppliedSortAndFilterData,
        listItems: MutableList<ProposalListItem>,
    ) {
        if (!appliedSortAndFilterData.hasAppliedFilters()) {
            this.listItems.indexOfFirst { it is ListItem.BannerWithLinkItem }
                .takeIf { it != -1 }
                ?.let { bannerIndex ->
                    val bannerItem = this.listItems[bannerIndex] as ListItem.BannerWithLinkItem
                    listItems.add(bannerIndex, bannerItem.banner)
                }
        }
    }

    /**
     * Hides the header when there are no flights. Otherwise it builds stop options from every
     * flight in listItems and posts them with the current searchKey.
     */
    private fun updateSortFilterHeader() {
        if (!hasProposals()) {
            isSortFilterVisible.value = false
        } else {
            isSortFilterVisible.value = true
            val stopParam: FlightSortAndFiltersStopParam =
                SortFilterHelper.buildStopParam(getFlightList().map { it.proposal })
            val event = LandOnFlightPlpAmplitudeEvent(searchParam, searchSource)
            _sortFilterHeader.value =
                Event(FlightPlpHeaderSortAndFilterParam(searchKey, stopParam, event))
        }
    }

    /**
     * Indexes restart at 0 on each call. In buildItemList, each group's rows are therefore
     * numbered within that group, unlike the allProposals indexes stored in listItems. Items of
     * any other type are dropped.
     */
    private fun toListItems(items: List<ProposalListItem>): List<ListItem> {
        val mapped = ArrayList<ListItem>()
        items.forEachIndexed { index, item ->
            if (item is ZallaNixDomainModel) {
                mapped.add(ListItem.ObleNia(index, item))
            } else if (item is BannerData) {
                mapped.add(ListItem.BannerWithLinkItem(item))
            } else if (item is FlightBannerProposalDomainModel) {
                mapped.add(ListItem.BannerItem(item))
            }
        }
        return mapped
    }

    /**
     * Blank URLs are ignored and not logged. Banner taps pass null for the model and the
     * call-to-action text.
     */
    private fun openUrlIfPresent(
        url: String,
        model: ZallaNixDomainModel?,
        ctaText: String?
    ) {
        if (url.isBlank()) {
            return
        }
        SearchAnalytics.logOfflinePlpCardTap(model, ctaText, searchParam, listItems)
        navigate(PwaAction(url, PwaSource.NONE))
    }

    private fun resourceString(resId: Int): String {
        return context.getString(resId)
    }

    /**
     * Applies each span over the first occurrence of toSpan. For example, in the text "Only 3
     * seats left" with toSpan "3", start is 5 and end is 6.
     */
    private fun buildSpannedText(text: String, toSpan: String, spans: List<Any>): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        val start = text.indexOf(toSpan)
        val end = toSpan.length + start
        for (style in spans) {
            spannable.setSpan(style, start, end, 18)
        }
        return spannable
    }

    private fun formatString(resId: Int, param: Int): String {
        return context.getString(resId, param)
    }

    fun onEditSearchClick() {
        _searchParamEvent.value = Event(searchParam)
    }

    /**
     * Retries in the error state. If there are no results yet, it opens the search editor instead.
     * When results exist, it does nothing.
     */
    fun onLoadingClick() {
        if (isErrorState.value == true) {
            startSearch()
        } else if (hasResults.value == false) {
            onEditSearchClick()
        }
    }

    fun getProposalDetails(data: ZallaNixDomainModel) =
        data.pricedCurrencies

    fun getSearchSummary() = adapterData.resolver

    /**
     * Stops the timer before leaving the screen.
     */
    fun onCancelOrderTimer() {
        orderTimer.reset()
        navigateBack()
    }

    /**
     * True when listItems holds at least one flight. Banners alone do not count.
     */
    fun hasProposals(): Boolean =
        listItems.filterIsInstance<ListItem.ObleNia>().isNotEmpty()

    /**
     * A proposal counts as direct exactly when its isPriceUnavailable flag is set.
     */
    fun isDirect(data: ZallaNixDomainModel): Boolean = data.isPriceUnavailable

    fun onBannerClick(banner: BannerData) {
        openUrlIfPresent(banner.redirectUrl, null, null)
    }

    fun onBannerClick(banner: FlightBannerProposalDomainModel) {
        openUrlIfPresent(banner.bannerUrl, null, null)
    }

    /**
     * A card tap passes the literal "Not CTA" as the call-to-action text.
     */
    fun onProposalClick(proposal: ZallaNixDomainModel, position: Int) {
        selectProposal(proposal, position, "Not CTA")
    }

    /**
     * Restarts the search only when the returned intent carries RESET_SEARCH_KEY set to true. A
     * missing extra or a false value does nothing.
     */
    fun onActivityResult(result: LegacyBaseViewModel.ActivityResult) {
        val intent = result.data
        if (intent != null && intent.hasExtra("RESET_SEARCH_KEY") &&
            intent.getBooleanExtra("RESET_SEARCH_KEY", false)
        ) {
            resetSearchInternal()
        }
    }

    /**
     * flightType is set before updateSearchLabel because the label reads it. The search restarts
     * inside updateSearchParamDate through the selectedDate setter, so no separate startSearch
     * call is needed. The editor is dismissed whatever the result code.
     */
    fun onEditSearchResult(searchParam: FlightSearchParam?, resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            searchParam?.let { result ->
                searchSource = FlightSearchParam.SearchSource.EDIT
                this.searchParam = result
                flightType.value = result.dateOptions?.tripType
                tripTypeIcon.value =
                    if (flightType.value == TripType.ONE_WAY) R.drawable.ic_one_way else R.drawable.ic_round_trip
                updateSearchLabel(result)
                updateCalendarDates(result.dateOptions?.departingDate)
                updateSearchParamDate(result.dateOptions?.departingDate)
                origin.value = this.searchParam.origin?.iataCode
                destination.value = this.searchParam.destination?.iataCode
            }
        }
        dismiss(Destination.EDIT_SEARCH)
    }

    /**
     * Stores the selection and logs the tap. It does not navigate.
     */
    fun onProposalSelected(proposal: ZallaNixDomainModel) {
        SearchAnalytics.logOfflinePlpCardTap(proposal, "Not CTA", searchParam, listItems)
        selectedProposal.value = proposal
    }

    /**
     * Returns searchSource to the source stored in the current searchParam before searching again.
     */
    fun resetSearchInternal() {
        searchSource = searchParam.source
        startSearch()
    }

    /**
     * The index only grows within a search. For example, reports of 3 and then 2 keep 3.
     */
    fun updateSelectedIndex(index: Int) {
        if (this.selectedIndex < index) {
            this.selectedIndex = index
        }
    }

    fun getPassengersText(): String {
        val passengerCount = searchParam.totalPassengersCount
        return formatString(R.string.PASSENGERS_COUNT, passengerCount)
    }

    fun getProposalDescription(data: ZallaNixDomainModel): String =
        data.priceComment

    override fun sendSupportEvent(
        screen: SupportScreen,
        supportParam: SupportParam,
        sendEvents: () -> Unit
    ) {
        supportHandler.sendEvent(screen, supportParam, sendEvents)
    }

    /**
     * Shows the remaining seat count with the number in bold.
     */
    fun getSeatsText(data: ZallaNixDomainModel): SpannableStringBuilder {
        val text = context.resources.getString(R.string.REMAINING_SEATS_COUNT, data.seat.toString())
        return buildSpannedText(
            text,
            data.seat.toString(),
            listOf(TypefaceSpan(context, TypefaceSpan.FontWeight.BOLD))
        )
    }

    /**
     * Filters and sorts only the flights in listItems; banners are left out. hasResults reflects
     * the filtered flights alone, before any banner is inserted. With the suggestion sort and no
     * filters, the grouped view is republished and the sorted list is not used. Otherwise the
     * sorted flat list is shown.
     */
    fun applySortAndFilter(appliedSortAndFilterData: FlightPlpAppliedSortAndFilterData) {
        searchSource = FlightSearchParam.SearchSource.SORT_FILTER
        SearchAnalytics.logSearchSubmitted(searchParam, searchSource)
        val sortFilterHelper = SortFilterHelper()
        val params: FlightSortAndFiltersParam = appliedSortAndFilterData.sortAndFiltersParam
        val proposals = getFlightList().map { it.proposal }
        val filteredData = sortFilterHelper.filterAndSort(params, proposals, searchParam.tripType)
        hasResults.value = filteredData.isNotEmpty()
        val listItems = MutableList<ProposalListItem>(filteredData.size) { filteredData[it] }
        insertBannerItem(appliedSortAndFilterData, listItems)
        _sortEvent.value = Event(Unit)
        val shouldPublishSuggestion = !appliedSortAndFilterData.hasAppliedFilters() &&
                appliedSortAndFilterData.sortAndFiltersParam.sortBy == SortType.SUGGESTION
        if (shouldPublishSuggestion) {
            publishProposals(true)
        } else {
            showFilteredProposals(listItems)
        }
    }

    override val supportScreenState get() = supportHandler.screenState

    fun onSupportClick() {
        SearchAnalytics.logContact()
        openSupport()
    }

    override val supportEvents get() = supportHandler.events

    /**
     * A proposal is selectable only if it is not direct and has at least one seat. For example,
     * seat 0 gives false.
     */
    fun isSelectable(data: ZallaNixDomainModel): Boolean =
        !isDirect(data) && data.seat > 0

    /**
     * The search restarts inside updateSearchParamDate, so the header label is refreshed after the
     * new search has started.
     */
    fun onDateSelected(date: CalendarManager.SelectedDate?) {
        searchSource = FlightSearchParam.SearchSource.CHANGE_DATE
        updateSearchParamDate(date)
        updateSearchLabel(searchParam)
    }

    override val supportDomainModel get() = supportHandler.supportDomainModel

    /**
     * Keeps the dates and passengers and swaps only the origin and destination before searching
     * again.
     */
    fun searchSuggestedFlight(suggestion: FlightSuggestion) {
        searchSource = FlightSearchParam.SearchSource.SEARCHED
        searchParam = searchParam.copy(origin = suggestion.origin, destination = suggestion.destination)
        origin.value = searchParam.origin?.iataCode
        destination.value = searchParam.destination?.iataCode
        updateSearchLabel(searchParam)
        startSearch()
    }

    /**
     * Paired with onResume, so timer expiry is delivered only while the screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        orderTimer.removeOnFinishListener(timerCallback)
    }

    override fun onResume() {
        super.onResume()
        orderTimer.addOnFinishListener(timerCallback)
    }

    companion object
}
