/*
 * Drives the hotel results screen. It runs a hotel search in a coroutine, turns each progress
 * emission from the search use case into list updates, a percent value and a loading label, and
 * fetches further pages on demand. One mutable FilterRequest is shared by the search, the filter
 * chips and the price, sort and star sheets; every filter change rebuilds the chips, returns to
 * page one and restarts through setLoadingState. The search header is fetched before the first
 * hotel request and supplies the loading texts and an animation. An order timer started for each
 * search raises a timeout notice, and support calls are forwarded to a SupportDelegate.
 */
package searchresult

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.NoticeParam
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.common.presentation.support.SupportAmplitudeProperties
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.booking.model.ScreenSource as SupportConfig
import currency.Currency as CurrencyCode
import app.common.observable.Event
import hotel.funnel.access.PdpParamSaver as SetHotelFunnelPlpToPdpDataStorageUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import destination.DestinationSource as ListingSource
import app.navigation.ScreenName as Destination
import app.navigation.HotelDetailsAction as PlpNavigation
import app.destination.model.DestinationSearchHotelDomainModel as HotelListItem
import app.destination.model.AvailableAnimationDomainModel as SavedAnimation
import app.destination.model.DestinationAvailableOptionsDomainModel as SearchHeader
import app.destination.model.DestinationResultParam as SearchProgress
import app.nordavio.hotel_plp.data.remote.request.FilterRequest
import app.nordavio.hotel_plp.domain.model.PriceSummaryDomainModel
import app.tooltip.isRtl
import app.usecase.GetCurrencyUseCase
import filter.SortType
import filtermodel.FilterType
import guestcount.GuestCountText
import oblenia.ProposalAdapterItem
import U6.FilterItem
import U6.FilterItemsBuilder
import U6.PriceSummaryParam
import U6.StarsItemParam
import usecase.HotelSearchUseCase as GetHotelAvailableUseCase
import usecase.AvailableOptionsUseCase as GetLorreRioAvailableOptionsUseCase
import usecase.AnimationStateUseCase as GetSavedAnimationUseCase
import usecase.UsdPriceValidator
import app.domain.model.Resource as ApiResult
import app.pagetype.PageType as SupportScreen
import strings.AppStrings
import support.EventQueue as SupportDelegate
import support.SupportHost
import order3.OrderTimer
import hotel.search.analytics.HotelSearchAnalytics as HotelFunnelTracker
import java.util.concurrent.atomic.AtomicInteger

/**
 * Also acts as the adapter's click listener through onProposalClick, and as SupportHost, whose
 * members all forward to supportDelegate.
 */
class SearchResultViewModel(
    private val context: Application,
    searchParam: HotelSearchParam,
    private val getLorreRioAvailableOptionsUseCase: GetLorreRioAvailableOptionsUseCase,
    private val getHotelAvailableUseCase: GetHotelAvailableUseCase,
    private val orderTimer: OrderTimer,
    private val getSavedAnimationUseCase: GetSavedAnimationUseCase,
    private val setHotelFunnelPlpToPdpDataStorageUseCase: SetHotelFunnelPlpToPdpDataStorageUseCase,
    private val usdPriceValidator: UsdPriceValidator,
    private val getCurrencyUseCase: GetCurrencyUseCase,
) : LegacyBaseViewModel(context),
    SearchResultAdapter.ItemClickListener,
    SupportHost {

    /**
     * Only updateSearchParam replaces this. Searches, labels, the timeout request and the PDP
     * param all read whatever it holds at the moment they run.
     */
    private var currentSearchParam = searchParam
    /**
     * Keeps the params the screen opened with for tracking; currentSearchParam is replaced on each
     * edited search.
     */
    private val initialSearchParam = searchParam

    /**
     * priceLabel receives the loading message chosen by updateLoadingMessage; guestLabel and
     * destinationLabel are filled from currentSearchParam.
     */
    val priceLabel = MutableLiveData("")
    val guestLabel = MutableLiveData("")
    val destinationLabel = MutableLiveData("")

    /**
     * Holds search progress in percent and is exposed read-only as pageSizeLive. Every restart
     * sets it to 10 before the first emission arrives.
     */
    private val progress = MutableLiveData(0)
    val pageSizeLive: LiveData<Int> = progress

    /**
     * True while startSearch's coroutine runs. loadNextPage refuses to fetch a page during that
     * time, and when it is false onProposalClick reports the results as done loading.
     */
    val hasResultList = MutableLiveData(false)
    /**
     * Raised at search start, then set on every emission to whether that page came back empty, and
     * lowered again in startSearch's finally.
     */
    val isFilteringLoader = MutableLiveData(false)
    /**
     * Without this annotation Kotlin would name the Java getter isLoadingLive(), because the
     * property name starts with is. The value comes from each emission's noResult and is forced
     * true when a completed search leaves items empty.
     */
    @get:JvmName("getIsLoadingLive")
    val isLoadingLive = MutableLiveData(false)
    /**
     * Holds the latest emission's sessionId; startOrderTimer empties it whenever a new search
     * begins.
     */
    private var searchId: String = ""

    /**
     * Mirrors the latest emission's hasNext.
     */
    private val moreResults = MutableLiveData(false)
    val hasMoreResults: LiveData<Boolean> = moreResults

    /**
     * Carries the current params to the edit screen when onEditSearchClicked runs.
     */
    private val searchParamEvent = MutableLiveData<Event<HotelSearchParam>>()
    val searchEventLive: LiveData<Event<HotelSearchParam>> = searchParamEvent

    /**
     * Stays null until a header request succeeds. While it is null, the loading labels come from
     * string resources and no animation is saved.
     */
    private var searchHeader: SearchHeader? = null
    /**
     * Every hotel loaded so far across all pages, kept in step with the rows posted to
     * resultsEventState. Its size drives the label choice and the PDP analytics.
     */
    private val items = arrayListOf<HotelListItem>()
    val resultsEventState = MutableLiveData<Pair<SearchResultAdapter.UpdateMode, List<ProposalAdapterItem>>>()
    val navigationState = MutableLiveData(Event(false))

    /**
     * The one mutable request shared by the search, the chip builder and every filter sheet.
     * Changes to it take effect only when applyFilters restarts the search.
     */
    private val filterRequest = FilterRequest()
    val filtersLive = MutableLiveData<List<FilterItem>>()
    val sortEventLive = MutableLiveData<Event<Unit>>()
    val priceFilterEventLive = MutableLiveData<Event<Unit>>()
    val solroZoEventLive = MutableLiveData<Event<Unit>>()
    /**
     * Updated only when a search emission reaches 1f and carries a summary.
     */
    val filterSummaryFlow = MutableStateFlow(PriceSummaryParam())
    private val starOptions = MutableStateFlow<List<StarsItemParam>>(emptyList())
    /**
     * Reads filterRequest on every access, so it always reflects the latest applySortOption or
     * clear.
     */
    val sortOption: SortType get() = filterRequest.sorting

    private val supportDelegate = SupportDelegate(SupportConfig.LorreRio)
    /**
     * Holds only startSearch's coroutine. startLoadMore and startOrderTimer launch their own
     * coroutines, which cancelling this job does not reach.
     */
    private var searchJob: Job? = null
    /**
     * A value of 1 means the first page, which replaces the list; any higher value appends. Only
     * resetPageNumber and loadNextPage change it.
     */
    private val pageNumber = AtomicInteger(1)
    private val initialLoading = MutableLiveData(false)

    /**
     * Null until the first loadHeader runs; exposed as priceSummaryLive.
     */
    private val animationEventData = MutableLiveData<Event<SavedAnimation>?>(null)
    val priceSummaryLive: LiveData<Event<SavedAnimation>?> = animationEventData

    /**
     * Written only by the order timer's onFinish, and exposed as searchProgressLive.
     */
    private val noticeEvent = MutableLiveData<Event<NoticeParam>>()
    val searchProgressLive: LiveData<Event<NoticeParam>> = noticeEvent

    /**
     * True while startLoadMore's coroutine runs, and loadNextPage checks it so that page loads do
     * not stack.
     */
    val isEmptyData = MutableLiveData(false)

    /**
     * Properties declared below this block, including orderTimerListener, are not initialized
     * until init finishes, so nothing called from here may use them.
     */
    init {
        // Labels and filter chips are filled before startSearch. startSearch runs last because it
        // starts the coroutines that overwrite the progress and the labels.
        trackScreenOpened()
        updateSearchTitle()
        updateSearchSummary()
        updateFilters()
        // At this point items is empty and searchHeader is null, so resetProgress shows steps[0]
        // from the default string resources.
        startSearch()
    }

    /**
     * Declared after init, so it is registered from onResume rather than during construction.
     */
    private val orderTimerListener = object : OrderTimer.OnFinishListener {
        override fun onFinish() {
            // This is the only value ever posted to noticeEvent. The expiry is reported with the
            // opening params even after the search has been edited.
            noticeEvent.value = Event(buildNotice())
            HotelFunnelTracker.trackAvailableExpired(initialSearchParam)
            orderTimer.reset()
        }
    }

    private fun applySearchProgress(progress: SearchProgress) {
        progress.result?.let { page ->
            if (pageNumber.get() > 1) {
                // Pages after the first are appended with loading false, so their rows show the
                // USD check right away.
                items.addAll(page.hotels)
                resultsEventState.value = (
                    Pair(
                        SearchResultAdapter.UpdateMode.APPEND,
                        toItems(page.hotels, false)
                    )
                )
            } else {
                // An empty first page returns before clearing, so items and the list shown keep
                // their earlier contents.
                if (page.hotels.isEmpty()) {
                    return
                }
                // Each first-page emission replaces items completely, so repeated page-one
                // emissions during a search refresh the rows instead of duplicating them. The rows
                // stay marked as loading until isCompleted is true.
                items.clear()
                items.addAll(page.hotels)
                resultsEventState.value = (
                    Pair(
                        SearchResultAdapter.UpdateMode.RESET,
                        toItems(page.hotels, !page.isCompleted)
                    )
                )
            }
        }
    }

    // A row's price is still coming in until the search completes; a zero USD price means no room is left.
    private fun toItems(list: List<HotelListItem>, loading: Boolean) =
        list.map { ProposalAdapterItem(it, loading, !loading && usdPriceValidator.hasUsdPrice(it)) }

    /**
     * Called only from cancelAndClose. It does not cancel searchJob; viewModelScope ends that job
     * when the ViewModel is cleared.
     */
    private fun stopSearch() {
        getHotelAvailableUseCase.reset()
        orderTimer.reset()
    }

    /**
     * Only items is emptied here. The rows on screen stay until the next non-empty first page
     * posts a RESET.
     */
    private fun clearResults() {
        items.clear()
        navigationState.value = Event(true)
    }

    /**
     * Called only from startSearch, where items is always empty (either in the init block or right
     * after clearResults), so updateLoadingMessage(0.1f) always picks steps[0].
     */
    private fun resetProgress() {
        orderTimer.reset()
        isLoadingLive.value = false
        updateLoadingMessage(0.1f)
        progress.value = 10
    }

    private fun resetPageNumber() {
        pageNumber.set(1)
    }

    private fun saveSearchAnimation() {
        val animation = searchHeader?.animation
        // Writes only when the header carries an animation whose version differs from the stored
        // one, so repeated searches with an unchanged version skip the save.
        if (animation != null && getSavedAnimationUseCase.getAnimation().version != animation.version) {
            getSavedAnimationUseCase.setAnimation(isRtl(), animation)
        }
    }

    private fun trackScreenOpened() {
        HotelFunnelTracker.trackLandOnPlp(currentSearchParam)
    }

    /**
     * The Float parameter shadows the progress LiveData, so inside this method progress is the
     * fraction passed in, not the percent field.
     */
    private fun updateLoadingMessage(progress: Float) {
        // Resolve labels from the search header, fallback to defaults
        val labels = searchHeader?.waitingMessages
        // Server steps are used only when there are exactly two, otherwise both defaults, so
        // steps[0] is always in range.
        val steps = labels?.empty?.takeIf { it.size == 2 }
            ?: listOf(
                context.getString(AppStrings.searchProgressStepOne),
                context.getString(AppStrings.searchProgressStepTwo)
            )
        // Each server label is used only when it is non-blank; null, empty or whitespace-only text
        // falls back to its string resource.
        val startLabel = labels?.belowAverage?.takeIf { it.isNotBlank() }
            ?: context.getString(AppStrings.searchProgressStart)
        val midLabel = labels?.aboveAverage?.takeIf { it.isNotBlank() }
            ?: context.getString(AppStrings.searchProgressMid)
        val doneLabel = labels?.complete?.takeIf { it.isNotBlank() }
            ?: context.getString(AppStrings.searchProgressDone)

        // Branch order matters: with no items the first step wins at any progress, and 1f is
        // tested before the 0.7 split. With items, 0.5 shows the start label and 0.8 the mid
        // label.
        when {
            // When items is not empty, a NaN fraction matches no branch and leaves priceLabel as
            // it was.
            items.size == 0 -> {
                priceLabel.value = steps[0]
            }

            progress == 1f -> {
                priceLabel.value = doneLabel
            }

            progress < 0.7f -> {
                priceLabel.value = startLabel
            }

            progress >= 0.7f -> {
                priceLabel.value = midLabel
            }
        }
    }

    private fun updateSearchSummary() {
        // Both labels are recomputed only from init and updateSearchParam, after
        // currentSearchParam has been set.
        guestLabel.value = currentSearchParam.buildSummary(context)
    }

    private fun updateSearchTitle() {
        val title = currentSearchParam.destinationInfo.name.text
        destinationLabel.value = title
    }


    private fun emitAnimation() {
        // Emits whatever is stored, even when the header request failed and nothing new was saved.
        val savedAnimation = getSavedAnimationUseCase.getAnimation()
        animationEventData.value = Event(savedAnimation)
    }

    private suspend fun loadHeader() {
        // The header is requested once per ViewModel and reused by later searches; a failed
        // request leaves it null so the next search asks again.
        if (searchHeader != null) return

        searchHeader = requestHeader()
        // Saving runs before emitting, so when the version changed, observers receive the
        // animation that was just written.
        saveSearchAnimation()
        emitAnimation()
    }

    private suspend fun requestHeader(): SearchHeader? {
        // Any non-Success result becomes null. Exceptions are not caught here; they end the search
        // in startSearch's catch before searchHotels runs.
        return when (val result = getLorreRioAvailableOptionsUseCase.getAvailableOptions()) {
            is ApiResult.Success -> result.data
            else -> null
        }
    }

    private suspend fun searchHotels() {
        // Both timings are local, so every call, including each page load, measures its own first
        // response.
        val startTime = System.currentTimeMillis()
        var firstResponseTime = 0L
        // collect suspends until the use case's flow completes, so startSearch's coroutine, and
        // hasResultList with it, stays active for the whole search.
        getHotelAvailableUseCase.search(
            request = currentSearchParam.request,
            page = pageNumber.get(),
            filterRequest = filterRequest
        ).collect(object : FlowCollector<SearchProgress> {

            override suspend fun emit(value: SearchProgress) {

                // A value of 0L means "not measured yet", so only the first emission with a
                // nonzero delay sets it.
                if (firstResponseTime == 0L) firstResponseTime = System.currentTimeMillis() - startTime
                // A fraction of 0.42 becomes 42.
                progress.value = (value.progress * 100).toInt()
                // Exact comparison: the loaded event is tracked only when the fraction is exactly
                // 1f.
                if (value.progress == 1f) {
                    // searchHotels also serves load-more, so a later page that reaches 1f is
                    // tracked as well.
                    HotelFunnelTracker.trackPlpResultLoaded(
                        currentSearchParam,
                        startTime,
                        firstResponseTime,
                        value
                    )
                }
                // This runs before applySearchProgress, so items.size still reflects earlier
                // emissions, and the first emission of a fresh search always shows steps[0].
                updateLoadingMessage(value.progress)
                searchId = value.sessionId
                applySearchProgress(value)
                // A null result stores null here rather than false.
                isFilteringLoader.value = value.result?.hotels?.isEmpty()
                // noResult is applied first, and the check below can still force the value to
                // true.
                isLoadingLive.value = value.noResult
                moreResults.value = value.hasNext
                // Runs after applySearchProgress, so items already includes this page.
                if (value.progress == 1f && items.isEmpty()) {
                    isLoadingLive.value = true
                }
                // updatePriceSummary returns early when the result or its summary is null.
                if (value.progress == 1f) updatePriceSummary(value.result)
            }
        })
    }

    private fun startSearch() {
        // Cancels the previous run so two collectors never write into the same items list.
        searchJob?.cancel()
        resetProgress()
        // Also clears searchId before the timeout is requested.
        startOrderTimer()
        // The header loads before the hotel search, so its waiting messages can supply the labels
        // for this same search.
        searchJob = viewModelScope.launch {
            try {
                hasResultList.value = true
                isFilteringLoader.value = true
                loadHeader()
                searchHotels()
            } catch (e: Exception) {
                // Catching Exception also catches CancellationException, so a cancelled search
                // ends here quietly and still runs finally.
                e.printStackTrace()
            } finally {
                // Reached on success, failure and cancellation, so both flags always drop back.
                hasResultList.value = false
                isFilteringLoader.value = false
            }
        }
    }

    private fun startLoadMore() {
        // Reuses searchHotels with the already incremented pageNumber, so its emissions take the
        // APPEND branch. This job is not stored in searchJob.
        viewModelScope.launch {
            isEmptyData.value = true
            searchHotels()
            isEmptyData.value = false
        }
    }

    /**
     * Built fresh at each timeout from string resources; the description joins the body and the
     * memo with a single space.
     */
    private fun buildNotice(): NoticeParam {
        // The sheet's buttons call setLoadingState and resetFilters (HotelSearchResultsFragment).
        return NoticeParam(
            title = context.getString(AppStrings.orderTimeoutTitle),
            desc = context.getString(AppStrings.orderTimeoutBody) + " " + context.getString(AppStrings.orderTimeoutMemo),
            primaryActionName = context.getString(AppStrings.orderTimeoutPositive),
        )
    }

    private fun startOrderTimer() {
        searchId = ""
        // This coroutine is separate from searchJob, so cancelling a search stops neither a
        // pending loadAvailability call nor the timer that call starts.
        viewModelScope.launch {
            // Requests the timeout for the params that are current when the coroutine launches.
            val timeOut = getHotelAvailableUseCase.loadAvailability(
                currentSearchParam.request
            )
            // The timeout is in seconds and zero or less starts no timer; 30 becomes 30_000 ms.
            if (timeOut > 0) {
                orderTimer.start(timeOut * 1_000L)
            }
        }
    }

    fun cancelAndClose() {
        // Cancel ongoing search and stop timer before closing
        stopSearch()
        navigateBack()
    }

    fun onEditSearchClicked() {
        // Tracks the event with the opening params but hands the edit screen the current ones,
        // which differ once the search has been edited.
        HotelFunnelTracker.trackEditSearchQuery(initialSearchParam)
        searchParamEvent.value = Event(currentSearchParam)
    }

    fun loadNextPage() {
        // Skip while a search or a page load is still running
        if (hasResultList.value != true && isEmptyData.value != true) {
            // The counter moves only after the hasMore check passes, so pageNumber is at least 2
            // whenever startLoadMore runs and results are appended.
            if (pageNumber.get() < 1 || !getHotelAvailableUseCase.isSearching()) return
            // For example, with both flags false, pageNumber at 1 and isSearching() true, the
            // counter becomes 2 and page 2 is fetched. When isSearching() returns false, paging
            // stops.
            pageNumber.addAndGet(1)
            startLoadMore()
        }
    }

    fun setLoadingState() {
        // The use case is cancelled before items are cleared so results from the old search do not
        // land in the emptied list.
        getHotelAvailableUseCase.reset()
        clearResults()
        // Same starting value as resetProgress.
        progress.value = 10
        // startSearch uses pageNumber as it stands. Called directly after two page loads, it asks
        // for page 3, and those results take the APPEND branch. updateSearchParam and applyFilters
        // reset the page first.
        startSearch()
    }

    fun updateSearchParam(param: HotelSearchParam?) {
        trackScreenOpened()
        navigate(Destination.EDIT_HOTEL_SEARCH)
        // Tracking and navigation happen even without a new param; only a non-null param resets
        // the page and reruns the search.
        if (param == null) return
        // From here on, the timeout request, the searches and the PDP param all use the new
        // params.
        currentSearchParam = param
        // Must be back at page one before setLoadingState, or the first page would be appended to the
        // old results.
        resetPageNumber()
        updateSearchTitle()
        updateSearchSummary()
        setLoadingState()
    }

    fun openSupport() {
        val supportParam = SupportParam(
            support = supportDomainModel,
            amplitudeProperties = SupportAmplitudeProperties(SupportScreen.HOTEL_PLP)
        )
        // Sends the delegate's current support model and passes a no-op sendEvents callback.
        sendSupportEvent(SupportScreen.HOTEL_PLP, supportParam) { }
    }

    /**
     * These SupportHost members forward to supportDelegate; supportLive and supportMutable are
     * extra names for the same values.
     */
    override val supportEvents get() = supportDelegate.events
    val supportLive get() = supportEvents

    override fun sendSupportEvent(
        screen: SupportScreen,
        supportParam: SupportParam,
        sendEvents: () -> Unit
    ) {
        supportDelegate.sendEvent(screen, supportParam, sendEvents)
    }

    override val supportScreenState get() = supportDelegate.screenState
    val supportMutable get() = supportScreenState

    override val supportDomainModel get() = supportDelegate.supportDomainModel

    private fun updateFilters() {
        // The builder receives openFilter and clearFilter as callbacks. It is rebuilt after every
        // filter change, so the chips always show the current request.
        filtersLive.value = FilterItemsBuilder.buildFilterItems(context, ::openFilter, ::clearFilter, filterRequest)
    }

    private fun openFilter(type: FilterType) {
        // Each type raises only the event for its own sheet. Nothing in filterRequest changes
        // until an apply or clear method runs.
        when (type) {
            FilterType.SORT -> sortEventLive.value = Event(Unit)
            FilterType.PRICE -> priceFilterEventLive.value = Event(Unit)
            FilterType.STARS -> solroZoEventLive.value = Event(Unit)
        }
    }

    private fun clearFilter(type: FilterType) {
        when (type) {
            // Each branch writes the same default that resetFilters uses for that filter, and
            // applyFilters then reruns the search from page one.
            FilterType.SORT -> filterRequest.sorting = SortType.SUGGESTION
            FilterType.PRICE -> {
                filterRequest.minPricePerNight = null
                filterRequest.maxPricePerNight = null
            }
            FilterType.STARS -> filterRequest.hotelStars = emptyList()
        }
        applyFilters()
    }

    // Filters apply to the results from their first page.
    private fun applyFilters() {
        updateFilters()
        // The page is reset before setLoadingState because startSearch fetches whatever page the
        // counter holds.
        resetPageNumber()
        setLoadingState()
    }

    private fun updatePriceSummary(result: app.destination.model.DestinationSearchResultDomainModel?) {
        // Only completed emissions reach this method. A missing result or summary leaves the
        // previous flow value in place.
        val summary = result?.summary ?: return
        val currency = getCurrencyUseCase.getCurrency()
        // Prefers the user's currency, then USD, then the first entry. For example, a list with a
        // USD entry and one other currency picks USD when the user's currency is absent, and an
        // empty list gives a default PriceSummaryDomainModel().
        fun pick(prices: List<PriceSummaryDomainModel>) =
            prices.firstOrNull { it.currency == currency } ?: prices.firstOrNull { it.currency == CurrencyCode.USD }
            ?: prices.firstOrNull() ?: PriceSummaryDomainModel()
        // currentMinPrice and currentMaxPrice carry the user's own bounds, which are null when no
        // price filter is set.
        filterSummaryFlow.value = PriceSummaryParam(
            minPrice = pick(summary.minPrice),
            maxPrice = pick(summary.maxPrice),
            currentMinPrice = filterRequest.minPricePerNight,
            currentMaxPrice = filterRequest.maxPricePerNight,
        )
    }

    /**
     * Drops the filters and searches again; with no filter set, it leaves the results.
     */
    fun resetFilters() {
        if (filterRequest == FilterRequest()) {
            navigateBack()
            return
        }
        // Writes the same defaults that clearFilter writes per type, all at once.
        filterRequest.minPricePerNight = null
        filterRequest.maxPricePerNight = null
        filterRequest.hotelStars = emptyList()
        filterRequest.sorting = SortType.SUGGESTION
        applyFilters()
    }

    fun onApplyPriceFilterClicked(minPrice: Long, maxPrice: Long, isReset: Boolean) {
        // isReset overrides the given bounds: (100, 500, false) filters from 100 to 500, while
        // (100, 500, true) stores null for both.
        filterRequest.minPricePerNight = if (isReset) null else minPrice
        filterRequest.maxPricePerNight = if (isReset) null else maxPrice
        dismiss(Destination.HOTEL_PRICE_FILTER)
        applyFilters()
    }

    fun applySortOption(sortType: SortType) {
        filterRequest.sorting = sortType
        dismiss(Destination.HOTEL_SORT_OPTIONS)
        applyFilters()
    }

    fun getFilterOptionsFlow(): StateFlow<List<StarsItemParam>> = starOptions

    fun reloadStarFilters() {
        // Builds five options, from 5 stars down to 1, each selected when its count is in
        // filterRequest.hotelStars. With hotelStars [4, 5], the first two options are selected.
        starOptions.value = (5 downTo 1).map {
            StarsItemParam(it, GuestCountText.buildGuestCountLabel(it, context), it in filterRequest.hotelStars)
        }
    }

    // The header button empties the selection; it is applied with the apply button.
    fun onHeaderButtonClick() {
        starOptions.value = starOptions.value.map { it.copy(isSelected = false) }
    }

    fun applySolroZo(options: List<StarsItemParam>, isCleared: Boolean) {
        // Keeps the selected stars in option order: with 5 and 3 selected, the request gets [5,
        // 3], and with nothing selected it gets an empty list.
        filterRequest.hotelStars = if (isCleared && options.none { it.isSelected }) emptyList()
        else options.filter { it.isSelected }.map { it.star }
        dismiss(Destination.HOTEL_STARS_FILTER)
        applyFilters()
    }

    override fun onProposalClick(item: HotelListItem) {
        // Pass the clicked result to the PDP together with the current search params
        val id = item.hotelId
        val param = currentSearchParam
        // Empty string when the result has no images.
        val imageUrl = item.content.images.firstOrNull()?.url.orEmpty()
        // USD price of the clicked result
        val usd = item.price.minPrice.firstOrNull { it.currency == CurrencyCode.USD }
        // A result with no USD entry sends 0.0.
        val plpAmountUsd = usd?.price ?: 0.0
        // This is true only when no startSearch coroutine is running, so the PDP sees loading as
        // done once a search has finished.
        val plpIsLoading = hasResultList.value == false
        // Counts every hotel loaded across all pages, not only the page that was clicked.
        val plpResultsCount = items.size
        val pdpParam = SelbeVanParam(
            hotelId = id,
            searchParam = param,
            name = item.content.title,
            star = item.content.star,
            avatar = imageUrl,
            type = ListingSource.INDIRECT,
            propertyType = item.content.type,
            analyticsParam = SelbeVanParam.AnalyticsParam(
                source = SelbeVanParam.AnalyticsSource.PLP,
                plpPrice = plpAmountUsd,
                isPlpLoadingDone = plpIsLoading,
                numberOfLoadedHotels = plpResultsCount,
            )
        )
        // Saved before navigating so the PDP can read it when it opens.
        setHotelFunnelPlpToPdpDataStorageUseCase.savePdpParam(pdpParam)
        // Store the params for the PDP, then open it
        navigate(PlpNavigation)
    }

    override fun onResume() {
        super.onResume()
        // The same listener object is passed on every resume.
        orderTimer.addOnFinishListener(orderTimerListener)
    }

    companion object
}
