/*
 * Drives a hotel detail screen. It first reads the hotel and search chosen earlier in the funnel
 * from storage and shows that data at once, then loads the full hotel details and fills the
 * remaining LiveData from them. A successful load is kept in data, which the header, rooms
 * preview, policy texts, description, map and nearby list are posted from, and which every
 * get…Param builder and gallery method reads afterwards. Room search results arrive through
 * onRoomsLoaded, and a confirmed room is stored for the passengers step before navigation there.
 * An order timer listener, attached only between onResume and onPause, turns a timer finish into a
 * timeout notice whose buttons either retry or leave for the trips screen.
 */
package app.nordavio.fendaro.presentation.screen.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.SpannableHelper
import app.nordavio.common.presentation.model.NoticeParam
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.common.presentation.support.SupportAmplitudeProperties
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.hotel_common.domain.model.SelbeVanDetailDomainModel
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.hotel_common.presentation.entity.LocationParam
import app.nordavio.hotel_common.presentation.hotel_info.about.viewmodel.BelteTiaParam
import app.nordavio.hotel_common.presentation.hotel_info.areas.viewmodel.HotelAreasParam
import app.nordavio.hotel_common.presentation.hotel_info.facilites.viewmodel.HotelFacilitiesParam
import app.nordavio.hotel_common.presentation.hotel_info.policies.viewmodel.QuaroVelParam
import app.nordavio.fendaro.presentation.param.RoomConfirmationParam
import app.nordavio.fendaro.presentation.param.RoomsLoadDataState
import app.nordavio.navigation.Action
import com.google.android.gms.maps.model.LatLng
import ab.CheckInCheckOutTextHelper
import model.ProductType
import app.pagetype.PageType as SupportScreen
import ba.buildImageUrl
import bb.GalleryMapper
import ca.formatStars
import app.domain.model.Resource as ApiResult
import d5.ScreenParams
import app.domain.model.UserStepEventDomainModel as UserStepEvent
import support.EventQueue
import support.SupportHost
import app.usecase.AddUserStepUseCase as AddUserStepEventUseCase
import fb.HotelAvailability
import fb.HotelInfoSection
import app.common.observable.Event
import ia.FacilityMapper
import ia.NearbyMapper
import ja.CheckInCheckOutFormatter
import ja.CountFormatterLinear
import kotlinx.coroutines.launch
import lc.NavigateForResult
import app.navigation.MyTripsAction
import app.navigation.PassengersIntent
import lc.PassengersScreenType
import r9.GetHotelFunnelPlpToPdpDataStorageUseCase
import r9.SetHotelFunnelPdpToPaxDataStorageUseCase
import sf.AppStrings
import ui.helpers.getLocalizedString
import u5.SearchResultCollector
import order3.OrderTimer
import order3.OrderTimer.OnFinishListener as OrderTimerListener
import wa.GetHotelDetailsUseCase
import app.booking.model.ScreenSource
import ya.SelbeVanAmplitudeManager

/**
 * Acts as SupportHost by exposing the support delegate's state and forwarding sendSupportEvent to
 * it, while navigate, close and the lifecycle hooks come from LegacyBaseViewModel.
 */
class SelbeVanViewModel(
    context: Application,
    private val getHotelDetailsUseCase: GetHotelDetailsUseCase,
    private val checkInCheckOutTextHelper: CheckInCheckOutTextHelper,
    private val orderTimer: OrderTimer,
    private val getHotelFunnelPlpToPdpDataStorageUseCase: GetHotelFunnelPlpToPdpDataStorageUseCase,
    private val setHotelFunnelPdpToPaxDataStorageUseCase: SetHotelFunnelPdpToPaxDataStorageUseCase,
    private val addUserStepEventUseCase: AddUserStepEventUseCase,
) : LegacyBaseViewModel(context), SupportHost {

    /**
     * Assigned together with data on each successful load, so updateRooms and updateMapAndNearby,
     * which run only after that, see a non-null value.
     */
    private var availability: HotelAvailability? = null

    /**
     * Assigned only in the success block of onDetailsResult. Any method that reads it before then
     * throws UninitializedPropertyAccessException, including countRoomImages, the get…Param
     * builders, the gallery mappers, confirmRoomSelection and refreshUi.
     */
    private lateinit var data: SelbeVanDetailDomainModel

    private val application = context

    private val supportDelegate = EventQueue(ScreenSource.SelbeVan)

    /**
     * Must stay declared above the fields that read it, because Kotlin runs property initialisers
     * top to bottom and the title, image, label, stars, counts and dates below take their first
     * values from it. Only refreshSelection replaces it later.
     */
    private var pdpParam: SelbeVanParam = getHotelFunnelPlpToPdpDataStorageUseCase()

    // Hotel name
    private val _titleText = MutableLiveData(pdpParam.hotel.name)
    val titleTextLive: LiveData<String> = _titleText

    // Hotel image
    val imageUrl = MutableLiveData(buildImageUrl(pdpParam.imageUrl))

    /**
     * Computed once from the initial propertyType as a " ・ " prefix followed by the localized type
     * name. refreshSelection does not recompute it.
     */
    val locationLabel = " ・ ${getLocalizedString(context, pdpParam.propertyType.titleRes)}"

    // Hotel stars
    private val _starsText = MutableLiveData(formatStars(pdpParam.stars, context))
    val starsTextLive: LiveData<String> = _starsText

    // Travelers
    private val _passengersText = MutableLiveData("")
    val passengersTextLive: LiveData<String> = _passengersText

    // Check in / check out dates
    private val _datesText = MutableLiveData("")
    val datesTextLive: LiveData<String> = _datesText

    // Result of the rooms search
    private val _roomsMessage = MutableLiveData("")
    val roomsMessageLive: LiveData<String> = _roomsMessage

    // Facilities preview
    private val _roomsList = MutableLiveData<Event<List<*>>>()
    val roomsListLive: LiveData<Event<List<*>>> = _roomsList

    // Nearby places preview
    private val _nearbyList = MutableLiveData<Event<List<*>>>()
    val nearbyListLive: LiveData<Event<List<*>>> = _nearbyList

    // Map location
    private val _mapLocation = MutableLiveData<LatLng>()
    val mapLocationLive: LiveData<LatLng> = _mapLocation

    // Retry
    private val _retryEvent = MutableLiveData<Event<Unit>>()
    val retryEventLive: LiveData<Event<Unit>> = _retryEvent

    // Search was edited
    private val _searchEditedEvent = MutableLiveData<Event<Unit>>()
    val searchEditedEventLive: LiveData<Event<Unit>> = _searchEditedEvent

    // Open gallery
    private val _galleryEvent = MutableLiveData<Event<Unit>>()
    val galleryEventLive: LiveData<Event<Unit>> = _galleryEvent

    // Room types
    val roomTypes = MutableLiveData<List<*>>(emptyList<Any>())

    // Policy text
    val nationalityText = MutableLiveData<CharSequence>("")

    // Address
    val addressText = MutableLiveData("")

    // Website
    val websiteText = MutableLiveData("")

    // Description
    val aboutText = MutableLiveData<CharSequence>("")

    // Show rooms event
    var roomsEvent = MutableLiveData<Event<Boolean>>()
        private set

    // Hotel details loading
    var loadingState = MutableLiveData<Boolean>()
        private set

    var bottomProgress = MutableLiveData<Boolean>()
        private set

    /**
     * Set to true only by onLoadError and never reset here. While it is true, content stays hidden
     * after loading and onGalleryClicked does nothing.
     */
    val waitingFlag = MutableLiveData<Boolean>()

    var contentVisible = MutableLiveData<Boolean>()
        private set

    // Adults
    private var adultsCount: Int = pdpParam.searchParam.travelers.adults

    // Children
    private var childrenCount: Int = pdpParam.searchParam.travelers.children

    // Check in date
    private var checkInDate: CalendarManager.SelectedDate = pdpParam.searchParam.checkIn

    // Check out date
    private var checkOutDate: CalendarManager.SelectedDate = pdpParam.searchParam.checkOut

    /**
     * Nullable because it receives availability?.roomsLoading() directly.
     */
    var roomsLoading = MutableLiveData<Boolean?>(false)
        private set

    var isAvailable = MutableLiveData<Boolean?>(false)
        private set

    var hasDescription = MutableLiveData<Boolean?>(false)
        private set

    // Timeout
    private val _timeoutEvent = MutableLiveData<Event<NoticeParam>>()
    val timeoutEventLive: LiveData<Event<NoticeParam>> = _timeoutEvent

    // Continue to passengers
    private val _continueEvent = MutableLiveData<NavigateForResult>()
    val continueEventLive: LiveData<NavigateForResult> = _continueEvent

    // Number of hotel images
    val roomsCountText = MutableLiveData("")

    /**
     * Held in a field so that onResume adds, and onPause removes, the same instance. On finish it
     * tracks the timeout, posts the notice, then resets the timer.
     */
    private val timerListener: OrderTimerListener = object : OrderTimerListener {
        override fun onFinish() {
            SelbeVanAmplitudeManager.trackBookingTimeout(pdpParam)
            _timeoutEvent.postValue(Event(getNoticeParam()))
            orderTimer.reset()
        }
    }

    /**
     * By this point pdpParam and the fields above are already set. The search texts are posted
     * from the funnel values before the details load, and bindDetails posts them again once that
     * load succeeds.
     */
    init {
        SelbeVanAmplitudeManager.trackScreenViewed(pdpParam)
        fetchFunnelData()
        updateSearchTexts()
        loadHotelDetails()
    }

    /**
     * Takes four localized texts followed by two callbacks: the first posts a retry event, and the
     * second resets the timer and navigates to the trips screen.
     */
    private fun getNoticeParam() = NoticeParam(
        getLocalizedString(application, AppStrings.timeoutTitle),
        getLocalizedString(application, AppStrings.timeoutMessage),
        getLocalizedString(application, AppStrings.timeoutPositiveButton),
        getLocalizedString(application, AppStrings.timeoutNegativeButton),
        { emitRetryEvent() },
        { onNoticeDismissed() },
    )

    // A failed details load keeps the content hidden, since nothing was bound.
    private fun onLoadError(e: Throwable) {
        // Uses value rather than postValue so the flag changes at once: loadHotelDetails reads
        // waitingFlag.value right after runCatching, still on the main-thread viewModelScope
        // coroutine, and a posted value would not be visible yet.
        waitingFlag.value = true
    }

    /**
     * data and availability are set before bindDetails because every update it calls reads one or
     * both of them.
     */
    private fun onDetailsResult(result: ApiResult<SelbeVanDetailDomainModel>) {
        val collector = SearchResultCollector(result)
        collector.onSuccess {
            data = it
            availability = HotelAvailability(data)
            bindDetails()
        }
        collector.collect()
    }

    /**
     * Runs when a returned screen reports an edit. It tracks the edit with the current image
     * count, which needs data to be loaded, and posts a one-shot event for the view.
     */
    private fun refreshUi() {
        SelbeVanAmplitudeManager.trackEditClicked(pdpParam, countRoomImages())
        _searchEditedEvent.postValue(Event(Unit))
    }

    /**
     * updateHeader may replace the funnel image, and updateSearchTexts re-posts the traveller and
     * date texts from the current counts and dates.
     */
    private fun bindDetails() {
        updateHeader()
        updateSearchTexts()
        updateRooms()
        updateTexts()
        updateDescription()
        updateMapAndNearby()
    }

    /**
     * Records a "HotelDetail" user step built from the initial search values, launched in
     * viewModelScope so it is cancelled with the ViewModel.
     */
    private fun fetchFunnelData() {
        viewModelScope.launch {
            val adults = pdpParam.searchParam.travelers.adults
            val children = pdpParam.searchParam.travelers.children
            val checkIn = pdpParam.searchParam.checkIn.date
            val checkOut = pdpParam.searchParam.checkOut.date
            val destinationCode = pdpParam.searchParam.destination.location.code
            val hotelId = pdpParam.hotel.id
            val params = ScreenParams.HotelDetail(destinationCode, hotelId, checkIn, checkOut, adults, children)
            addUserStepEventUseCase(UserStepEvent("HotelDetail", params))
        }
    }

    /**
     * Replaces the image only when the funnel supplied none and the gallery has one. If the funnel
     * already gave an image, the gallery's first image is ignored.
     */
    private fun updateImageIfEmpty(url: String) {
        if (pdpParam.imageUrl.isEmpty() && url.isNotEmpty()) {
            imageUrl.postValue(buildImageUrl(url))
        }
    }

    private fun updateDescription() {
        val description = data.description.text
        // isBlank treats whitespace-only text as no description, so "  " posts false while
        // aboutText still receives the parsed text.
        hasDescription.postValue(description.isBlank().not())
        aboutText.postValue(SpannableHelper.parseHtml(description))
    }

    private fun updateMapAndNearby() {
        _mapLocation.postValue(
            LatLng(
                data.geoLocation.latitude,
                data.geoLocation.longitude,
            ),
        )
        _nearbyList.postValue(
            Event(
                NearbyMapper.mapPreview(
                    data.geoLocation.region.name,
                    data.nearbyPlaces,
                ),
            ),
        )
        // Posts whatever availability reports, passed through as Boolean?.
        isAvailable.postValue(availability?.available())
    }

    /**
     * The posted text is the helper's check-in/check-out text followed by the duration in
     * parentheses, e.g. helper text "A – B" and duration "2 nights" give "A – B (2 nights)".
     */
    private fun updateDates() {
        val durationText = CheckInCheckOutFormatter.durationText(checkInDate, checkOutDate)
        _datesText.postValue(
            checkInCheckOutTextHelper(
                checkInDate,
                checkOutDate,
            ) + " ($durationText)",
        )
    }

    private fun updateRooms() {
        // Posts only the preview mapping of the amenity groups; getHotelFacilitiesList maps the
        // full list.
        _roomsList.postValue(Event(FacilityMapper.mapPreview(data.amenityGroups)))
        roomsLoading.postValue(availability?.roomsLoading())
    }

    /**
     * Hides content and shows loading for the duration of the call. A thrown exception goes to
     * onLoadError, while any returned result, successful or not, goes to onDetailsResult.
     * Afterwards content is shown unless waitingFlag is true, which only onLoadError sets.
     */
    private fun loadHotelDetails() {
        viewModelScope.launch {
            contentVisible.postValue(false)
            loadingState.postValue(true)
            runCatching { getHotelDetailsUseCase(pdpParam.searchId) }
                .onSuccess { onDetailsResult(it) }
                .onFailure { onLoadError(it) }
            loadingState.postValue(false)
            contentVisible.postValue(waitingFlag.value != true)
        }
    }

    private fun updateHeader() {
        val image = data.gallery.images.firstOrNull()
        updateImageIfEmpty(image?.url ?: "")
        // The count text is the gallery size, e.g. 12 images post "12".
        roomsCountText.postValue(countRoomImages().toString())
        _titleText.postValue(data.name.localized)
        _starsText.postValue(formatStars(data.stars.toInt(), application))
    }

    private fun updateTexts() {
        // Policy text, with the agreement in front of it when present
        val text: CharSequence = if (data.policyInfo.text.isEmpty()) {
            getLocalizedString(application, AppStrings.policyInfoEmpty)
        } else {
            if (data.agreement.text.isNotEmpty()) {
                // Both parts are parsed and joined with a newline in one SpannableStringBuilder,
                // so the spans of each survive.
                SpannableStringBuilder().also {
                    it.append(SpannableHelper.parseHtml(data.agreement.text))
                    it.append("\n")
                    it.append(SpannableHelper.parseHtml(data.policyInfo.text))
                }
            } else {
                SpannableHelper.parseHtml(data.policyInfo.text)
            }
        }
        nationalityText.postValue(text)
        // Address
        addressText.postValue(data.address)
        // Website
        websiteText.postValue(data.website)
    }

    private fun updateSearchTexts() {
        updateSummary()
        updateDates()
    }

    /**
     * Full facility mapping, as opposed to the preview posted by updateRooms.
     */
    private fun getHotelFacilitiesList() = FacilityMapper.map(data.amenityGroups)

    private fun updateSummary() {
        // Passengers
        val summaryText = CountFormatterLinear.format(adultsCount, childrenCount)
        _passengersText.postValue(summaryText)
    }

    private fun showRoomsEvent() {
        roomsEvent.postValue(Event(true))
    }

    /**
     * Re-reads the stored funnel params and copies the travellers and dates into the local fields.
     * Callers must then call updateSearchTexts to show them, and title, stars, image and
     * locationLabel are not refreshed.
     */
    private fun refreshSelection() {
        pdpParam = getHotelFunnelPlpToPdpDataStorageUseCase()
        adultsCount = pdpParam.searchParam.travelers.adults
        childrenCount = pdpParam.searchParam.travelers.children
        checkInDate = pdpParam.searchParam.checkIn
        checkOutDate = pdpParam.searchParam.checkOut
    }

    /**
     * Counts the gallery images of the loaded data, so it needs data to be set.
     */
    private fun countRoomImages() = data.gallery.images.size

    /**
     * Data
     */

    fun getQuaroVelParam(): QuaroVelParam {
        // Unlike updateTexts, policy and agreement stay separate here: the placeholder replaces
        // only the policy, and the agreement is parsed even when it is empty.
        val policyText: CharSequence = if (data.policyInfo.text.isEmpty()) {
            getLocalizedString(application, AppStrings.policyInfoEmpty)
        } else {
            SpannableHelper.parseHtml(data.policyInfo.text)
        }
        return QuaroVelParam(
            data.name,
            data.address,
            data.website,
            policyText,
            SpannableHelper.parseHtml(data.agreement.text),
        )
    }

    /**
     * Support
     */

    override val supportEvents get() = supportDelegate.events

    /**
     * Custom getters, so each read returns the delegate's current value rather than one captured
     * at construction.
     */
    override val supportScreenState get() = supportDelegate.screenState

    override val supportDomainModel get() = supportDelegate.supportDomainModel

    /**
     * Callbacks
     */

    fun onGalleryImageSelected(position: Int) {
        SelbeVanAmplitudeManager.trackGalleryImageSelected(position)
    }

    /**
     * Resets the timer before leaving, so a later screen does not inherit the expired countdown.
     */
    fun onNoticeDismissed() {
        orderTimer.reset()
        navigate(MyTripsAction())
    }

    fun confirmRoomSelection(confirmationParam: RoomConfirmationParam?) {
        // A null confirmation is ignored, so nothing is stored and no navigation happens.
        if (confirmationParam == null) return
        // Combines the loaded hotel data with the confirmed room, travellers, dates and origin
        // fields, and keeps the searchId of the current pdpParam.
        setHotelFunnelPdpToPaxDataStorageUseCase(
            HotelProposalDetailDomainModel(
                data,
                confirmationParam.room,
                confirmationParam.searchParam.travelers,
                confirmationParam.searchParam.checkIn.date,
                confirmationParam.searchParam.checkOut.date,
                confirmationParam.isRoomSelected,
                confirmationParam.originXML,
                confirmationParam.originCommand,
                confirmationParam.searchParam.destination,
                confirmationParam.passportSupplier,
                confirmationParam.originLabel,
                pdpParam.searchId,
            )
        )
        // Stored first, then posts navigation to passenger selection for a hotel product as a
        // navigate-for-result request.
        _continueEvent.postValue(
            NavigateForResult(
                PassengersIntent(
                    Action.PassengersModule.PassengersExtraData(
                        PassengersScreenType.SELECT_PASSENGERS,
                        ProductType.HOTEL,
                    ),
                ),
                242,
            ),
        )
    }

    fun onActivityResult(result: LegacyBaseViewModel.ActivityResult) {
        val intent = result.intent
        // The extra must exist and be true. A null intent, a missing extra or a false value does
        // nothing.
        if (intent != null && intent.hasExtra("EXTRA_EDIT_KEY") && intent.getBooleanExtra("EXTRA_EDIT_KEY", false)) {
            refreshUi()
        }
    }

    fun onBackClicked() {
        close()
    }

    /**
     * Tracks the summary section first, then asks the view to show the rooms.
     */
    fun onSummarySelected() {
        openSection(HotelInfoSection.SUMMARY)
        showRoomsEvent()
    }

    /**
     * Builds the support parameters from the delegate's current domain model and routes them
     * through sendSupportEvent.
     */
    fun openSupport() {
        val screen = SupportScreen.FENDARO
        sendSupportEvent(
            screen,
            SupportParam(
                supportDomainModel,
                SupportAmplitudeProperties(screen),
            ),
        )
    }

    /**
     * Does nothing while loading or after a failed load. Otherwise it tracks the click, and opens
     * the gallery only when there is at least one image, so zero images are tracked but post no
     * event.
     */
    fun onGalleryClicked() {
        if (loadingState.value != true && waitingFlag.value != true) {
            SelbeVanAmplitudeManager.trackGalleryClicked(pdpParam, countRoomImages())
            if (countRoomImages() > 0) {
                _galleryEvent.postValue(Event(Unit))
            }
        }
    }

    fun emitRetryEvent() {
        _retryEvent.postValue(Event(Unit))
    }

    /**
     * Passes the raw description text, whereas aboutText holds its parsed HTML.
     */
    fun getBelteTiaParam(): BelteTiaParam {
        return BelteTiaParam(
            data.name,
            data.description.text,
        )
    }

    /**
     * Only tracks the selection along with the image count; opening the section is left to the
     * caller.
     */
    fun openSection(section: HotelInfoSection) {
        SelbeVanAmplitudeManager.trackSelectedSection(
            section,
            pdpParam,
            countRoomImages(),
        )
    }

    /**
     * Uses the loaded coordinates and the full nearby list, whereas updateMapAndNearby posts only
     * a preview.
     */
    fun getHotelAreasParam(): HotelAreasParam {
        val location = LocationParam(
            data.geoLocation.latitude,
            data.geoLocation.longitude,
        )
        return HotelAreasParam(
            data.name,
            location,
            getHotelAreasList(),
        )
    }

    /**
     * Every support event, including those from openSupport, goes through the delegate's queue.
     */
    override fun sendSupportEvent(screen: SupportScreen, supportParam: SupportParam, sendEvents: () -> Unit) {
        supportDelegate.sendEvent(screen, supportParam, sendEvents)
    }

    fun getHotelFacilitiesParam(): HotelFacilitiesParam {
        return HotelFacilitiesParam(
            data.name,
            getHotelFacilitiesList(),
        )
    }

    fun getHotelAreasList() = NearbyMapper.map(
        data.geoLocation.region.name,
        data.nearbyPlaces,
    )

    fun getHotelListOfGallery() = GalleryMapper.map(data.gallery.images)

    /**
     * Maps the same gallery images as getHotelListOfGallery, marking the item at the given index
     * as selected.
     */
    fun getGalleryWithSelection(indexOfSelectedItem: Int) =
        GalleryMapper.mapWithSelection(data.gallery.images, indexOfSelectedItem)

    /**
     * bottomProgress mirrors isEmpty. For an empty result, the stored search is re-read and the
     * texts re-posted before the not-found message, and roomTypes keeps its previous list.
     * Otherwise the found message gets result.count as its argument (e.g. 3) and the rooms are
     * posted.
     */
    fun onRoomsLoaded(result: RoomsLoadDataState) {
        bottomProgress.postValue(result.isEmpty)
        if (result.isEmpty) {
            refreshSelection()
            updateSearchTexts()
            _roomsMessage.postValue(application.getString(AppStrings.roomsNotFoundMessage))
        } else {
            _roomsMessage.postValue(application.getString(AppStrings.roomsFoundMessage, result.count))
            roomTypes.postValue(result.rooms)
        }
    }

    override fun onPause() {
        super.onPause()
        // Detaches the listener so a timer finish while paused posts no timeout notice.
        orderTimer.removeOnFinishListener(timerListener)
    }

    override fun onResume() {
        super.onResume()
        // Reattaches the same listener instance that onPause removed.
        orderTimer.addOnFinishListener(timerListener)
    }

}
