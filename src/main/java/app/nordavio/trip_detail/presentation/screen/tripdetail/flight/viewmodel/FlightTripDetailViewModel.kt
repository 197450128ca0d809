/*
 * Loads one flight order by the constructor's id and publishes its fields as LiveData for a trip
 * detail screen. Construction runs the login check, and only a logged-in user triggers the load; a
 * successful load stores the order in `trip` and fans it out through updateTripInfo, which then
 * calls updatePassengers and updatePriceSummaries. `trip` is the shared state: downloadTicket and
 * onFareRuleClick read it, so they need a successful load first. A ticket download first checks
 * storage permissions, and once handlePermissions gets a grant it calls downloadTicket again.
 */
package app.nordavio.trip_detail.presentation.screen.tripdetail.flight.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel
import app.nordavio.common.domain.model.MyTripsItemDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import model.PaxType as PassengerType
import model.ProductType
import bg.GetOrderDetailUseCase
import c8.TicketFileSaver
import app.domain.model.Resource as ApiResult
import app.usecase.LocaleUpdateUseCase as DownloadTicketUseCase
import app.usecase.HasLoggedInUserUseCase
import f6.PriceSummaryMapper
import f8.PermissionChecker
import fg.TripAnalytics
import app.common.observable.Event
import ic.Permissions
import kotlinx.coroutines.launch
import lc.MessageType
import lc.UiMessage
import p6.ZalnoTro
import sf.AppStrings
import u5.PassengerPriceMapper
import ui.helpers.getLocalizedString

class FlightTripDetailViewModel(
    private val context: Application,
    private val downloadTicketUseCase: DownloadTicketUseCase,
    private val getOrderDetailUseCase: GetOrderDetailUseCase,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    private val id: String,
    val permissionChecker: PermissionChecker,
) : LegacyBaseViewModel(context) {
    /**
     * Set only in the Success branch of loadOrderDetail; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var trip: MyTripsItemDomainModel
    val loading = MutableLiveData(false)
    private val _fareRuleEvent = MutableLiveData<Event<ZallaNixFareRuleDomainModel?>>()
    val fareRuleEvent: LiveData<Event<ZallaNixFareRuleDomainModel?>> = _fareRuleEvent
    val navigationEvent = MutableLiveData<Event<String>>()
    private val _refreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent: LiveData<Event<Unit>> = _refreshEvent
    val tripTitle = MutableLiveData("")
    val tripSubtitle = MutableLiveData("")
    val priceSummary = MutableLiveData<Any>()
    val priceBreakdown = MutableLiveData<Any>()
    val startDate = MutableLiveData<String>()
    val endDate = MutableLiveData<String>()
    val isInternational = MutableLiveData(false)
    val passengerSummary = MutableLiveData("")
    val orderStatus = MutableLiveData("")
    val tripLabel = MutableLiveData("")
    val adultsLabel = MutableLiveData("")
    val childrenLabel = MutableLiveData("")
    val infantsLabel = MutableLiveData("")
    val adultPrice = MutableLiveData(0.0)
    val childPrice = MutableLiveData(0.0)
    val infantPrice = MutableLiveData(0.0)
    val totalPrice = MutableLiveData(0.0)
    val paidAmount = MutableLiveData(0.0)
    val currencyCode = MutableLiveData("")
    val hasChildren = MutableLiveData(false)
    val hasInfants = MutableLiveData(false)
    val hasPayment = MutableLiveData(false)
    val passengerSelections = MutableLiveData<List<ZalnoTro>>(emptyList())
    val permissionEvents = MutableLiveData<UiMessage>()
    /**
     * Emits the storage read and write pair when downloadTicket finds permissions missing.
     */
    private var _permissionRequests = MutableLiveData<Array<String>>()
    val permissionRequests: LiveData<Array<String>> = _permissionRequests
    val tripCode = MutableLiveData("")
    val tripId = MutableLiveData(id)
    val downloading = MutableLiveData(false)
    val isIssued = MutableLiveData(false)

    /**
     * The load starts at construction, before any observer attaches; LiveData keeps the latest
     * value, so a late observer still receives the results.
     */
    init {
        checkLogin()
    }

    private fun buildTripLabel(): String {
        val baseTitle = getLocalizedString(context, AppStrings.FLIGHT_TRIP_TITLE)
        // For a round trip the result is the title followed by the round-trip label in
        // parentheses; otherwise the one-way label is used.
        val tripTypeLabel = if (trip.proposal.isRoundTrip) {
            getLocalizedString(context, AppStrings.ROUND_TRIP)
        } else {
            getLocalizedString(context, AppStrings.ONE_WAY)
        }
        return "$baseTitle ($tripTypeLabel)"
    }

    private fun updatePriceSummaries() {
        priceSummary.value = PriceSummaryMapper.buildSummary(trip.proposal, context)
        priceBreakdown.value = PriceSummaryMapper.buildDetails(trip.proposal, context)
    }

    private fun updatePassengers() {
        val passengers = trip.passengers
            .map { ZalnoTro(passenger = it, disableModification = false) }
        passengerSummary.value = ZalnoTro.summaryText(passengers, context)
        adultsLabel.value = ZalnoTro.adultsLabel(passengers, context)
        childrenLabel.value = ZalnoTro.childrenLabel(passengers, context)
        infantsLabel.value = ZalnoTro.infantsLabel(passengers, context)
        passengerSelections.value = passengers
        hasChildren.value = ZalnoTro.hasChildren(passengers)
        hasInfants.value = ZalnoTro.hasInfants(passengers)
    }

    private fun updateTripInfo() {
        tripTitle.value = trip.proposal.departureGroup.title
        tripSubtitle.value = trip.proposal.departureGroup.subtitle
        startDate.value = trip.proposal.departureGroup.date.format(context)
        // A one-way proposal has no return group, so the safe calls leave endDate null.
        endDate.value = trip.proposal.returnGroup?.date?.format(context)
        isInternational.value = trip.proposal.isRoundTrip
        orderStatus.value = trip.orderStatus
        tripLabel.value = buildTripLabel()
        tripCode.value = trip.code
        // The check is a case-insensitive substring match, so "ISSUED" or "Reissue" gives true and
        // "Pending" gives false.
        isIssued.value = trip.ticketStatus
            .contains("issue", ignoreCase = true)
        // Only the first currency entry is read; an empty list gives 0.0 here and an empty
        // currency code below.
        totalPrice.value =
            trip.proposal.priceDetail.currencyPrices.firstOrNull()?.totalPrice ?: 0.0
        currencyCode.value =
            trip.proposal.priceDetail.currencyPrices.firstOrNull()?.currency?.code ?: ""
        val prices = trip.proposal.priceDetail.passengerPrices
        adultPrice.value = PassengerPriceMapper.priceFor(prices, PassengerType.ADULT)
        childPrice.value = PassengerPriceMapper.priceFor(prices, PassengerType.CHILD)
        infantPrice.value = PassengerPriceMapper.priceFor(prices, PassengerType.INFANT)
        // True only when the paid amount is strictly above zero, so a missing entry or 0.0 leaves
        // hasPayment false.
        hasPayment.value = (trip.proposal.priceDetail.currencyPrices.firstOrNull()?.paidAmount ?: 0.0) > 0.0
        paidAmount.value =
            trip.proposal.priceDetail.currencyPrices.firstOrNull()?.paidAmount ?: 0.0
        // These run after the trip fields, and both read the same `trip`.
        updatePassengers()
        updatePriceSummaries()
    }

    private fun checkLogin() {
        viewModelScope.launch {
            // A user who is not logged in gets only the navigation event, and no order is
            // requested.
            if (hasLoggedInUserUseCase()) {
                loadOrderDetail()
            } else {
                navigationEvent.value = Event("Voucher Deep Link")
            }
        }
    }

    private fun loadOrderDetail() {
        viewModelScope.launch {
            try {
                // Cleared after the `when` for every result type, or in the catch if the call
                // throws.
                loading.value = true

                val result = getOrderDetailUseCase.execute(id)
                // ApiResult.Failure.ServerError must stay above the general ApiResult.Failure
                // branch, since a `when` takes the first match and the general branch would
                // otherwise swallow validation errors and replace their server message with the
                // generic one.
                when (result) {
                    is ApiResult.Success -> {
                        trip = result.data
                        updateTripInfo()
                        // Analytics run only after the screen fields are filled.
                        TripAnalytics.trackTripOpened(trip, id)
                    }

                    is ApiResult.Failure.ServerError -> {
                        // Shows the server's own message, unlike the generic text in the next
                        // branch, and then leaves the screen.
                        Toast.makeText(context, result.error?.message, Toast.LENGTH_LONG).show()
                        closeScreen()
                    }

                    is ApiResult.Failure -> {
                        Toast.makeText(
                            context,
                            context.resources.getString(AppStrings.ERROR_GENERIC),
                            Toast.LENGTH_LONG
                        ).show()
                        closeScreen()
                    }

                    else -> {}
                }

                // Also reached when the result is neither Success nor Failure; nothing else
                // happens then.
                loading.value = false
            } catch (e: Exception) {
                // Any exception from the use case or the updates ends in the generic toast and
                // closes the screen.
                e.printStackTrace()
                loading.value = false
                Toast.makeText(
                    context,
                    context.resources.getString(AppStrings.ERROR_GENERIC),
                    Toast.LENGTH_LONG
                ).show()
                closeScreen()
            }
        }
    }

    /**
     * Without all permissions this only publishes the request and returns; the download runs on a
     * later call, usually from handlePermissions.
     */
    fun downloadTicket() {
        if (!permissionChecker.hasAllPermissions()) {
            _permissionRequests.value = arrayOf(
                Permissions.Storage.Read.value(),
                Permissions.Storage.Write.value()
            )
            return
        }
        viewModelScope.launch {
            try {
                downloading.value = true

                // Uses trip.orderId, so the order must have loaded.
                val result =
                    downloadTicketUseCase(trip.orderId, ProductType.FLIGHT)
                when (result) {
                    is ApiResult.Success -> {
                        // The returned data is written to a file keyed by the order id.
                        TicketFileSaver(context).save(trip.orderId, result.data)
                    }

                    is ApiResult.Failure -> {
                        Toast.makeText(
                            context,
                            context.resources.getString(AppStrings.ERROR_GENERIC),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    else -> {}
                }
            } catch (throwable: Exception) {
                // Thrown exceptions are only printed, with no toast, while a Failure result shows
                // the short generic toast.
                throwable.printStackTrace()
            } finally {
                // Runs on every path, so the downloading flag always goes back to false.
                downloading.value = false
            }
        }
    }

    fun handlePermissions(permissions: List<String>) {
        // On a grant, downloadTicket runs again and checks the permissions a second time before
        // downloading.
        permissionChecker.requestPermissions(
            permissions,
            onFailure = { permissionEvents.value = UiMessage(MessageType, 281) },
            onSuccess = { downloadTicket() }
        )
    }

    fun triggerRefresh() {
        // Each call wraps a new Event, so observers handle every refresh once even though the
        // payload is always Unit.
        _refreshEvent.value = Event(Unit)
    }

    fun onFareRuleClick() {
        // The fare rule may be null, which is why the event's type is nullable.
        _fareRuleEvent.value = Event(trip.fareRule)
    }

    fun closeScreen() {
        // Every exit route goes through here, including the failure branches of loadOrderDetail.
        navigateBack()
    }

    fun onBackClick() {
        closeScreen()
    }

    fun retryLoad() {
        // Repeats the load directly, without checking the login state again.
        loadOrderDetail()
    }
}
