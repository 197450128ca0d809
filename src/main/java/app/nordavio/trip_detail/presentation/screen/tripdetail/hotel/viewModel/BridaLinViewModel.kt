/*
 * Loads one hotel booking by its order id and exposes its parts as LiveData for a detail screen.
 * Construction logs a view event and starts loadTripDetail. On success the booking is stored in
 * currentTripDetail, and bindTripDetail passes it to the update methods, each of which writes its
 * own group of fields. The get...Param methods build arguments for sub-screens from that stored
 * booking and return null until a load has succeeded. downloadTicket also reads the stored
 * booking: it publishes a storage permission request when permission is missing, and otherwise
 * fetches and saves the ticket while isDownloading is true.
 */
package app.nordavio.trip_detail.presentation.screen.tripdetail.hotel.viewModel

import android.app.Application
import android.text.SpannableStringBuilder
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.SpannableHelper
import app.nordavio.hotel_common.presentation.entity.LocationParam
import app.nordavio.hotel_common.presentation.hotel_info.areas.viewmodel.HotelAreasParam
import app.nordavio.hotel_common.presentation.hotel_info.facilites.viewmodel.HotelFacilitiesParam
import app.nordavio.hotel_common.presentation.hotel_info.policies.viewmodel.QuaroVelParam
import model.ProductType
import bg.GetBridaLinUseCase
import rennovan.TicketDownloader
import app.domain.model.Resource as ApiResult
import app.usecase.LocaleUpdateUseCase as DownloadTicketUseCase
import f8.PermissionChecker
import ia.FacilitiesMapper
import ia.RoomsMapper
import ja.DateRangeFormatter
import sf.AppStrings
import t5.ResourceHelper
import u5.SearchResultCollector
import zf.BridaLin
import zf.Room
import ic.Permissions.StoragePermissions
import lc.Destinations
import lc.NavigationCommand
import analytics.AnalyticsEvent
import l5.AnalyticsKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import z9.HotelReservationSummaryParams
import z9.HotelReservationSummaryViewModel

/**
 * Constructor values seed titleText and orderId so they show before loading finishes; both are
 * overwritten when a booking binds.
 */
class BridaLinViewModel(
    private val context: Application,
    private val hotelOrderId: String,
    private val title: String,
    private val getBridaLinUseCase: GetBridaLinUseCase,
    private val downloadTicketUseCase: DownloadTicketUseCase,
    val permissionChecker: PermissionChecker
) : LegacyBaseViewModel(context) {

    val titleText = MutableLiveData(title)
    val hotelName = MutableLiveData("")
    val orderId = MutableLiveData(hotelOrderId)

    val checkInText = MutableLiveData("")
    val checkOutText = MutableLiveData("")

    val guestsText = MutableLiveData("")
    val statusText = MutableLiveData("")
    val contactPhone = MutableLiveData("")
    val mapModel = MutableLiveData<HotelReservationSummaryViewModel>()

    private val facilities = MutableLiveData<Any?>()
    val facilitiesLiveData: LiveData<Any?> = facilities
    /**
     * Only updateFacilities changes this, and only to true, so it stays false when the facility
     * list is empty.
     */
    val hasFacilities = MutableLiveData(false)

    private val rooms = MutableLiveData<Any?>()
    val roomsLiveData: LiveData<Any?> = rooms
    val hasRooms = MutableLiveData(false)
    val policyText = MutableLiveData("")
    val policyNotes = MutableLiveData("")
    val importantNotes = MutableLiveData<CharSequence>("")
    /**
     * Holds the guests list of the first room info, with the booked entry flagged by
     * updateRoomSelection.
     */
    val roomList = MutableLiveData<List<Room>>(emptyList())

    val totalPriceText = MutableLiveData("")
    val paymentAmount = MutableLiveData("")
    val dateRangeText = MutableLiveData("")


    val isLoaded = MutableLiveData(false)
    val headerData = MutableLiveData(false)
    val isDownloading = MutableLiveData(false)

    /**
     * Receives the storage write and read permission names when downloadTicket finds permission
     * not granted.
     */
    private var permissionsRequest =  MutableLiveData<Array<String>>()
    val permissionsRequestData: LiveData<Array<String>> = permissionsRequest
    private val navigationEvent = MutableLiveData<NavigationCommand?>()
    val navigationEventData: MutableLiveData<NavigationCommand?> = navigationEvent
    val isLoading = MutableLiveData(false)

    /**
     * Set only by a successful load; while it is null, downloadTicket does nothing and the param
     * getters return null.
     */
    private var currentTripDetail: BridaLin? = null
    private var downloadJob: Job? = null

    /**
     * Runs once per instance, so the analytics event and the fetch both happen as soon as the view
     * model is created.
     */
    init {
        logEvent(AnalyticsEvent.VIEW_HOTEL_VOUCHER, mapOf(AnalyticsKey.ORDER_ID to hotelOrderId))
        loadTripDetail()
    }

    private fun updateRooms(param: BridaLin) {
        // The mapped rooms are published even when the list is empty; the flag is raised only for
        // a non-empty list.
        if (param.hotel.rooms.isNotEmpty()) {
            hasRooms.value = true
        }
        rooms.value = RoomsMapper.toRoomSummaries(
            param.hotel.location.area.name,
            param.hotel.rooms
        )
    }

    /**
     * updateRoomSelection runs after updateHotelInfo and updateHotelCard, so the guest text those
     * two format from the same list is built before the selected flag is set.
     */
    private fun BridaLin.bindTripDetail() {
        updateTitle(this)
        updateHotelInfo(this)
        updateHotelCard(this)
        updateFacilities(this)
        updateRooms(this)
        updateNotes(this)
        updateRoomSelection(this)
        updatePrices(this)

    }


    private fun updateFacilities(param: BridaLin) {
        if (param.hotel.facilities.isNotEmpty()) {
            hasFacilities.value = true
        }
        facilities.value = FacilitiesMapper.toFacilityViews(param.hotel.facilities)
    }

    private fun updateTitle(param: BridaLin) {
        // Replaces the constructor title, for example hotel name, a space, the connector string, a
        // space, then the city area name.
        titleText.value = buildString {
            append(ResourceHelper.get(context, param.hotel.info.name))
            append(" ")
            append(ResourceHelper.get(context, AppStrings.titleConnector))
            append(" ")
            append(param.hotel.location.city.area.name)
        }

    }

    private fun updateHotelCard(param: BridaLin) {
        val roomInfo = param.roomInfos.firstOrNull()
        val roomsList = roomInfo?.guests.orEmpty()
        // With no room info, mapModel is left unchanged, so on a first load it stays unset.
        roomInfo?.let {
            mapModel.value = HotelReservationSummaryViewModel(
                context, params = HotelReservationSummaryParams(
                    areaName = param.hotel.city.area.name,
                    hotelLocale = param.hotel.locale,
                    hotelRating = param.hotel.rating,
                    roomName = it.name,
                    roomPrice = it.price,
                    hotelInfo = param.hotel.info,
                    guestsText = Room.format(roomsList, context),
                    orderReferenceName = param.names.firstOrNull()?.text.orEmpty(),
                    checkIn = DateDomainModel.toDateDomainModel(param.checkIn),
                    checkOut = DateDomainModel.toDateDomainModel(param.checkOut),
                    isDetailedView = true
                )
            )
        }
    }

    private fun updateHotelInfo(param: BridaLin) {
        val roomInfo = param.roomInfos.firstOrNull()
        val roomsList = roomInfo?.guests.orEmpty()
        orderId.value = param.id.toString()
        hotelName.value = param.hotel.locale.text
        checkInText.value = DateDomainModel.toDateDomainModel(param.checkIn).format(context)
        checkOutText.value = DateDomainModel.toDateDomainModel(param.checkOut).format(context)
        guestsText.value = Room.format(roomsList, context)
        statusText.value = param.status
        contactPhone.value = param.contact.phone
    }

    // Marks the booked room of the first room info as selected
    private fun updateRoomSelection(param: BridaLin) {
        param.roomInfos.firstOrNull()?.let { roomInfo ->
            val items = roomInfo.guests
            val selectedRoomId = roomInfo.id
            items.find { it.id == selectedRoomId }?.isSelected = true
            roomList.value = items
        }
    }

    private fun updateNotes(param: BridaLin) {
        // Branch order matters: when notes are empty, the fallback string is used even if
        // important notes exist. Otherwise, important notes come first, then a newline, then the
        // notes.
        val notes = when {
            param.hotel.notes.text.isEmpty() -> {
                ResourceHelper.get(context, AppStrings.emptyNotes)
            }

            param.hotel.importantNotes.text.isNotEmpty() -> {
                SpannableStringBuilder().apply {
                    append(
                        SpannableHelper.parseHtml(param.hotel.importantNotes.text)
                    )

                    append("\n")
                    append(SpannableHelper.parseHtml(param.hotel.notes.text))
                }
            }

            else -> {
                SpannableHelper.parseHtml(param.hotel.notes.text)
            }
        }

        importantNotes.value = notes
        policyText.value = param.hotel.policyText
        policyNotes.value = param.hotel.policyNotes
    }

    private fun updatePrices(param: BridaLin) {
        // Currency
        val currencySymbol = if (param.currency.equals("USD", ignoreCase = true)) {
            "$"
        } else {
            param.currency
        }

        val roomInfo = param.roomInfos.firstOrNull()
        totalPriceText.value = currencySymbol + roomInfo?.totalPrice

        paymentAmount.value = currencySymbol + param.paymentAmount

        dateRangeText.value = formatDateRange(param)

    }


    private fun formatDateRange(param: BridaLin): String {
        return DateRangeFormatter.format(
            DateDomainModel.toDateDomainModel(param.checkIn),
            DateDomainModel.toDateDomainModel(param.checkOut)
        )
    }

    private fun loadTripDetail() {
        viewModelScope.launch {
            // The loading flag is cleared in both the success and the failure callback, so it does
            // not stay true after a failed fetch.
            isLoading.value = true

            val result = getBridaLinUseCase.execute(hotelOrderId)
            val collector = SearchResultCollector(result)
            collector.onSuccess { data ->
                headerData.value = data.isHeaderVisible
                // Stored before binding so the param getters and downloadTicket can use the
                // booking as soon as the screen reacts to isLoaded.
                currentTripDetail = data
                data.bindTripDetail()
                isLoaded.value = true
                isLoading.value = false
            }
            collector.onFailure {
                isLoading.value = false
            }
            // Both callbacks are registered on the collector before collect is called.
            collector.collect()
        }
    }

    private fun getItemsOfFacilities(): List<Any?> =
        currentTripDetail?.let {
            FacilitiesMapper.toFacilityItems(
                it.hotel.facilities
            )
        } ?: emptyList()

    private fun getRoomItems(): List<Any?> =
        currentTripDetail?.let {
            RoomsMapper.toRoomItems(
                locationName = it.hotel.location.area.name,
                rooms = it.hotel.rooms
            )
        } ?: emptyList()

    fun getAreasParam(): HotelAreasParam? {
        // Returns null rather than an empty param when nothing has loaded, so callers must handle
        // the null.
        val param = currentTripDetail ?: return null
        return HotelAreasParam(
            hotelLocale = param.hotel.locale,
            location = LocationParam(param.hotel.location.latitude, param.hotel.location.longitude),
            rooms = getRoomItems()
        )
    }

    fun getFacilitiesParam(): HotelFacilitiesParam? {
        val param = currentTripDetail ?: return null
        return HotelFacilitiesParam(
            hotelLocale = param.hotel.locale,
            facilities = getItemsOfFacilities()
        )
    }

    /**
     * Unlike updateNotes, this keeps notes and important notes separate. It applies the
     * empty-notes fallback only to notes and always parses important notes as HTML.
     */
    fun getPoliciesParam(): QuaroVelParam? {
        val param = currentTripDetail ?: return null
        return QuaroVelParam(
            hotelLocale = param.hotel.locale,
            policyText = param.hotel.policyText,
            policyNotes = param.hotel.policyNotes,
            notes = when {
                param.hotel.notes.text.isEmpty() -> {
                    ResourceHelper.get(context, AppStrings.emptyNotes)
                }

                else -> {
                    SpannableHelper.parseHtml(param.hotel.notes.text)
                }
            },
            importantNotes = param.hotel.importantNotes.let {
                SpannableHelper.parseHtml(
                    it.text
                )
            }
        )
    }

   fun requestPermissions(permissions: List<String>) {
       // The granted path calls downloadTicket, which checks isGranted again before downloading.
       permissionChecker.check(permissions,
           onDenied = {
               navigationEvent.value = NavigationCommand(path = Destinations.Login)
           },
           onGranted = {
               downloadTicket()
           }
       )
   }

    fun downloadTicket() {
        // With no loaded booking, the call returns without any effect.
        currentTripDetail?.let { data ->
            if (!permissionChecker.isGranted()) {
                // Returns right after publishing the request, so no download starts until the
                // screen asks again once permission is granted.
                permissionsRequest.value = arrayOf(StoragePermissions.Write.value(), StoragePermissions.Read.value())
                return
            }
            // The order id is read from the loaded booking, not from the constructor argument. On
            // failure, a short toast shows the download error string.
            downloadJob = viewModelScope.launch {
                val orderId = data.id
                try {
                    isDownloading.value = true
                    when (val result = downloadTicketUseCase(orderId.toString(), ProductType.HOTEL)) {
                        is ApiResult.Success -> {
                            TicketDownloader(context).saveTicket(orderId.toString(), result.data)
                        }

                        is ApiResult.Failure -> {
                            Toast.makeText(
                                context,
                                context.resources.getString(AppStrings.downloadTicketError),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from the use case or from saving are only printed, so the user
                    // sees no message for them.
                    e.printStackTrace()
                } finally {
                    // Runs on success, failure and exception alike, so the downloading indicator
                    // is always reset.
                    isDownloading.value = false
                }
            }
        }
    }

    fun close() {
        navigateBack()
    }
}
