package app.nordavio.hotel_plp.presentation.screen.search_result.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import animation.AnimationStore
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.NoticeParam
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.common.presentation.support.SupportAmplitudeProperties
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import config.SupportConfig
import currency.CurrencyCode
import event.Event
import funnel.SetHotelFunnelPlpToPdpDataStorageUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listing.ListingSource
import navigation.Destination
import navigation.PlpNavigation
import plpmodel.HotelListItem
import plpmodel.SavedAnimation
import plpmodel.SearchHeader
import plpmodel.SearchProgress
import plpusecase.GetHotelAvailableUseCase
import plpusecase.GetLorreRioAvailableOptionsUseCase
import plpusecase.GetSavedAnimationUseCase
import result.ApiResult
import resultlist.HotelResultsList
import screen.SupportScreen
import strings.AppStrings
import support.SupportDelegate
import support.SupportHost
import text.StringResolver
import timer.OrderTimer
import tracking.HotelFunnelTracker
import java.util.concurrent.atomic.AtomicInteger

class HotelSearchResultViewModel(
    private val context: Application,
    searchParam: HotelSearchParam,
    private val getLorreRioAvailableOptionsUseCase: GetLorreRioAvailableOptionsUseCase,
    private val getHotelAvailableUseCase: GetHotelAvailableUseCase,
    private val orderTimer: OrderTimer,
    private val getSavedAnimationUseCase: GetSavedAnimationUseCase,
    private val setHotelFunnelPlpToPdpDataStorageUseCase: SetHotelFunnelPlpToPdpDataStorageUseCase
) : LegacyBaseViewModel(context),
    HotelResultsList.Callbacks,
    SupportHost {

    private var currentSearchParam = searchParam
    /**
     * Keeps the params the screen opened with for tracking; currentSearchParam is replaced on each
     * edited search.
     */
    private val initialSearchParam = searchParam

    val progressMessage = MutableLiveData("")
    val searchSummary = MutableLiveData("")
    val searchTitle = MutableLiveData("")

    private val progress = MutableLiveData(0)
    val progressLiveData: LiveData<Int> = progress

    val isSearching = MutableLiveData(false)
    val isRefreshing = MutableLiveData(false)
    val isEmptyResult = MutableLiveData(false)
    private var searchId: String = ""

    private val searchParamEvent = MutableLiveData<Event<HotelSearchParam>>()
    val searchParamEventLiveData: LiveData<Event<HotelSearchParam>> = searchParamEvent

    private var searchHeader: SearchHeader? = null
    private val items = arrayListOf<HotelListItem>()
    val listUpdate = MutableLiveData<Pair<HotelResultsList.UpdateMode, List<HotelListItem>>>()
    val resetEvent = MutableLiveData(Event(false))

    private val supportDelegate = SupportDelegate(SupportConfig.Hotel)
    private var searchJob: Job? = null
    private val pageNumber = AtomicInteger(1)
    private val initialLoading = MutableLiveData(false)

    private val animationEventData = MutableLiveData<Event<SavedAnimation>?>(null)
    val animationEvent: LiveData<Event<SavedAnimation>?> = animationEventData

    private val noticeEvent = MutableLiveData<Event<NoticeParam>>()
    val noticeEventLiveData: LiveData<Event<NoticeParam>> = noticeEvent

    val isPaginating = MutableLiveData(false)

    /**
     * Properties declared below this block, including orderTimerListener, are not initialized
     * until init finishes, so nothing called from here may use them.
     */
    init {
        trackScreenOpened()
        updateSearchTitle()
        updateSearchSummary()
        startSearch()
    }

    /**
     * Declared after init, so it is registered from onResume rather than during construction.
     */
    private val orderTimerListener = object : OrderTimer.OrderTimerListener {
        override fun onFinish() {
            noticeEvent.p(Event(buildNotice()))
            HotelFunnelTracker.trackOrderTimerFinished(initialSearchParam)
            orderTimer.stop()
        }
    }

    private fun applySearchProgress(progress: SearchProgress) {
        progress.page()?.let { page ->
            if (pageNumber.get() > 1) {
                items.addAll(page.items())
                listUpdate.p(
                    Pair(
                        HotelResultsList.UpdateMode.APPEND,
                        page.items()
                    )
                )
            } else {
                // An empty first page returns before clearing, so items and the list shown keep
                // their earlier contents.
                if (page.items().isEmpty()) {
                    return
                }
                items.clear()
                items.addAll(page.items())
                listUpdate.p(
                    Pair(
                        HotelResultsList.UpdateMode.RESET,
                        page.items()
                    )
                )
            }
        }
    }

    private fun stopSearch() {
        getHotelAvailableUseCase.cancel()
        orderTimer.stop()
    }

    private fun clearResults() {
        items.clear()
        resetEvent.p(Event(true))
    }

    private fun resetProgress() {
        orderTimer.stop()
        isEmptyResult.p(false)
        updateLoadingMessage(0.1f)
        progress.p(10)
    }

    private fun resetPageNumber() {
        pageNumber.set(1)
    }

    private fun saveSearchAnimation() {
        val animation = searchHeader?.animation()
        // Writes only when the header carries an animation whose version differs from the stored
        // one, so repeated searches with an unchanged version skip the save.
        if (animation != null && getSavedAnimationUseCase.get().version() != animation.version()) {
            getSavedAnimationUseCase.save(AnimationStore.defaultKey(), animation)
        }
    }

    private fun trackScreenOpened() {
        HotelFunnelTracker.trackScreenOpened(currentSearchParam)
    }

    private fun updateLoadingMessage(progress: Float) {
        // Resolve labels from the search header, fallback to defaults
        val labels = searchHeader?.labels()
        // Server steps are used only when there are exactly two, otherwise both defaults, so
        // steps[0] is always in range.
        val steps = labels?.progressSteps()?.takeIf { it.size == 2 }
            ?: listOf(
                StringResolver.get(context, AppStrings.searchProgressStepOne),
                StringResolver.get(context, AppStrings.searchProgressStepTwo)
            )
        val startLabel = labels?.startLabel()?.takeIf { it.isNotBlank() }
            ?: StringResolver.get(context, AppStrings.searchProgressStart)
        val midLabel = labels?.midLabel()?.takeIf { it.isNotBlank() }
            ?: StringResolver.get(context, AppStrings.searchProgressMid)
        val doneLabel = labels?.doneLabel()?.takeIf { it.isNotBlank() }
            ?: StringResolver.get(context, AppStrings.searchProgressDone)

        // Branch order matters: with no items the first step wins at any progress, and 1f is
        // tested before the 0.7 split. With items, 0.5 shows the start label and 0.8 the mid
        // label.
        when {
            items.size == 0 -> {
                progressMessage.p(steps[0])
            }

            progress == 1f -> {
                progressMessage.p(doneLabel)
            }

            progress < 0.7f -> {
                progressMessage.p(startLabel)
            }

            progress >= 0.7f -> {
                progressMessage.p(midLabel)
            }
        }
    }

    private fun updateSearchSummary() {
        searchSummary.p(currentSearchParam.summary(context))
    }

    private fun updateSearchTitle() {
        val title = currentSearchParam.destination().place().title()
        searchTitle.p(title)
    }


    private fun emitAnimation() {
        val savedAnimation = getSavedAnimationUseCase.get()
        animationEventData.p(Event(savedAnimation))
    }

    private suspend fun loadHeader() {
        // The header is requested once per ViewModel and reused by later searches; a failed
        // request leaves it null so the next search asks again.
        if (searchHeader != null) return

        searchHeader = requestHeader()
        saveSearchAnimation()
        emitAnimation()
    }

    private suspend fun requestHeader(): SearchHeader? {
        return when (val result = getLorreRioAvailableOptionsUseCase.execute()) {
            is ApiResult.Success -> result.data()
            else -> null
        }
    }

    private suspend fun searchHotels() {
        val startTime = System.currentTimeMillis()
        getHotelAvailableUseCase.search(
            request = currentSearchParam.toAvailableRequest(),
            pageNumber = pageNumber.get()
        ).collect(object : FlowCollector<SearchProgress> {

            override suspend fun emit(value: SearchProgress) {

                // A fraction of 0.42 becomes 42.
                progress.p((value.progressFraction() * 100).toInt())
                // Exact comparison: the loaded event is tracked only when the fraction is exactly
                // 1f.
                if (value.progressFraction() == 1f) {
                    HotelFunnelTracker.trackSearchLoaded(
                        currentSearchParam,
                        startTime,
                        value
                    )
                }
                updateLoadingMessage(value.progressFraction())
                searchId = value.searchId()
                applySearchProgress(value)
                isRefreshing.p(value.page()?.items()?.isEmpty())
                isEmptyResult.p(value.hasMore())
                // Runs after applySearchProgress, so items already includes this page.
                if (value.progressFraction() == 1f && items.isEmpty()) {
                    isEmptyResult.p(true)
                }
            }
        })
    }

    private fun startSearch() {
        // Cancels the previous run so two collectors never write into the same items list.
        searchJob?.cancel()
        resetProgress()
        // Also clears searchId before the timeout is requested.
        startOrderTimer()
        searchJob = viewModelScope.launch {
            try {
                isSearching.p(true)
                isRefreshing.p(true)
                loadHeader()
                searchHotels()
            } catch (e: Exception) {
                // Catching Exception also catches CancellationException, so a cancelled search
                // ends here quietly and still runs finally.
                e.printStackTrace()
            } finally {
                // Reached on success, failure and cancellation, so both flags always drop back.
                isSearching.p(false)
                isRefreshing.p(false)
            }
        }
    }

    private fun startLoadMore() {
        viewModelScope.launch {
            isPaginating.p(true)
            searchHotels()
            isPaginating.p(false)
        }
    }

    private fun buildNotice(): NoticeParam {
        return NoticeParam(
            title = StringResolver.get(context, AppStrings.orderTimeoutTitle),
            body = StringResolver.get(context, AppStrings.orderTimeoutBody),
            memo = StringResolver.get(context, AppStrings.orderTimeoutMemo),
            positiveButtonLabel = StringResolver.get(context, AppStrings.orderTimeoutPositive),
            positiveClick = { retrySearch() },
            negativeClick = { cancelAndClose() },
        )
    }

    private fun startOrderTimer() {
        searchId = ""
        viewModelScope.launch {
            val timeOut = getHotelAvailableUseCase.getTimeout(
                currentSearchParam.toAvailableRequest()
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
        close()
    }

    fun onSearchClicked() {
        HotelFunnelTracker.trackSearchClicked(initialSearchParam)
        searchParamEvent.p(Event(currentSearchParam))
    }

    fun loadNextPage() {
        // Skip while a search or a page load is still running
        if (isSearching.value != true && isPaginating.value != true) {
            // The counter moves before the hasMore check, so pageNumber is at least 2 whenever
            // startLoadMore runs and results are appended.
            pageNumber.addAndGet(1)
            if (pageNumber.get() <= 1 || !getHotelAvailableUseCase.hasMore()) return
            startLoadMore()
        }
    }

    fun retrySearch() {
        // The use case is cancelled before items are cleared so results from the old search do not
        // land in the emptied list.
        getHotelAvailableUseCase.cancel()
        clearResults()
        // Same starting value as resetProgress.
        progress.p(10)
        startSearch()
    }

    fun onEditSearch(param: HotelSearchParam?) {
        trackScreenOpened()
        navigate(Destination.EDIT_HOTEL_SEARCH)
        // Tracking and navigation happen even without a new param; only a non-null param resets
        // the page and reruns the search.
        if (param == null) return
        currentSearchParam = param
        // Must be back at page one before retrySearch, or the first page would be appended to the
        // old results.
        resetPageNumber()
        updateSearchTitle()
        updateSearchSummary()
        retrySearch()
    }

    fun onSupportClicked() {
        val supportParam = SupportParam(
            supportDomainModel = supportModel(),
            supportAmplitudeProperties = SupportAmplitudeProperties(SupportScreen.HOTEL_PLP)
        )
        openSupport(SupportScreen.HOTEL_PLP, supportParam)
    }

    fun supportEvents() = supportDelegate.events()

    override fun openSupport(
        screen: SupportScreen,
        supportParam: SupportParam,
        sendEvents: () -> Unit
    ) {
        supportDelegate.openSupport(screen, supportParam, sendEvents)
    }

    fun supportState() = supportDelegate.state()

    fun supportModel() = supportDelegate.model()

    companion object

    override fun onItemClick(item: HotelListItem) {
        // Pass the clicked result to the PDP together with the current search params
        val id = item.id()
        val param = currentSearchParam
        // Empty string when the result has no images.
        val imageUrl = item.details().images().firstOrNull()?.url().orEmpty()
        // USD price of the clicked result
        val usd = item.price().prices().firstOrNull { it.currency() == CurrencyCode.USD }
        val plpAmountUsd = usd?.amount() ?: 0.0
        val plpIsLoading = isSearching.value == false
        val plpResultsCount = items.size
        val pdpParam = SelbeVanParam(
            id = id,
            initialSearchParam = param,
            hotelName = item.details().name(),
            hotelId = item.details().hotelId(),
            imageUrl = imageUrl,
            listingSource = ListingSource.INDIRECT,
            star = item.details().type(),
            analyticsParam = SelbeVanParam.AnalyticsParam(
                origin = SelbeVanParam.Origin.PLP,
                hotelPriceUsd = plpAmountUsd,
                isLoading = plpIsLoading,
                hotelResultCount = plpResultsCount,
            )
        )
        // Saved before navigating so the PDP can read it when it opens.
        setHotelFunnelPlpToPdpDataStorageUseCase.save(pdpParam)
        // Store the params for the PDP, then open it
        navigateTo(PlpNavigation)
    }

    override fun onResume() {
        super.onResume()
        orderTimer.register(orderTimerListener)
    }
}
