/*
 * Backs a trip's flight details screen: on construction it checks for a logged-in user and either
 * loads the order for `id` or posts a navigation event. A successful load stores the order in
 * `trip`, and refreshTripDetails then copies it into the many LiveData fields and the flight
 * details StateFlow that the view observes. User actions such as rating, downloading the ticket
 * and showing fare rules all read `trip`, so the public ones return early until a load has
 * succeeded. Ticket download first checks storage access, publishes the needed permissions if it
 * is missing, and is retried through requestPermissions once they are granted.
 */
package flightdetails

import analytics.AnalyticsEvent
import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import app.common.strings.ResourceIdsPrimary
import app.domain.model.Resource
import app.navigation.ActionWithResult
import app.navigation.AppSettingsAction
import app.navigation.OpenUrlRequest
import app.passenger.PassengerParam
import app.booking.model.PassengerMinimalData
import app.permission.request.PermissionChecker
import app.nordavio.common.domain.model.MibeRioStatsDomainModel
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel
import app.nordavio.common.domain.model.LiveStatusDetailsDomainModel
import app.nordavio.common.domain.model.MyTripsItemDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.permission.Permission
import app.tooltip.FlightPriceSummary
import app.usecase.HasLoggedInUserUseCase
import app.usecase.LocaleUpdateUseCase
import model.PaxType
import model.ProductType
import order.OrderDetailFetcher
import review.ReviewViewModel
import rennovan.TicketDownloader
import ui.helpers.getString
import cta.GetMyTripsMainCtaTextUseCase
import flightdetails2.ZallaNixMapper as FlightProposalMapper
import app.proposal.model.ProposalAdapterData
import app.nordavio.permission.PermissionResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Members of the ReviewViewModel interface are forwarded to the injected reviewViewModel, so
 * review state is not held in this class.
 */
class MyTripsFlightDetailsViewModel(
    private val context: Application,
    private val downloadTicketUseCase: LocaleUpdateUseCase,
    private val getOrderDetailUseCase: OrderDetailFetcher,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    private val id: String,
    val permissionChecker: PermissionChecker,
    private val reviewViewModel: ReviewViewModel,
    private val getMyTripsMainCtaTextUseCase: GetMyTripsMainCtaTextUseCase
) : LegacyBaseViewModel(context), ReviewViewModel by reviewViewModel {

    /**
     * True while fetchOrderDetail is running; every path through that method sets it back to
     * false.
     */
    val actionLoading = MutableLiveData(false)

    private val _fareRule = MutableLiveData<Event<ZallaNixFareRuleDomainModel>>()
    val fareRuleData: LiveData<Event<ZallaNixFareRuleDomainModel>> = _fareRule

    private val _navigationEvent = MutableLiveData<Event<String>>()
    /**
     * Exposed as the same mutable object as the private field, so observers can also write to it.
     */
    val navigationEventData: MutableLiveData<Event<String>> = _navigationEvent

    private val _refreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEventData: LiveData<Event<Unit>> = _refreshEvent

    val title = MutableLiveData("")

    val subtitle = MutableLiveData("")

    val outboundDelayStats = MutableLiveData<ProposalAdapterData>()

    val inboundDelayStats = MutableLiveData<ProposalAdapterData?>()

    val departureDate = MutableLiveData<String>()

    val returnDate = MutableLiveData<String?>()

    val isRefundable = MutableLiveData(false)

    val passengerNames = MutableLiveData("")

    val bookingStatus = MutableLiveData("")

    val headerTitle = MutableLiveData("")

    val passengerClasses = MutableLiveData("")

    val passengerSeats = MutableLiveData("")

    val passengerBaggage = MutableLiveData("")

    /**
     * These three hold the Double returned by FlightPriceSummary.getPassengerPrice for each
     * PaxType, filled in refreshTripDetails.
     */
    val adultCount = MutableLiveData(0.0)

    val childCount = MutableLiveData(0.0)

    val infantCount = MutableLiveData(0.0)

    val totalPrice = MutableLiveData(0.0)

    val basePrice = MutableLiveData(0.0)

    val keyword = MutableLiveData("")

    val hasBaggage = MutableLiveData(false)

    val hasMeals = MutableLiveData(false)

    val hasPrice = MutableLiveData(false)

    val passengerList = MutableLiveData<List<PassengerMinimalData>>(emptyList())

    private val _permissionRequest = MutableLiveData<ActionWithResult>()
    val permissionRequestData: MutableLiveData<ActionWithResult> = _permissionRequest

    /**
     * Set only when downloadTicket finds storage access missing; the values are the names of the
     * read and write storage permissions.
     */
    private var _permissionsRequired = MutableLiveData<Array<String>>()
    val permissionsRequiredData: LiveData<Array<String>> = _permissionsRequired

    val reference = MutableLiveData("")

    /**
     * Seeded with the constructor id and never changed in this class.
     */
    val tripIdLive = MutableLiveData(id)

    val downloadLoading = MutableLiveData(false)

    /**
     * True when the order status contains "issue" in any letter case, for example "Issued" or
     * "ISSUE_PENDING".
     */
    private val _isIssue = MutableLiveData(false)
    val canCancel = MutableLiveData(false)

    val canModify = MutableLiveData(false)

    val flightGroupText = MutableLiveData("")

    /**
     * Assigned only in the success branch of fetchOrderDetail; the private helpers that read it
     * run only after that assignment.
     */
    private lateinit var trip: MyTripsItemDomainModel

    private val _delayStatsEvent = MutableLiveData<Event<MibeRioStatsDomainModel>>()
    val delayStatsEventData: LiveData<Event<MibeRioStatsDomainModel>> = _delayStatsEvent

    private var _editTripEvent = MutableLiveData<Event<MyTripsItemDomainModel>>()
    val editTripEventData: LiveData<Event<MyTripsItemDomainModel>> = _editTripEvent

    /**
     * Null until the first successful load, then set to the trip's live status details in
     * refreshDelayStats.
     */
    private val _flightDetailsState = MutableStateFlow<LiveStatusDetailsDomainModel?>(null)
    val flightDetailsStateFlow: StateFlow<LiveStatusDetailsDomainModel?> = _flightDetailsState

    /**
     * Starting here means the login check and order fetch begin as soon as the view model is
     * created.
     */
    init {
        checkLoggedIn()
    }

    /**
     * Produces "base (status)", with status chosen by the proposal's isRoundTrip flag.
     */
    private fun buildTripTitle(): String {
        val base = getString(ResourceIdsPrimary.trip_details)
        val status = if (trip.proposal.isRoundTrip) getString(
            ResourceIdsPrimary.trip_type_refundable
        ) else getString(ResourceIdsPrimary.nonrefundable)
        return "$base ($status)"
    }

    private fun postDelayStats(model: MibeRioStatsDomainModel) {
        _delayStatsEvent.value = Event(model)
    }

    /**
     * Outbound and return groups are each mapped with a callback that publishes delay stats when
     * invoked; the return group's value is nullable.
     */
    private fun refreshDelayStats() {
        outboundDelayStats.value =
            FlightProposalMapper.buildProposalWithContext(
                trip.proposal,
                context
            ) { postDelayStats(it) }

        inboundDelayStats.value =
            FlightProposalMapper.buildReturnGroup(
                trip.proposal,
                context
            ) { postDelayStats(it) }

        _flightDetailsState.value = trip.liveStatusDetails
    }

    /**
     * When no user is logged in, no order is fetched, so `trip` stays uninitialised and the
     * guarded actions do nothing.
     */
    private fun checkLoggedIn() {
        viewModelScope.launch {
            if (hasLoggedInUserUseCase()) {
                fetchOrderDetail()
            } else {
                _navigationEvent.value = Event("Voucher Deep Link")
            }
        }
    }

    /**
     * Each passenger is wrapped with isSylaVik set to false, and the same wrapped list feeds every
     * formatter below.
     */
    private fun updatePassengers() {
        val passengers = trip.passengers.map { PassengerParam(it, isSylaVik = false) }
        passengerNames.value =
            PassengerParam.formatAllPassengers(passengers, context)

        passengerClasses.value =
            PassengerParam.formatAdults(passengers, context)

        passengerSeats.value =
            PassengerParam.formatChildren(passengers, context)

        passengerBaggage.value =
            PassengerParam.formatInfants(passengers, context)
        // Each entry carries the passenger type title, full name and passport number, with the
        // last two fields left null.
        passengerList.value = passengers.map {
            PassengerMinimalData(it.passenger.type.title, it.passenger.getFullName(), it.passenger.passportNumber, null, null)
        }
        // hasBaggage is driven by whether there are children and hasMeals by whether there are
        // infants.
        hasBaggage.value = PassengerParam.hasChildren(passengers)
        hasMeals.value = PassengerParam.hasInfants(passengers)
    }

    /**
     * Without access it only publishes the permission names and returns; the granted callback in
     * requestPermissions calls this method again.
     */
    private fun downloadTicket() {
        // storage access is required before the ticket can be saved
        if (!permissionChecker.hasStorageAccess()) {
            _permissionsRequired.value = arrayOf(
                Permission.StoragePermission.ReadStorage.name,
                Permission.StoragePermission.WriteStorage.name
            )
            return
        }

        // The finally block clears downloadLoading after success, failure or an exception, so the
        // spinner cannot stay on.
        viewModelScope.launch {
            try {
                downloadLoading.value = true
                val result = downloadTicketUseCase(trip.id, ProductType.FLIGHT)

                // Success saves the ticket under the trip id; any Failure shows a short generic
                // error toast, while thrown exceptions are only logged.
                when (result) {
                    is Resource.Success -> {
                        TicketDownloader(context).saveTicket(trip.id, result.data)
                    }

                    is Resource.Failure -> {
                        Toast.makeText(
                            context,
                            context.resources.getString(ResourceIdsPrimary.general_api_exception_description),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                downloadLoading.value = false
            }
        }
    }

    /**
     * A one-way trip has no returning group, so inboundCount falls back to 0.
     */
    private fun updateFlightGroupText() {
        val outboundCount = trip.proposal.leavingFlightGroup.flightDetails.size
        val inboundCount = trip.proposal.returningFlightGroup?.flightDetails?.size ?: 0

        // This reads canCancel, so it must run after updateButtonStates; while a download is
        // loading the text is blank.
        flightGroupText.value =
            if (downloadLoading.value == true) ""
            else getMyTripsMainCtaTextUseCase(
                outboundFlights = outboundCount,
                inboundFlights = inboundCount,
                isActionable = canCancel.value ?: false,
                isRateable = trip.rateReviewEnabled,
                context = context
            )
    }

    /**
     * Example: issued false and rateReviewEnabled true gives canCancel true, and canModify true
     * too unless a download is in progress.
     */
    private fun updateButtonStates() {
        canCancel.value = trip.issued || trip.rateReviewEnabled
        canModify.value = downloadLoading.value != true && (trip.issued || trip.rateReviewEnabled)

    }

    /**
     * Refreshes every bound field from `trip`; the helper calls at the end depend on the fields
     * set above them.
     */
    private fun refreshTripDetails() {

        title.value = trip.proposal.leavingFlightGroup.origin
        subtitle.value = trip.proposal.leavingFlightGroup.destination

        departureDate.value = trip.proposal.leavingFlightGroup.departureDate.formatDayMonthYear(context)

        returnDate.value = trip.proposal.returningFlightGroup?.departureDate?.formatDayMonthYear(context)

        isRefundable.value = trip.proposal.isRoundTrip

        bookingStatus.value = trip.paymentTypeTitle

        headerTitle.value = buildTripTitle()

        reference.value = trip.orderStatusTitle
        _isIssue.value = trip.orderStatus.contains("issue", ignoreCase = true)

        // Only the first currency entry is used; with none, total falls back to 0.0 and keyword to
        // an empty string.
        totalPrice.value = trip.proposal.prices.currencies.firstOrNull()?.payable ?: 0.0

        keyword.value = trip.proposal.prices.currencies.firstOrNull()?.currency?.keyword ?: ""

        val passengers = trip.proposal.prices.details

        // The prices' details list is what is passed here, filtered per passenger type by the
        // summary helper.
        adultCount.value = FlightPriceSummary.getPassengerPrice(passengers, PaxType.ADULT)
        childCount.value = FlightPriceSummary.getPassengerPrice(passengers, PaxType.CHILD)
        infantCount.value = FlightPriceSummary.getPassengerPrice(passengers, PaxType.INFANT)

        // A discount of 15.0 gives hasPrice true and basePrice 15.0; a missing currency or zero
        // discount gives false and 0.0.
        hasPrice.value = (trip.proposal.prices.currencies.firstOrNull()?.discountAmount ?: 0.0) > 0

        basePrice.value = trip.proposal.prices.currencies.firstOrNull()?.discountAmount ?: 0.0
        updateButtonStates()
        updateFlightGroupText()
        updatePassengers()
        refreshDelayStats()
    }

    /**
     * On success it stores the trip, refreshes all fields, tracks the voucher view and starts the
     * review flow, in that order.
     */
    private fun fetchOrderDetail() {
        viewModelScope.launch {
            try {
                actionLoading.value = true

                when (val result = getOrderDetailUseCase.fetchOrderDetail(id)) {
                    is Resource.Success -> {
                        trip = result.data
                        refreshTripDetails()
                        TripVoucherTracker.trackViewVoucher(trip, id)
                        startReview(viewModelScope)
                    }

                    is Resource.Failure.ServerError -> {
                        Toast.makeText(
                            context,
                            result.error?.title,
                            Toast.LENGTH_LONG
                        ).show()
                        navigateBack()
                    }

                    is Resource.Failure -> {
                        Toast.makeText(
                            context,
                            context.resources.getString(ResourceIdsPrimary.general_api_exception_description),
                            Toast.LENGTH_LONG
                        ).show()
                        navigateBack()
                    }
                }

                // Reached after any result branch; the catch block clears the flag itself because
                // an exception skips this line.
                actionLoading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                actionLoading.value = false
                Toast.makeText(
                    context,
                    context.resources.getString(ResourceIdsPrimary.general_api_exception_description),
                    Toast.LENGTH_LONG
                ).show()
                navigateBack()
            }
        }
    }

    /**
     * The same button rates flights when reviews are enabled and otherwise downloads the ticket.
     */
    fun onRateFlightsClicked() {
        if (!::trip.isInitialized) return

        if (trip.rateReviewEnabled) {
            _editTripEvent.value = Event(trip)
            trackEvent(AnalyticsEvent.CLICK_ON_RATE_YOUR_FLIGHTS, emptyMap<String, Any>())
        } else {
            downloadTicket()
        }
    }

    fun onShareClicked() {
        trackEvent(AnalyticsEvent.CLICK_ON_SHARE_BUTTON, emptyMap<String, Any>())
    }

    /**
     * The first callback posts an AppSettingsAction with request code 281; the second retries the
     * ticket download.
     */
    fun requestPermissions(permissions: List<PermissionResult>) {
        permissionChecker.requestPermissions(
            permissions,
            { _permissionRequest.value = ActionWithResult(AppSettingsAction, 281) },
            { downloadTicket() }
        )
    }

    /**
     * The click is tracked before the URL request is posted.
     */
    fun onProviderLinkClicked(url: String) {
        trackEvent(AnalyticsEvent.CLICK_ON_PROVIDER_LINK, emptyMap<String, Any>())
        postAction(OpenUrlRequest(url))
    }

    /**
     * Re-runs the full fetch, so a successful reload replaces `trip` and rewrites every field.
     */
    fun reloadOrderDetail() {
        fetchOrderDetail()
    }

    fun onBackPressed() {
        navigateBack()
    }

    /**
     * Only emits the event; the observer decides whether to call reloadOrderDetail.
     */
    fun requestRefresh() {
        _refreshEvent.value = Event(Unit)
    }

    /**
     * Same fetch as reloadOrderDetail, including its loading flag and error handling.
     */
    fun onRetry() {
        fetchOrderDetail()
    }

    /**
     * Posts the loaded trip's fare rules; nothing is posted before a successful load.
     */
    fun showFareRules() {
        if (!::trip.isInitialized) return
        _fareRule.value = Event(trip.fareRules)
    }
}
