package searchresult

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import app.booking.model.ScreenSource
import app.common.strings.R
import app.destination.model.AvailableAnimationDomainModel
import app.destination.model.AvailableWaitingMessagesDomainModel
import app.destination.model.DestinationResultParam
import app.destination.model.DestinationSearchHotelDomainModel
import app.domain.model.Resource
import app.navigation.HotelDetailsAction
import app.navigation.ScreenName
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.NoticeParam
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.common.presentation.support.SupportAmplitudeProperties
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_plp.data.remote.request.FilterRequest
import app.nordavio.hotel_plp.domain.model.PriceSummaryDomainModel
import app.pagetype.PageType
import app.tooltip.isRtl
import app.usecase.GetCurrencyUseCase
import currency.Currency
import destination.DestinationSource
import filter.SortType
import filtermodel.FilterType
import guestcount.GuestCountText
import hotel.funnel.access.PdpParamSaver
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import order3.OrderTimer
import support.EventQueue
import U6.FilterItem
import U6.FilterItemsBuilder
import U6.PriceSummaryParam
import U6.StarsItemParam
import oblenia.ProposalAdapterItem
import usecase.AnimationStateUseCase
import usecase.AvailableOptionsUseCase
import usecase.HotelSearchUseCase
import usecase.UsdPriceValidator

/**
 * Hotel results of one search: polls the first page until the search completes, loads later pages
 * on scroll and reruns the search when the filters, the sort or the search itself change.
 */
class SearchResultViewModel(
    private val context: Application,
    searchParam: HotelSearchParam,
    private val hotelSearchUseCase: HotelSearchUseCase,
    private val availableOptionsUseCase: AvailableOptionsUseCase,
    private val animationStateUseCase: AnimationStateUseCase,
    private val usdPriceValidator: UsdPriceValidator,
    private val orderTimer: OrderTimer,
    private val pdpParamSaver: PdpParamSaver,
    private val getCurrencyUseCase: GetCurrencyUseCase,
) : LegacyBaseViewModel(context), SearchResultAdapter.ItemClickListener {

    private var currentSearchParam = searchParam
    private val filterRequest = FilterRequest()
    private val hotels = mutableListOf<DestinationSearchHotelDomainModel>()
    private var waitingMessages = AvailableWaitingMessagesDomainModel()
    private var pageNumber = 1
    private var searchJob: Job? = null
    private var pageJob: Job? = null

    // The search ended without any hotel: the list gives way to the empty view and its button.
    private val noResultMutable = MutableLiveData(false)
    @get:JvmName("getIsLoadingLive")
    val isLoadingLive: LiveData<Boolean> = noResultMutable

    val destinationLabel = MutableLiveData<String>()
    val guestLabel = MutableLiveData<String>()
    val hasMoreResults = MutableLiveData(false)
    // A next page is loading.
    val isEmptyData = MutableLiveData(false)
    val priceLabel = MutableLiveData("")
    // The first page is still being polled, with its progress in pageSizeLive (0 to 100).
    val hasResultList = MutableLiveData(false)
    val pageSizeLive = MutableLiveData(0)
    // No hotel has come in yet, so the placeholder cards show.
    val isFilteringLoader = MutableLiveData(false)

    val searchEventLive = MutableLiveData<Event<HotelSearchParam>>()
    val resultsEventState = MutableLiveData<Pair<SearchResultAdapter.UpdateMode, List<ProposalAdapterItem>>>()
    val priceSummaryLive = MutableLiveData<Event<AvailableAnimationDomainModel>>()
    val navigationState = MutableLiveData<Event<Unit>>()
    val searchProgressLive = MutableLiveData<Event<NoticeParam>>()
    val filtersLive = MutableLiveData<List<FilterItem>>()
    val solroZoEventLive = MutableLiveData<Event<Unit>>()
    val priceFilterEventLive = MutableLiveData<Event<Unit>>()
    val sortEventLive = MutableLiveData<Event<Unit>>()

    private val supportDelegate = EventQueue(ScreenSource.LorreRio)
    val supportLive get() = supportDelegate.events
    val supportMutable get() = supportDelegate.screenState

    val filterSummaryFlow = MutableStateFlow(PriceSummaryParam())
    private val starOptions = MutableStateFlow<List<StarsItemParam>>(emptyList())

    val sortOption: SortType get() = filterRequest.sorting

    private val orderTimerListener = object : OrderTimer.OnFinishListener {
        override fun onFinish() {
            searchJob?.cancel()
            searchProgressLive.value = Event(
                NoticeParam(
                    title = getString(R.string.timeoutTitle),
                    desc = getString(R.string.timeoutMessage),
                    primaryActionName = getString(R.string.timeoutPositiveButton),
                    secondaryActionName = getString(R.string.timeoutNegativeButton),
                )
            )
        }
    }

    init {
        orderTimer.addOnFinishListener(orderTimerListener)
        updateLabels()
        updateFilters()
        startSearch()
    }

    private fun updateLabels() {
        destinationLabel.value = currentSearchParam.destinationInfo.name.text
        guestLabel.value = currentSearchParam.buildSummary(context)
    }

    private fun updateFilters() {
        filtersLive.value = FilterItemsBuilder.buildFilterItems(
            context,
            ::openFilter,
            ::clearFilter,
            filterRequest
        )
    }

    private fun openFilter(type: FilterType) {
        when (type) {
            FilterType.SORT -> sortEventLive.value = Event(Unit)
            FilterType.PRICE -> priceFilterEventLive.value = Event(Unit)
            FilterType.STARS -> solroZoEventLive.value = Event(Unit)
        }
    }

    private fun clearFilter(type: FilterType) {
        when (type) {
            FilterType.SORT -> filterRequest.sorting = SortType.SUGGESTION
            FilterType.PRICE -> {
                filterRequest.minPricePerNight = null
                filterRequest.maxPricePerNight = null
            }
            FilterType.STARS -> filterRequest.hotelStars = emptyList()
        }
        applyFilters()
    }

    private fun hasFilters() = filterRequest != FilterRequest()

    private fun applyFilters() {
        updateFilters()
        startSearch()
    }

    private fun startSearch() {
        searchJob?.cancel()
        pageJob?.cancel()
        orderTimer.reset()
        hotelSearchUseCase.reset()
        pageNumber = 1
        hotels.clear()
        navigationState.value = Event(Unit)
        noResultMutable.value = false
        hasMoreResults.value = false
        isEmptyData.value = false
        hasResultList.value = true
        isFilteringLoader.value = true
        pageSizeLive.value = 0
        searchJob = viewModelScope.launch {
            loadOptions()
            priceLabel.value = waitingMessages.empty.firstOrNull().orEmpty()
            val timeout = hotelSearchUseCase.loadAvailability(currentSearchParam.request)
            // The session lasts timeout seconds; past it the prices are stale.
            if (timeout > 0) orderTimer.start(timeout * 1_000L)
            hotelSearchUseCase.search(currentSearchParam.request, 1, filterRequest).collect {
                onFirstPage(it)
            }
        }
    }

    private suspend fun loadOptions() {
        val options = availableOptionsUseCase.getAvailableOptions()
        if (options is Resource.Success) {
            waitingMessages = options.data.waitingMessages
            options.data.animation?.let { animation ->
                val saved = animationStateUseCase.getAnimation()
                if (saved.version != animation.version || saved.url != animation.url) {
                    animationStateUseCase.setAnimation(isRtl(), animation)
                }
            }
        }
        val animation = animationStateUseCase.getAnimation()
        if (animation.url.isNotEmpty()) priceSummaryLive.value = Event(animation)
    }

    private fun onFirstPage(param: DestinationResultParam) {
        pageSizeLive.value = (param.progress * 100).toInt()
        val result = param.result
        if (result == null) {
            if (param.error != null) showNoResult()
            return
        }
        hotels.clear()
        hotels.addAll(result.hotels)
        isFilteringLoader.value = hotels.isEmpty() && !result.isCompleted
        resultsEventState.value = Pair(SearchResultAdapter.UpdateMode.RESET, toItems(hotels, !result.isCompleted))
        if (result.isCompleted) {
            hasResultList.value = false
            hasMoreResults.value = param.hasNext
            priceLabel.value = waitingMessages.complete
            updatePriceSummary(result.summary.minPrice, result.summary.maxPrice)
            if (hotels.isEmpty()) showNoResult()
        }
    }

    private fun showNoResult() {
        hasResultList.value = false
        isFilteringLoader.value = false
        noResultMutable.value = true
    }

    private fun toItems(list: List<DestinationSearchHotelDomainModel>, loading: Boolean) =
        list.map { ProposalAdapterItem(it, loading, !loading && usdPriceValidator.hasUsdPrice(it)) }

    private fun updatePriceSummary(minPrices: List<PriceSummaryDomainModel>, maxPrices: List<PriceSummaryDomainModel>) {
        val currency = getCurrencyUseCase.getCurrency()
        fun pick(prices: List<PriceSummaryDomainModel>) =
            prices.firstOrNull { it.currency == currency } ?: prices.firstOrNull { it.currency == Currency.USD }
            ?: prices.firstOrNull() ?: PriceSummaryDomainModel()
        filterSummaryFlow.value = PriceSummaryParam(
            minPrice = pick(minPrices),
            maxPrice = pick(maxPrices),
            currentMinPrice = filterRequest.minPricePerNight,
            currentMaxPrice = filterRequest.maxPricePerNight,
        )
    }

    fun loadNextPage() {
        if (searchJob?.isActive == true || pageJob?.isActive == true || hasMoreResults.value != true) return
        pageNumber++
        isEmptyData.value = true
        pageJob = viewModelScope.launch {
            hotelSearchUseCase.search(currentSearchParam.request, pageNumber, filterRequest).collect {
                val result = it.result
                if (result != null) {
                    hotels.addAll(result.hotels)
                    resultsEventState.value = Pair(SearchResultAdapter.UpdateMode.APPEND, toItems(result.hotels, false))
                }
                hasMoreResults.value = result != null && it.hasNext
            }
            isEmptyData.value = false
        }
    }

    fun updateSearchParam(param: HotelSearchParam?) {
        dismiss(ScreenName.EDIT_HOTEL_SEARCH)
        if (param == null) return
        currentSearchParam = param
        updateLabels()
        startSearch()
    }

    fun onEditSearchClicked() {
        searchEventLive.value = Event(currentSearchParam)
    }

    /**
     * Drops the filters and searches again; with no filter set, it leaves the results.
     */
    fun resetFilters() {
        if (!hasFilters()) {
            navigateBack()
            return
        }
        filterRequest.minPricePerNight = null
        filterRequest.maxPricePerNight = null
        filterRequest.hotelStars = emptyList()
        filterRequest.hotelTypes = emptyList()
        filterRequest.sorting = SortType.SUGGESTION
        applyFilters()
    }

    // Search again after the session expired.
    fun setLoadingState() {
        startSearch()
    }

    fun openSupport() {
        supportDelegate.sendEvent(
            PageType.HOTEL_PLP,
            SupportParam(supportDelegate.supportDomainModel, SupportAmplitudeProperties(PageType.HOTEL_PLP))
        ) { }
    }

    fun onApplyPriceFilterClicked(minPrice: Long, maxPrice: Long, isReset: Boolean) {
        filterRequest.minPricePerNight = if (isReset) null else minPrice
        filterRequest.maxPricePerNight = if (isReset) null else maxPrice
        dismiss(ScreenName.HOTEL_PRICE_FILTER)
        applyFilters()
    }

    fun applySortOption(sortType: SortType) {
        filterRequest.sorting = sortType
        dismiss(ScreenName.HOTEL_SORT_OPTIONS)
        applyFilters()
    }

    fun getFilterOptionsFlow(): StateFlow<List<StarsItemParam>> = starOptions

    fun reloadStarFilters() {
        starOptions.value = (5 downTo 1).map {
            StarsItemParam(it, GuestCountText.buildGuestCountLabel(it, context), it in filterRequest.hotelStars)
        }
    }

    // The header button empties the selection; it is applied with the apply button.
    fun onHeaderButtonClick() {
        starOptions.value = starOptions.value.map { it.copy(isSelected = false) }
    }

    fun applySolroZo(options: List<StarsItemParam>, isCleared: Boolean) {
        filterRequest.hotelStars = if (isCleared && options.none { it.isSelected }) emptyList()
        else options.filter { it.isSelected }.map { it.star }
        dismiss(ScreenName.HOTEL_STARS_FILTER)
        applyFilters()
    }

    override fun onProposalClick(proposal: DestinationSearchHotelDomainModel) {
        val usdPrice = proposal.price.minPrice.firstOrNull { it.currency == Currency.USD }?.price
        pdpParamSaver.savePdpParam(
            SelbeVanParam(
                hotelId = proposal.hotelId,
                searchParam = currentSearchParam,
                name = proposal.content.title,
                star = proposal.content.star,
                avatar = proposal.content.images.firstOrNull()?.url.orEmpty(),
                type = DestinationSource.INDIRECT,
                propertyType = proposal.content.type,
                analyticsParam = SelbeVanParam.AnalyticsParam(
                    source = SelbeVanParam.AnalyticsSource.PLP,
                    plpPrice = usdPrice,
                    isPlpLoadingDone = searchJob?.isActive != true,
                    numberOfLoadedHotels = hotels.size,
                ),
            )
        )
        postAction(HotelDetailsAction)
    }

    override fun onCleared() {
        orderTimer.removeOnFinishListener(orderTimerListener)
        orderTimer.reset()
        super.onCleared()
    }
}
