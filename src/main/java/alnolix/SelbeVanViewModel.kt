/*
 * Backs a hotel detail screen: at construction it reads the search param from PdpParamAccessor,
 * reports analytics and a user step, fills the dates and travelers text, and starts a fetch of the
 * detail by hotelId. A successful fetch stores the detail in hotelDetail, saves it through
 * SelbeVanDetailSaver, wraps it in SelbeVanSummary, and refreshUi then pushes header, facilities,
 * policy, description, location and rating values into LiveData fields that the screen reads
 * through getters. Room results arrive through handleRoomsLoaded, which updates the rooms text,
 * prices and the RoomsState flow, and re-reads the search param on a reset. The order timer
 * listener is attached in onResume and removed in onPause, so the expired notice is posted only
 * while the screen is resumed.
 */
package alnolix

import pdpmodel.MainCtaParam as RoomsState
import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import alrivex.SelbeVanAnalytics
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.SpannableHelper
import app.nordavio.common.presentation.model.NoticeParam
import app.nordavio.common.presentation.model.SupportParam
import app.nordavio.common.presentation.support.SupportAmplitudeProperties
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.hotel_common.domain.model.SelbeVanDetailDomainModel
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.hotel_common.domain.model.hotel_rating.HotelRatingDomainModel
import app.nordavio.hotel_common.presentation.entity.LocationParam
import app.nordavio.hotel_common.presentation.hotel_info.about.viewmodel.BelteTiaParam
import app.nordavio.hotel_common.presentation.hotel_info.areas.viewmodel.HotelAreasParam
import app.nordavio.hotel_common.presentation.hotel_info.facilites.viewmodel.HotelFacilitiesParam
import app.nordavio.hotel_common.presentation.hotel_info.policies.viewmodel.QuaroVelParam
import app.nordavio.fendaro.presentation.param.RoomConfirmationParam
import app.nordavio.fendaro.presentation.param.RoomsLoadDataState
import app.nordavio.navigation.Action.PassengersModule.PassengersExtraData
import com.google.android.gms.maps.model.LatLng
import app.domain.model.Resource
import app.domain.model.StepData
import app.domain.model.UserStepEventDomainModel
import app.calendar.format.DateRangeFormatter
import app.common.observable.Event
import pricebreakdown.GuestsFormatter
import pricebreakdown.StayDateFormatter
import hotel.funnel.access.PdpParamAccessor
import hotel.funnel.access.ProposalDetailSaver
import B6.ImageMapper
import hotel.pdp.SelbeVanDetailFetcher
import hotel.pdp.SelbeVanDetailSaver
import mapper2.AreaListMapper
import media.MediaAdapter
import mapper2.FacilityListMapper
import image.ImageSize
import image.url.withVariant
import image.url.withWidth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.navigation.ActionWithResult
import app.navigation.MapLocationAction
import app.navigation.MyTripsAction
import app.navigation.PassengerMode
import app.navigation.PassengersIntent
import app.pagetype.PageType
import app.fendaro.info.DestinationSection
import app.fendaro.info.SelbeVanSummary
import model.ProductType
import ui.helpers.getString2
import app.tooltip.ResultHandler
import app.booking.model.ScreenSource
import guestcount.GuestCountText.buildGuestCountLabel
import app.nordavio.hotel_common.presentation.hotel_info.adapter.AreaAdapter
import app.nordavio.hotel_common.presentation.hotel_info.adapter.FacilitiesAdapter
import app.common.strings.ResourceIdsPrimary
import support.EventQueue
import support.SupportHost
import order3.OrderTimer
import app.usecase.AddUserStepUseCase
import app.usecase.GetCurrencyUseCase
/**
 * The SupportHost members are forwarded to supportHandler, an EventQueue created for
 * ScreenSource.SelbeVan, and it owns the support events and screen state.
 */
class SelbeVanViewModel(
    private val context: Application,
    private val getHotelDetailsUseCase: SelbeVanDetailFetcher,
    private val checkInCheckOutTextHelper: DateRangeFormatter,
    private val orderTimer: OrderTimer,
    private val getHotelFunnelPlpToPdpDataStorageUseCase: PdpParamAccessor,
    private val setHotelFunnelPdpToPaxDataStorageUseCase: ProposalDetailSaver,
    private val addUserStepEventUseCase: AddUserStepUseCase,
    private val setCachedSelbeVanItem: SelbeVanDetailSaver,
    private val getCurrencyUseCase: GetCurrencyUseCase,
) : LegacyBaseViewModel(context), SupportHost {

    /**
     * This is assigned only when a fetch succeeds. Update and image methods return early until
     * then, but getBelteTiaParam, getHotelAreasParam, getHotelFacilitiesParam and
     * getQuaroVelParam read it directly, so they may only be called once the detail has
     * loaded.
     */
    private lateinit var hotelDetail: SelbeVanDetailDomainModel
    /**
     * Read in two places. While it is true, onResumeRefresh returns at once and fetchHotelDetails
     * ends with loadingState set to false.
     */
    private var isRedirected = false
    /**
     * Set together with hotelDetail after a successful fetch. updateLocation and updateFacilities
     * copy its results into areasState and facilitiesState, and before it is set the safe call
     * would give null.
     */
    private var roomAvailability: SelbeVanSummary? = null

    private val supportHandler = EventQueue(ScreenSource.SelbeVan)

    /**
     * This is a var because reloadSelectedDates replaces it after a rooms reset. The initializers
     * below read it, and properties initialize in declaration order, so it must stay above them.
     */
    private var selbeVanParam: SelbeVanParam = getHotelFunnelPlpToPdpDataStorageUseCase.pdpParam

    private val hotelNameMutable: MutableLiveData<String> = MutableLiveData(selbeVanParam.name.text)
    private val hotelNameLive: LiveData<String> = hotelNameMutable

    /**
     * Starts from the small variant of the param avatar. setMainImage replaces it only when that
     * avatar is empty.
     */
    private val avatarMutable: MutableLiveData<String> =
        MutableLiveData(selbeVanParam.avatar.withVariant(ImageSize.SMALL))

    /**
     * Built once from the property type of the first param, so a later reloadSelectedDates does
     * not change the title.
     */
    private val hotelTitle = " \u30fb " + context.getString2(selbeVanParam.propertyType.stringRes)

    /**
     * The first label comes from the param star value. updateHeader later rebuilds it from
     * hotelDetail.star.
     */
    private val guestCountMutable: MutableLiveData<String> =
        MutableLiveData(buildGuestCountLabel(selbeVanParam.star, context))
    private val guestCountLive: LiveData<String> = guestCountMutable

    private val ratingMutable: MutableLiveData<Event<HotelRatingDomainModel>> = MutableLiveData()
    private val ratingLiveData: LiveData<Event<HotelRatingDomainModel>> = ratingMutable

    /**
     * The travelers and dates text are filled by init. The rooms text stays empty until
     * handleRoomsLoaded runs.
     */
    private val travelersTextMutable: MutableLiveData<String> = MutableLiveData("")
    private val travelersTextLive: LiveData<String> = travelersTextMutable

    private val dateTextMutable: MutableLiveData<String> = MutableLiveData("")
    private val dateTextLive: LiveData<String> = dateTextMutable

    private val roomsTextMutable: MutableLiveData<String> = MutableLiveData("")
    private val roomsTextLive: LiveData<String> = roomsTextMutable

    private val facilitiesMutable: MutableLiveData<Event<List<FacilitiesAdapter.ListItem>>> = MutableLiveData()
    private val facilitiesLive: LiveData<Event<List<FacilitiesAdapter.ListItem>>> = facilitiesMutable

    private val areasMutable: MutableLiveData<Event<List<AreaAdapter.ListItem>>> = MutableLiveData()
    private val areasLive: LiveData<Event<List<AreaAdapter.ListItem>>> = areasMutable

    private val locationMutable: MutableLiveData<LatLng> = MutableLiveData()
    private val locationLive: LiveData<LatLng> = locationMutable

    private val aboutMutable: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val aboutLive: LiveData<Event<Unit>> = aboutMutable

    private val resetRoomsMutable: MutableLiveData<Event<Unit>> = MutableLiveData()

    private val searchEditedMutable: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val searchEditedLive: LiveData<Event<Unit>> = searchEditedMutable

    private val imagesMutable: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val imagesLive: LiveData<Event<Unit>> = imagesMutable

    /**
     * Holds the prices from the last rooms load that was not a reset. A reset leaves the previous
     * list in place.
     */
    private val selectedRoomsState: MutableLiveData<List<PriceCurrencyItemDomainModel>> =
        MutableLiveData(emptyList())

    /**
     * Stays null until handleRoomsLoaded runs for the first time.
     */
    private val roomsStateFlow: MutableStateFlow<RoomsState?> = MutableStateFlow(null)

    private val policyMutable: MutableLiveData<CharSequence> = MutableLiveData("")
    private val checkInTimeState: MutableLiveData<String> = MutableLiveData("")
    private val checkOutTimeState: MutableLiveData<String> = MutableLiveData("")
    private val paxStateDetail: MutableLiveData<CharSequence> = MutableLiveData("")

    private val showRoomsEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()
    /**
     * True only while fetchHotelDetails is waiting on the fetch. onResumeRefresh checks it to skip
     * refreshes during loading.
     */
    private val paxLoadingState: MutableLiveData<Boolean> = MutableLiveData()
    private val roomsLoadedState: MutableLiveData<Boolean> = MutableLiveData()
    private val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Copies of the search values used for the travelers and dates text, refreshed by
     * reloadSelectedDates. guestCount holds adults only, so children do not appear in the
     * travelers text.
     */
    private var roomCount = selbeVanParam.searchParam.request.rooms.size
    private var guestCount = selbeVanParam.searchParam.travelersCount.adultsCount
    private var checkInDate = selbeVanParam.searchParam.checkIn
    private var checkOutDate = selbeVanParam.searchParam.checkOut

    /**
     * These are nullable because they are assigned from roomAvailability through a safe call.
     */
    private val facilitiesState: MutableLiveData<Boolean?> = MutableLiveData(false)
    private val areasState: MutableLiveData<Boolean?> = MutableLiveData(false)
    private val policyState: MutableLiveData<Boolean> = MutableLiveData(false)

    private val navigationMutable: MutableLiveData<Event<NoticeParam>> = MutableLiveData()
    private val navigationLive: LiveData<Event<NoticeParam>> = navigationMutable

    /**
     * Not wrapped in Event, so the last action stays as the current value and a new observer
     * receives it again.
     */
    private val paxNavigationMutable: MutableLiveData<ActionWithResult> = MutableLiveData()
    private val paxNavigationLive: LiveData<ActionWithResult> = paxNavigationMutable

    private val imagesCountText: MutableLiveData<String> = MutableLiveData("")

    // Shows a notice and resets the timer once the order time runs out.
    private val orderTimerListener: OrderTimer.OnFinishListener =
        object : OrderTimer.OnFinishListener {
            // The order is analytics, then the notice, then the reset, so the timer is reset only
            // after the notice is posted.
            override fun onFinish() {
                SelbeVanAnalytics.trackAvailableExpired(selbeVanParam)
                navigationMutable.value = Event(buildExpiredNotice())
                orderTimer.reset()
            }
        }

    /**
     * Every field is declared above this block, so all are set before it runs.
     * updateDatesAndTravelers needs roomCount, guestCount and the dates. Both coroutines are
     * launched without waiting, so the constructor returns before the step report or the fetch
     * finishes.
     */
    init {
        SelbeVanAnalytics.trackPdpLand(selbeVanParam)
        sendStepEvent()
        updateDatesAndTravelers()
        fetchHotelDetails()
    }

    fun getTitle(): String = hotelTitle

    fun getRatingLiveData(): LiveData<Event<HotelRatingDomainModel>> = ratingLiveData
    fun getAboutLiveData(): LiveData<Event<Unit>> = aboutLive
    fun getAreasLiveData(): LiveData<Event<List<AreaAdapter.ListItem>>> = areasLive
    fun getFacilitiesLiveData(): LiveData<Event<List<FacilitiesAdapter.ListItem>>> = facilitiesLive
    fun getPolicyState(): MutableLiveData<Boolean> = policyState
    fun getAreasState(): MutableLiveData<Boolean?> = areasState
    fun getNavigationLiveData(): LiveData<Event<NoticeParam>> = navigationLive
    fun getFacilitiesState(): MutableLiveData<Boolean?> = facilitiesState
    fun getImagesLive(): LiveData<Event<Unit>> = imagesLive

    override val supportEvents get() = supportHandler.events
    override val supportScreenState get() = supportHandler.screenState
    fun getGuestCountLiveData(): LiveData<String> = guestCountLive
    fun getRoomsTextLive(): LiveData<String> = roomsTextLive

    override fun sendSupportEvent(
        screen: PageType,
        supportParam: SupportParam,
        sendEvents: () -> Unit
    ) {
        supportHandler.sendEvent(screen, supportParam, sendEvents)
    }

    override val supportDomainModel get() = supportHandler.supportDomainModel

    fun getShowRoomsEvent(): MutableLiveData<Event<Boolean>> = showRoomsEvent
    fun getTravelersLiveData(): LiveData<String> = travelersTextLive
    /**
     * Only reports the tab change. The index is not used for anything else here.
     */
    fun openImageGallery(index: Int) {
        SelbeVanAnalytics.trackTabChange(index)
    }

    /**
     * Resets the timer first, so the expired notice cannot fire while the trips action is being
     * posted.
     */
    fun openCancellationPolicy() {
        orderTimer.reset()
        postAction(MyTripsAction())
    }

    fun confirmRoomSelection(param: RoomConfirmationParam?) {
        if (param == null) return
        val proposalDetail = HotelProposalDetailDomainModel(
            proposal = hotelDetail,
            room = param.room,
            travelersCount = param.hotelSearchParam.travelersCount,
            checkInDate = param.hotelSearchParam.checkIn.toDomainModel(),
            checkOutDate = param.hotelSearchParam.checkOut.toDomainModel(),
            nonRefundable = param.nonRefundable,
            providerId = param.providerId,
            cancellationPolicy = param.cancellationPolicy,
            destination = param.hotelSearchParam.destinationInfo,
            proposalId = param.proposalId,
            sessionId = param.sessionId,
            hotelId = selbeVanParam.hotelId,
        )
        // The proposal goes to storage before the passengers action is posted.
        setHotelFunnelPdpToPaxDataStorageUseCase.saveProposalDetail(proposalDetail)
        // ActionWithResult pairs the passengers intent with the request code given below.
        paxNavigationMutable.value = ActionWithResult(
            PassengersIntent(
                PassengersExtraData(
                    PassengerMode.SELECT_PASSENGERS,
                    ProductType.HOTEL,
                ),
            ),
            242,
        )
    }

    fun backPressed() {
        notifyFinish()
    }

    // The expired notice: search the rooms again, or leave the hotel.
    fun showLoadingState() {
        resetRoomsMutable.value = Event(Unit)
    }

    /**
     * Confirming the notice leaves the screen the same way the back button does.
     */
    fun onNoticeConfirmed() = backPressed()

    fun getResetRoomsLiveData(): LiveData<Event<Unit>> = resetRoomsMutable

    /**
     * A result counts as an edit only when the intent exists, has EXTRA_EDIT_KEY and that value is
     * true. For example, an intent with the key set to false returns at the second check.
     */
    fun handleActivityResult(result: LegacyBaseViewModel.ActivityResult) {
        val intent = result.data
        if (intent == null || !intent.hasExtra("EXTRA_EDIT_KEY")) return
        if (!intent.getBooleanExtra("EXTRA_EDIT_KEY", false)) return
        onSearchEdited()
    }

    /**
     * Sends a support event for PageType.FENDARO with an empty callback, so nothing extra runs
     * after the event is sent.
     */
    fun openSupport() {
        sendSupportEvent(
            PageType.FENDARO,
            SupportParam(
                supportDomainModel,
                SupportAmplitudeProperties(
                    PageType.FENDARO,
                ),
            ),
        ) { }
    }

    /**
     * Reports the summary tab before posting the show-rooms event.
     */
    fun openSummarySection() {
        openSection(DestinationSection.SUMMARY)
        showRoomsSection()
    }

    /**
     * Skipped while the fetch is running or after a redirect. The slider report always sends the
     * image count, which is 0 before the detail loads. The images event fires only when at least
     * one image exists.
     */
    fun onResumeRefresh() {
        if (paxLoadingState.value == true || isRedirected) return
        SelbeVanAnalytics.trackSliderUse(selbeVanParam, getImagesCount())
        if (getImagesCount() > 0) imagesMutable.value = Event(Unit)
    }

    fun getPaxStateDetail(): MutableLiveData<CharSequence> = paxStateDetail

    fun getBelteTiaParam() =
        BelteTiaParam(
            hotelDetail.title,
            hotelDetail.description.text,
        )

    fun showAbout() {
        aboutMutable.value = Event(Unit)
    }

    /**
     * The coordinates and area list are built fresh from hotelDetail on each call, not read from
     * locationMutable or areasMutable.
     */
    fun getHotelAreasParam(): HotelAreasParam {
        val location = LocationParam(
            hotelDetail.location.latitude,
            hotelDetail.location.longitude,
        )
        return HotelAreasParam(hotelDetail.title, location, buildAreasList())
    }

    fun openSection(section: DestinationSection) {
        SelbeVanAnalytics.trackSectionTab(section, selbeVanParam, getImagesCount())
    }

    fun getAvatarLiveData(): MutableLiveData<String> = avatarMutable

    // Reports the hotel detail step of the booking funnel.
    private fun sendStepEvent() {
        // Runs in viewModelScope, so the step report is cancelled if the view model is cleared
        // first. The search values are read from selbeVanParam when the coroutine runs.
        viewModelScope.launch {
            // The destination and hotel names use their en text, so the step is reported in
            // English whatever the display language.
            val adults = selbeVanParam.searchParam.travelersCount.adultsCount
            val children = selbeVanParam.searchParam.travelersCount.childrenCount
            val checkIn = selbeVanParam.searchParam.checkIn.toDomainModel()
            val checkOut = selbeVanParam.searchParam.checkOut.toDomainModel()
            val destinationName = selbeVanParam.searchParam.destinationInfo.name.en
            val hotelName = selbeVanParam.name.en
            val stepData = StepData.HotelStepData(
                destinationName,
                hotelName,
                checkIn,
                checkOut,
                adults,
                children,
            )
            val stepEvent = UserStepEventDomainModel("HotelDetail", stepData)
            addUserStepEventUseCase(stepEvent)
        }
    }

    fun getLoadingState(): MutableLiveData<Boolean> = loadingState

    /**
     * The fetched image is used only when the param had no avatar and the URL is not empty. For
     * example, an empty avatar and a URL "x" give "x".withWidth(), while a non-empty avatar keeps
     * its small variant.
     */
    private fun setMainImage(mainImageUrl: String) {
        if (selbeVanParam.avatar.isEmpty() && mainImageUrl.isNotEmpty()) {
            avatarMutable.value = mainImageUrl.withWidth()
        }
    }

    fun getCheckInTimeState(): MutableLiveData<String> = checkInTimeState

    /**
     * policyState is true when the description has any non-blank text. The description is parsed
     * as HTML into paxStateDetail.
     */
    private fun updateDescription() {
        if (!::hotelDetail.isInitialized) return
        val content = hotelDetail.description.text
        policyState.value = !content.isBlank()
        paxStateDetail.value = SpannableHelper.parseHtml(content)
    }

    fun getCheckOutTimeState(): MutableLiveData<String> = checkOutTimeState

    /**
     * The map location comes from the detail coordinates. The area list combines the address text
     * with the places.
     */
    private fun updateLocation() {
        if (!::hotelDetail.isInitialized) return
        locationMutable.value = LatLng(hotelDetail.location.latitude, hotelDetail.location.longitude)
        val areaList = AreaListMapper.buildAreaItems(
            hotelDetail.location.address.text,
            hotelDetail.places,
        )
        areasMutable.value = Event(areaList)
        areasState.value = roomAvailability?.hasManyFacilities()
    }

    fun getRoomsStateFlow(): MutableStateFlow<RoomsState?> = roomsStateFlow

    /**
     * The text is the formatted range followed by the nights text in brackets. For example, a
     * range text R and a nights text N give "R (N)".
     */
    private fun updateDatesText() {
        val nightsTxt = StayDateFormatter.formatSelectedStayNights(checkInDate, checkOutDate)
        dateTextMutable.value =
            checkInCheckOutTextHelper.formatDates(checkInDate, checkOutDate) + " (" + nightsTxt + ")"
    }

    fun getDatesTextLive(): LiveData<String> = dateTextLive

    /**
     * facilitiesState takes the value of hasPolicies() from roomAvailability, as the code stands.
     */
    private fun updateFacilities() {
        if (!::hotelDetail.isInitialized) return
        facilitiesMutable.value = Event(FacilityListMapper.toFacilityListItems(hotelDetail.facilities))
        facilitiesState.value = roomAvailability?.hasPolicies()
    }

    /**
     * Runs on viewModelScope, so the LiveData values are set on the main thread. runCatching
     * catches any exception from the fetch, including cancellation. On failure nothing is shown
     * and hotelDetail stays unset, but paxLoadingState and loadingState are still updated after
     * it.
     */
    private fun fetchHotelDetails() {
        viewModelScope.launch {
            loadingState.value = false
            paxLoadingState.value = true
            val result = runCatching {
                getHotelDetailsUseCase.fetchSelbeVanDetail(selbeVanParam.hotelId)
            }
            result.onSuccess { handleHotelDetailResult(it) }
            paxLoadingState.value = false
            // loadingState ends true unless isRedirected is set.
            loadingState.value = !isRedirected
        }
    }

    /**
     * With no images, setMainImage gets an empty string and leaves the avatar unchanged. The count
     * text is the number of images, such as "0".
     */
    private fun updateHeader() {
        if (!::hotelDetail.isInitialized) return
        val firstImageUrl = hotelDetail.media.images.firstOrNull()?.url
        setMainImage(firstImageUrl ?: "")
        imagesCountText.value = getImagesCount().toString()
        hotelNameMutable.value = hotelDetail.title.text
        guestCountMutable.value = buildGuestCountLabel(hotelDetail.star.toInt(), context)
    }

    fun getSearchEditedLiveData(): LiveData<Event<Unit>> = searchEditedLive

    /**
     * There are three cases. If the instructions are empty, the unavailable text is shown and any
     * fee is ignored. If a fee exists, the fee and the instructions are joined by a newline.
     * Otherwise the instructions are shown alone. Both parts are parsed as HTML.
     */
    private fun updatePolicyText() {
        if (!::hotelDetail.isInitialized) return
        policyMutable.value =
            if (hotelDetail.instructions.text.isEmpty())
                context.getString2(ResourceIdsPrimary.policiesUnavailable)
            else if (hotelDetail.mandatoryFee.text.isNotEmpty())
                SpannableStringBuilder()
                    .append(SpannableHelper.parseHtml(hotelDetail.mandatoryFee.text))
                    .append("\n")
                    .append(SpannableHelper.parseHtml(hotelDetail.instructions.text))
            else SpannableHelper.parseHtml(hotelDetail.instructions.text)
        checkInTimeState.value = hotelDetail.checkInTime
        checkOutTimeState.value = hotelDetail.checkOutTime
    }

    fun getHotelFacilitiesParam() =
        HotelFacilitiesParam(hotelDetail.title, buildFacilitiesList())

    /**
     * The rating event is posted only when rate is not null, so a hotel without a rate leaves
     * ratingMutable unset.
     */
    private fun updateRating() {
        if (!::hotelDetail.isInitialized) return
        hotelDetail.rate?.let { ratingMutable.value = Event(it) }
    }

    /**
     * Called from init, from refreshUi and from a rooms reset. It only reads the four search
     * fields, so it does not depend on hotelDetail.
     */
    private fun updateDatesAndTravelers() {
        updateTravelersText()
        updateDatesText()
    }

    private fun buildFacilitiesList() =
        FacilityListMapper.toFacilityListItems(hotelDetail.facilities)

    private fun buildAreasList() =
        AreaListMapper.buildAreaItems(
            hotelDetail.location.address.text,
            hotelDetail.places,
        )

    /**
     * Formats the adult count and the number of rooms in the search request.
     */
    private fun updateTravelersText() {
        travelersTextMutable.value = GuestsFormatter.formatGuestsAndRooms(guestCount, roomCount)
    }

    /**
     * Returns an empty list before the detail loads, so the gallery can be asked for images at any
     * time.
     */
    fun getImagesList(): List<MediaAdapter.MediaItem> {
        if (!::hotelDetail.isInitialized) return emptyList()
        return ImageMapper.toImageItems(hotelDetail.media.images)
    }

    /**
     * Does nothing until updateLocation has set a location.
     */
    fun openMap() {
        val location = locationMutable.value ?: return
        postAction(
            MapLocationAction(location.latitude, location.longitude),
        )
    }

    /**
     * idx is passed to ImageMapper along with all the images. An empty list is returned before the
     * detail loads.
     */
    fun getImagesForPage(idx: Int): List<MediaAdapter.MediaItem> {
        if (!::hotelDetail.isInitialized) return emptyList()
        return ImageMapper.toSelectableImageItems(
            hotelDetail.media.images,
            idx,
        )
    }

    private fun getImagesCount(): Int {
        if (!::hotelDetail.isInitialized) return 0
        return hotelDetail.media.images.size
    }

    fun getHotelTitleLiveData(): LiveData<String> = hotelNameLive

    /**
     * Reads the param from storage again and replaces the four search fields. hotelTitle and the
     * detail fetch are not repeated.
     */
    private fun reloadSelectedDates() {
        selbeVanParam = getHotelFunnelPlpToPdpDataStorageUseCase.pdpParam
        roomCount = selbeVanParam.searchParam.request.rooms.size
        guestCount = selbeVanParam.searchParam.travelersCount.adultsCount
        checkInDate = selbeVanParam.searchParam.checkIn
        checkOutDate = selbeVanParam.searchParam.checkOut
    }

    private fun showRoomsSection() {
        showRoomsEvent.value = Event(true)
    }

    fun getPaxLoadingState(): MutableLiveData<Boolean> = paxLoadingState
    fun getRoomsLoadedState(): MutableLiveData<Boolean> = roomsLoadedState
    fun getLocationLiveData(): LiveData<LatLng> = locationLive
    fun getImagesCountText(): MutableLiveData<String> = imagesCountText
    fun getPaxNavigationLiveData(): LiveData<ActionWithResult> = paxNavigationLive
    fun getPolicyLiveData(): MutableLiveData<CharSequence> = policyMutable

    /**
     * Unlike updatePolicyText, the fee is passed as its own parsed value instead of being joined
     * to the instructions. The unavailable text replaces only the instructions part.
     */
    fun getQuaroVelParam() =
        QuaroVelParam(
            hotelDetail.title,
            hotelDetail.checkInTime,
            hotelDetail.checkOutTime,
            if (hotelDetail.instructions.text.isEmpty())
                context.getString2(ResourceIdsPrimary.policiesUnavailable)
            else SpannableHelper.parseHtml(hotelDetail.instructions.text),
            SpannableHelper.parseHtml(hotelDetail.mandatoryFee.text),
        )

    fun getSelectedRoomsState(): MutableLiveData<List<PriceCurrencyItemDomainModel>> = selectedRoomsState

    /**
     * Returns the first price whose currency equals the current currency. It returns null when the
     * list is empty or nothing matches.
     */
    private fun findSelectedCurrency(
        priceCurrency: List<PriceCurrencyItemDomainModel>
    ): PriceCurrencyItemDomainModel? {
        val currency = getCurrencyUseCase.getCurrency()
        return priceCurrency.firstOrNull { it.currency == currency }
    }

    /**
     * The cast assumes that a successful Resource carries a SelbeVanDetailDomainModel.
     * roomAvailability is set before refreshUi because updateLocation and updateFacilities read
     * it.
     */
    private fun handleHotelDetailResult(resource: Resource<*>) {
        val handler = ResultHandler(resource)
        handler.setOnSuccess { detail ->
            hotelDetail = detail as SelbeVanDetailDomainModel
            setCachedSelbeVanItem.saveDetail(detail)
            roomAvailability = SelbeVanSummary(hotelDetail)
            refreshUi()
        }
        handler.dispatch()
    }

    /**
     * Each step returns early if hotelDetail is unset. The dates and travelers step does not check
     * it.
     */
    private fun refreshUi() {
        updateHeader()
        updateDatesAndTravelers()
        updateFacilities()
        updatePolicyText()
        updateDescription()
        updateLocation()
        updateRating()
    }

    private fun onSearchEdited() {
        SelbeVanAnalytics.trackEditSearch(selbeVanParam, getImagesCount())
        searchEditedMutable.value = Event(Unit)
    }

    /**
     * The four strings are the title, the message, the confirm label and the dismiss label of the
     * expired notice.
     */
    private fun buildExpiredNotice() =
        NoticeParam(
            context.getString2(ResourceIdsPrimary.expiredNoticeTitle),
            context.getString2(ResourceIdsPrimary.expiredNoticeMessage),
            context.getString2(ResourceIdsPrimary.expiredNoticeConfirm),
            context.getString2(ResourceIdsPrimary.expiredNoticeDismiss),
        )

    /**
     * Paired with onResume, so the listener is attached only while the screen is resumed and is
     * never added twice.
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
     * roomsLoadedState mirrors isReset. The no-rooms message is chosen only when the count is 0 or
     * less and this is not a reset. For example, a count of 0 without a reset gives the no-rooms
     * message and a flow flag of true. A reset with a count of 0 gives the rooms-available
     * message, the updating text and still a flag of true.
     */
    fun handleRoomsLoaded(state: RoomsLoadDataState) {
        roomsLoadedState.value = state.isReset
        val roomsMessage =
            if (state.roomsCount <= 0 && !state.isReset)
                context.getString2(ResourceIdsPrimary.noRoomsAvailable)
            else context.getString2(ResourceIdsPrimary.roomsAvailable)
        // A reset reloads the search values, shows the updating text and keeps the old prices. Any
        // other load shows the count and stores the new prices.
        if (state.isReset) {
            reloadSelectedDates()
            updateDatesAndTravelers()
            roomsTextMutable.value = context.getString(ResourceIdsPrimary.roomsUpdating)
        } else {
            roomsTextMutable.value =
                context.getString(ResourceIdsPrimary.roomsCount, state.roomsCount)
            selectedRoomsState.value = state.prices
        }
        // The currency is taken from state.prices on every call, including a reset. The last
        // argument is true when no rooms were returned.
        roomsStateFlow.value =
            RoomsState(
                findSelectedCurrency(state.prices),
                roomsMessage,
                state.isReset,
                state.roomsCount <= 0,
            )
    }
}
