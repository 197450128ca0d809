/*
 * Loads one hotel order by id when created and spreads its data over many LiveData values for a
 * voucher screen; it also downloads the ticket and builds parameters for the areas, facilities and
 * policies screens. The init block logs an analytics event and launches loadTripDetail. On success
 * that stores the order in tripDetail and runs updateAll, whose update methods fill groups of
 * LiveData from the same order. tripDetail is the shared state that downloadTicket, the child-age
 * check and the get...Param methods read, and before a successful load they return early, null or
 * empty values. Downloading first checks storage access, and requestPermissions calls
 * downloadTicket again after a grant.
 */
package solteno

import kotlinx.coroutines.Job
import model.PaxType
import model.ProductType
import app.usecase.LocaleUpdateUseCase as DownloadTicketUseCase
import hotelnotice.ShouldShowChildAgeNoticeUseCase
import rennovan.TicketDownloader
import app.common.observable.Event
import app.common.observable.ResourceAccessor
import android.app.Application
import android.text.SpannableStringBuilder
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.model.Resource
import app.hotel.summary.HotelReservationSummaryParam
import app.hotel.summary.HotelReservationSummaryUiModel
import app.navigation.ActionWithResult
import app.navigation.AppSettingsAction
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.SpannableHelper
import app.nordavio.hotel_common.presentation.entity.LocationParam
import app.nordavio.hotel_common.presentation.hotel_info.areas.viewmodel.HotelAreasParam
import app.nordavio.hotel_common.presentation.hotel_info.facilites.viewmodel.HotelFacilitiesParam
import app.nordavio.hotel_common.presentation.hotel_info.policies.viewmodel.QuaroVelParam
import app.nordavio.permission.Permission
import app.state.HotelMyTripsDetailsDomainModel
import app.state.PassengerDomainModel
import app.booking.model.PassengerMinimalData
import app.nordavio.hotel_common.presentation.hotel_info.adapter.AreaAdapter
import app.nordavio.hotel_common.presentation.hotel_info.adapter.FacilitiesAdapter
import app.nordavio.permission.PermissionResult
import app.permission.request.PermissionChecker
import analytics.AnalyticsEvent
import analytics.TrackingProperty
import order.OrderDetailUseCase
import ui.helpers.getLocalizedString
import strings.R
import kotlinx.coroutines.launch
import mapper2.AreaListMapper
import mapper2.FacilityListMapper
import pricebreakdown.StayDateFormatter
import cancellation.toCancellationPolicies
import currency.Currency

class SolteNoViewModel(
    private val context: Application,
    private val hotelOrderId: String,
    private val title: String,
    private val getBridaLinUseCase: OrderDetailUseCase,
    private val downloadTicketUseCase: DownloadTicketUseCase,
    val permissionChecker: PermissionChecker,
    private val getShouldShowChildAgeNoticeUseCase: ShouldShowChildAgeNoticeUseCase,
    private val resourceAccessor: ResourceAccessor
) : LegacyBaseViewModel(context) {

    /**
     * Starts with the constructor title and is replaced by updateTitle after a successful load.
     */
    val titleLiveData = MutableLiveData(title)
    val hotelNameLiveData = MutableLiveData("")
    /**
     * Starts as the passed id; updateDates overwrites it with the loaded order's orderId as a
     * string.
     */
    val orderIdLiveData = MutableLiveData(hotelOrderId)
    val checkInLiveData = MutableLiveData("")
    val checkOutLiveData = MutableLiveData("")
    val guestsLiveData = MutableLiveData("")
    val extraInfoLiveData = MutableLiveData("")
    val addressLiveData = MutableLiveData("")
    val roomSummaryLiveData = MutableLiveData<HotelReservationSummaryUiModel>()
    /**
     * Filled from hotelContent.facilityGroups by updateCancellation and exposed read-only as
     * cancellations.
     */
    private val cancellationLiveData = MutableLiveData<List<FacilitiesAdapter.ListItem>>()
    /**
     * Only ever set to true, when facility groups exist; with no groups it keeps its initial
     * false.
     */
    val hasCancellationLiveData = MutableLiveData(false)
    private val extraServicesLiveData = MutableLiveData<List<AreaAdapter.ListItem>>()
    val hasExtraServicesLiveData = MutableLiveData(false)
    val checkInTimeLiveData = MutableLiveData("")
    val checkOutTimeLiveData = MutableLiveData("")
    val policiesLiveData = MutableLiveData<CharSequence>("")
    val roomsLiveData = MutableLiveData<List<PassengerMinimalData>>(emptyList())
    val priceLiveData = MutableLiveData("")
    val nightsPriceLiveData = MutableLiveData("")
    val dateRangeLiveData = MutableLiveData("")
    /**
     * Holds the order's discountAmount after loading; no sum is computed here.
     */
    val totalAmountLiveData = MutableLiveData(0.0)
    val currencyCodeLiveData = MutableLiveData("")
    val showChildAgeLiveData = MutableLiveData(false)
    val areasEnabledLiveData = MutableLiveData(false)
    val downloadLoadingLiveData = MutableLiveData(false)
    /**
     * Carries the storage permission names that downloadTicket needs; the screen observes it
     * through permissionRequest.
     */
    private var permissionRequestLiveData = MutableLiveData<Array<String>>()
    private val toastEventLiveData = MutableLiveData<ActionWithResult>()
    /**
     * True while loadTripDetail waits for the use case, and cleared on both success and failure.
     */
    val loadingLiveData = MutableLiveData(false)
    /**
     * Set once a detail has loaded, so the use case gets the booking's country and passengers.
     */
    val childAgeNoticeLiveData = MutableLiveData<Event<Boolean>>()

    /**
     * Last successfully loaded order; null until loadTripDetail succeeds, and every reader treats
     * null as not loaded yet.
     */
    private var tripDetail: HotelMyTripsDetailsDomainModel? = null
    private var detailJob: Job? = null

    val cancellations: LiveData<List<FacilitiesAdapter.ListItem>> = cancellationLiveData
    val extraServices: LiveData<List<AreaAdapter.ListItem>> = extraServicesLiveData
    val permissionRequest: LiveData<Array<String>> = permissionRequestLiveData
    val toastEvent: MutableLiveData<ActionWithResult> = toastEventLiveData

    /**
     * Runs on construction, so the analytics event and the order request fire once per view model
     * instance.
     */
    init {
        trackEvent(AnalyticsEvent.VIEW_HOTEL_VOUCHER, mapOf(TrackingProperty.ORDER_ID to hotelOrderId))
        loadTripDetail()
    }

    /**
     * Each step reads only the passed detail and writes its own LiveData, so none depends on
     * another having run first; updateRoomInfo and updateSelectedRoom stop early when the order
     * has no rooms.
     */
    private fun updateAll(detail: HotelMyTripsDetailsDomainModel) {
        updateTitle(detail)
        updateDates(detail)
        updateRoomInfo(detail)
        updateCancellation(detail)
        updateExtraServices(detail)
        updatePolicies(detail)
        updateSelectedRoom(detail)
        updatePrices(detail)
    }

    private fun updateRoomInfo(detail: HotelMyTripsDetailsDomainModel) {
        // Only the first room is summarized; an order without rooms leaves roomSummaryLiveData
        // unset.
        val rooms = detail.rooms.firstOrNull() ?: return

        val hotelReservationSummaryUiModel = HotelReservationSummaryUiModel(
            param = HotelReservationSummaryParam(
                avatar = detail.hotelContent.media.avatar.url,
                hotelTitle = detail.hotelContent.title,
                star = detail.hotelContent.star.toDouble(),
                roomTitle = rooms.roomName,
                mealPlan = rooms.roomMealPlan,
                propertyType = detail.hotelContent.propertyTypeParam,
                passengersCountText = PassengerDomainModel.buildSummary(rooms.passengers, context),
                cancellationPolicy = detail.cancellationPolicies.toCancellationPolicies(),
                checkInDate = DateDomainModel.parseDateTime(detail.checkIn),
                checkOutDate = DateDomainModel.parseDateTime(detail.checkOut),
                nonRefundable = detail.nonRefundable
            ),
            resourceAccessor = resourceAccessor
        )

        roomSummaryLiveData.value = hotelReservationSummaryUiModel
    }

    private fun updateDates(detail: HotelMyTripsDetailsDomainModel) {
        val room = detail.rooms.firstOrNull()
        // Unlike updateRoomInfo this does not stop on missing rooms: with no room the guest
        // summary is built from an empty list.
        val passengers = room?.passengers.orEmpty()

        orderIdLiveData.value = detail.orderId.toString()
        hotelNameLiveData.value = detail.hotelContent.title.text
        checkInLiveData.value = DateDomainModel.parseDateTime(detail.checkIn).formatWeekdayDate(context)
        checkOutLiveData.value = DateDomainModel.parseDateTime(detail.checkOut).formatWeekdayDate(context)
        guestsLiveData.value = PassengerDomainModel.buildSummary(passengers, context)
        extraInfoLiveData.value = detail.paymentGateway
        addressLiveData.value = detail.hotelContent.location.address.text
    }

    private fun updateSelectedRoom(detail: HotelMyTripsDetailsDomainModel) {
        val room = detail.rooms.firstOrNull() ?: return
        val passengers = room.passengers.orEmpty()
        // Marks the passenger whose userPassengerId equals the room's sylaVikUserPassengerId; with
        // no match nothing is marked. The list belongs to the detail also held in tripDetail, so
        // that object changes too.
        passengers.firstOrNull { it.userPassengerId == room.sylaVikUserPassengerId }?.selected = true
        // Only type title, full name and passport number are passed; the last two fields stay
        // null.
        roomsLiveData.value = passengers.map { PassengerMinimalData(it.passengerType.title, it.fullName, it.passportNumber, null, null) }
    }

    private fun updatePrices(detail: HotelMyTripsDetailsDomainModel) {
        val currency = Currency.fromCode(detail.salesPriceCurrency)
        // The prefix is the localized symbol of the order's sales currency, so a per-night price
        // of 120 becomes that symbol, a space, then 120.
        val prefix = getLocalizedString(context, currency.symbolRes)
        val room = detail.rooms.firstOrNull()

        priceLiveData.value = "$prefix ${room?.salesPricePerNight}"
        nightsPriceLiveData.value = "$prefix ${detail.customerPayingPrice}"
        dateRangeLiveData.value = formatDateRange(detail)
        totalAmountLiveData.value = detail.discountAmount
        currencyCodeLiveData.value = detail.salesPriceCurrency
    }

    private fun updatePolicies(detail: HotelMyTripsDetailsDomainModel) {
        policiesLiveData.value = getPolicies(detail)
        checkInTimeLiveData.value = detail.hotelContent.checkInTime
        checkOutTimeLiveData.value = detail.hotelContent.checkOutTime
    }

    private fun updateExtraServices(detail: HotelMyTripsDetailsDomainModel) {
        // The flag only turns on here; it is never reset to false.
        if (detail.hotelContent.places.isNotEmpty()) {
            hasExtraServicesLiveData.value = true
        }

        // Uses the top-places mapping for the voucher, while getExtraServices builds the full list
        // for the areas screen.
        extraServicesLiveData.value = AreaListMapper.buildAreaItemsTopPlaces(
            detail.hotelContent.location.address.text,
            detail.hotelContent.places
        )
    }

    private fun updateCancellation(detail: HotelMyTripsDetailsDomainModel) {
        if (detail.hotelContent.facilityGroups.isNotEmpty()) {
            hasCancellationLiveData.value = true
        }
        // The limited list feeds the voucher, while getCancellationPolicies builds the full list
        // with toFacilityListItems for the facilities screen.
        cancellationLiveData.value = FacilityListMapper.toLimitedFacilityItems(detail.hotelContent.facilityGroups)
    }

    private fun updateTitle(detail: HotelMyTripsDetailsDomainModel) {
        val propertyType = getLocalizedString(context, detail.hotelContent.propertyTypeParam.stringRes)
        val hotelLabel = getLocalizedString(context, R.string.hotel_main_title)
        val city = detail.hotelContent.location.city.name.text
        // Joins three parts with spaces: the localized property type, the hotel label, then the
        // city name.
        titleLiveData.value = "$propertyType $hotelLabel $city"
    }

    private fun formatDateRange(detail: HotelMyTripsDetailsDomainModel): String {
        val checkIn = DateDomainModel.parseDateTime(detail.checkIn)
        val checkOut = DateDomainModel.parseDateTime(detail.checkOut)
        // Both stored date strings are parsed first, then StayDateFormatter builds the nights text
        // from the pair.
        return StayDateFormatter.formatStayNights(checkIn, checkOut)
    }

    private fun getCancellationPolicies(): List<FacilitiesAdapter.ListItem> {
        // Before a successful load the facilities screen gets an empty list.
        val detail = tripDetail ?: return emptyList()
        return FacilityListMapper.toFacilityListItems(detail.hotelContent.facilityGroups)
    }

    private fun getExtraServices(): List<AreaAdapter.ListItem> {
        val detail = tripDetail ?: return emptyList()
        return AreaListMapper.buildAreaItems(detail.hotelContent.location.address.text, detail.hotelContent.places)
    }

    private fun getPolicies(detail: HotelMyTripsDetailsDomainModel): CharSequence {
        val instructions = detail.hotelContent.instructions.text
        // Empty instructions give the localized no-policy text even when a mandatory fee exists,
        // so the fee is shown only together with instructions.
        if (instructions.isEmpty()) {
            return getLocalizedString(context, R.string.hotel_no_policy_text)
        }

        // With a fee, the parsed fee HTML comes first, then a newline, then the parsed
        // instructions.
        val policies = if (detail.hotelContent.mandatoryFee.text.isNotEmpty()) {
            SpannableStringBuilder().apply {
                append(SpannableHelper.parseHtml(detail.hotelContent.mandatoryFee.text))
                append("\n")
                append(SpannableHelper.parseHtml(instructions))
            }
        } else {
            SpannableHelper.parseHtml(instructions)
        }

        return policies
    }

    private fun loadTripDetail() {
        // viewModelScope runs on the main thread, so LiveData is set directly through value, and
        // the coroutine is cancelled when the view model is cleared.
        viewModelScope.launch {
            loadingLiveData.value = true

            val result = getBridaLinUseCase.loadOrderDetail(hotelOrderId)
            // A non-success result only clears loading; no error state is posted.
            if (result is Resource.Success) {
                val detail = result.data
                areasEnabledLiveData.value = detail.hotelContent.places.isNotEmpty()
                // Assigned before updateAll and the child-age check because
                // shouldShowChildAgeNotice reads tripDetail, not the local detail.
                tripDetail = detail
                updateAll(detail)
                childAgeNoticeLiveData.value = Event(shouldShowChildAgeNotice())
                // Set true on every successful load, while the Event above carries the use case's
                // decision.
                showChildAgeLiveData.value = true
                loadingLiveData.value = false
            } else {
                loadingLiveData.value = false
            }
        }
    }

    fun retry() {
        // Calls notifyFinish from LegacyBaseViewModel; the order is not requested again.
        notifyFinish()
    }

    fun downloadTicket() {
        // Does nothing until an order has loaded.
        val orderId = tripDetail?.orderId ?: return
        // Without storage access it posts the read and write permission names and stops; the
        // proceed callback in requestPermissions later re-enters here and checks access again.
        if (!permissionChecker.hasStorageAccess()) {
            permissionRequestLiveData.value = arrayOf(
                Permission.StoragePermission.ReadStorage.name,
                Permission.StoragePermission.WriteStorage.name
            )
            return
        }

        detailJob = viewModelScope.launch {
            downloadLoadingLiveData.value = true
            try {
                // The numeric order id is sent as a string together with the HOTEL product type.
                when (val response = downloadTicketUseCase(orderId.toString(), ProductType.HOTEL)) {
                    is Resource.Success -> {
                        // The response data is saved under the order id as the ticket name.
                        TicketDownloader(context).saveTicket(orderId.toString(), response.data)
                    }
                    is Resource.Failure -> {
                        // Failures only show a short toast built from the application context;
                        // other result types are ignored.
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.flight_payment_download_ticket_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> Unit
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs after success, failure or a caught exception, so the download spinner never
                // stays on; exceptions are only printed.
                downloadLoadingLiveData.value = false
            }
        }
    }

    fun requestPermissions(permissions: List<PermissionResult>) {
        // Which callback runs is up to the checker: openSettings posts an AppSettingsAction to
        // toastEvent, and proceed retries downloadTicket.
        permissionChecker.requestPermissions(
            permissions = permissions,
            openSettings = {
                toastEventLiveData.value = ActionWithResult(AppSettingsAction, 281)
            },
            proceed = {
                downloadTicket()
            }
        )
    }

    private fun shouldShowChildAgeNotice(): Boolean {
        // Uses the English country name, or an empty string when any link in the chain is null.
        val country = tripDetail?.hotelContent?.location?.country?.name?.en.orEmpty()
        // Ages of child passengers in the first room are collected, but only their count reaches
        // the use case; two children aged 4 and 9 pass 2.
        val childAges = tripDetail?.rooms?.firstOrNull()?.passengers?.let { passengers ->
            passengers.filter { it.passengerType == PaxType.CHILD }.map { it.age }
        }.orEmpty()

        return getShouldShowChildAgeNoticeUseCase(country, childAges.size)
    }

    fun getAreasParam(): HotelAreasParam? {
        // Returns null before a successful load, as the other two param builders do.
        val detail = tripDetail ?: return null
        return HotelAreasParam(
            hotelName = detail.hotelContent.title,
            location = detail.hotelContent.location.run {
                LocationParam(latitude = latitude, longitude = longitude)
            },
            places = getExtraServices()
        )
    }

    fun getFacilitiesParam(): HotelFacilitiesParam? {
        val detail = tripDetail ?: return null
        return HotelFacilitiesParam(
            hotelName = detail.hotelContent.title,
            facilities = getCancellationPolicies()
        )
    }

    fun getPoliciesParam(): QuaroVelParam? {
        val detail = tripDetail ?: return null
        // Unlike getPolicies, the fee is not merged into this text; it is passed separately as
        // mandatoryFee and parsed even when empty.
        val policiesText: CharSequence = if (detail.hotelContent.instructions.text.isEmpty()) {
            getLocalizedString(context, R.string.hotel_no_policy_text)
        } else {
            SpannableHelper.parseHtml(detail.hotelContent.instructions.text)
        }

        return QuaroVelParam(
            hotelName = detail.hotelContent.title,
            checkInTime = detail.hotelContent.checkInTime,
            checkOutTime = detail.hotelContent.checkOutTime,
            policies = policiesText,
            mandatoryFee = SpannableHelper.parseHtml(detail.hotelContent.mandatoryFee.text)
        )
    }
}
