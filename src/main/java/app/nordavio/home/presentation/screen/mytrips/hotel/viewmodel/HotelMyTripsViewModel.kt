/*
 * Backs the hotel trips list screen: on creation it loads the user's hotel trips, groups them into
 * upcoming and past sections with localized headers, and publishes them as list items through
 * LiveData. loadOverview is the single entry point for fetching; refresh and refreshIfIdle route
 * into it, and the _overviewLoading flag keeps two fetches from running at once. Ticket downloads
 * first check storage permissions, then track in-flight trip ids in downloadingIds so
 * isDownloading can drive per-row progress while itemUpdate re-emits the affected row. The
 * remaining public helpers turn a HotelTrip into display strings and payment step states for the
 * row views.
 */
package app.nordavio.home.presentation.screen.mytrips.hotel.viewmodel

import analytics.Analytics
import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.home.presentation.widget.OfflinePaymentProgressView
import app.usecase.LocaleUpdateUseCase as DownloadTicketUseCase
import app.usecase.HasLoggedInUserUseCase
import app.common.observable.Event
import hoteltrips.GetHotelTripsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.navigation.TripDetailIntent
import permission.PermissionChecker
import permissiontype.AppPermission
import model.ProductType
import app.domain.model.Resource as ApiResult
import strings.AppStrings
import ticket.TicketFileWriter
import triplist.TripListItem
import trips.HotelTrip
import trips.LoginShowUseCase
import trips.TripOverview
import util.SearchResultCollector
import ui.helpers.getLocalizedString

class HotelMyTripsViewModel(
    private val context: Application,
    private val getHotelTripsUseCase: GetHotelTripsUseCase,
    private val downloadTicketUseCase: DownloadTicketUseCase,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    val permissionChecker: PermissionChecker,
) : LegacyBaseViewModel(context) {
    /**
     * Holds the latest overview fetch so refreshIfIdle can cancel it before starting another.
     */
    private var overviewJob: Job? = null

    private val _overview = MutableLiveData<Event<List<TripListItem>>>()
    val overview: LiveData<Event<List<TripListItem>>> get() = _overview

    private val _itemUpdate = MutableLiveData<Event<TripListItem>>()
    val itemUpdate: LiveData<Event<TripListItem>> get() = _itemUpdate

    private val _showLogin = MutableLiveData(Event(false))
    val showLogin: LiveData<Event<Boolean>> get() = _showLogin

    private var downloadJob: Job? = null
    /**
     * Trip ids, as strings, whose ticket download is still running; read by isDownloading and
     * changed only inside downloadTicket.
     */
    private val downloadingIds = HashSet<String>()

    private val _permissionGranted = MutableLiveData<Unit>()
    val permissionGranted: LiveData<Unit> get() = _permissionGranted

    private val _permissionsRequired = MutableLiveData<Array<String>>()
    val permissionsRequired: LiveData<Array<String>> get() = _permissionsRequired

    private val _noTrips = MutableLiveData(false)
    val noTrips: LiveData<Boolean> get() = _noTrips

    private val _loading = MutableLiveData(Event(false))
    val loading: MutableLiveData<Event<Boolean>> get() = _loading

    private val _overviewLoading = MutableLiveData(false)
    val overviewLoading: LiveData<Boolean> get() = _overviewLoading

    init {
        loadOverview()
    }

    private fun showLoginPrompt() {
        _showLogin.value = Event(true)
    }

    /**
     * Empty sections get no header, so upcoming = 2 trips and past = 0 gives [upcoming header,
     * Trip, Trip], and both empty gives an empty list.
     */
    private fun buildOverviewItems(overview: TripOverview): List<TripListItem> = buildList {
        if (overview.upcoming.isNotEmpty()) {
            add(TripListItem.Hotel.Header(getLocalizedString(context, AppStrings.upcomingHeader)))
            addAll(overview.upcoming.map { TripListItem.Hotel.Trip(it) })
        }
        if (overview.past.isNotEmpty()) {
            add(TripListItem.Hotel.Header(getLocalizedString(context, AppStrings.pastHeader)))
            addAll(overview.past.map { TripListItem.Hotel.Trip(it) })
        }
    }

    private fun onDownloadFailed() {
        Toast.makeText(context, context.resources.getString(AppStrings.downloadError), Toast.LENGTH_SHORT).show()
    }

     fun buildSteps(trip: HotelTrip): List<OfflinePaymentProgressView.Step> {
        // Step labels are 1-based, so three steps are numbered "1", "2", "3".
        return trip.steps.mapIndexed { index, step ->
            OfflinePaymentProgressView.Step(
                (index + 1).toString(),
                step.title.text,
                stepState(trip.steps, index),
            )
        }
    }

     fun startLoading() {
        _loading.value = Event(true)
    }

    // A step that is not completed is next only when the one before it is completed
    private fun stepState(
        steps: List<LoginShowUseCase>,
        index: Int,
    ): OfflinePaymentProgressView.StepState = when {
        index > steps.lastIndex -> OfflinePaymentProgressView.StepState.FUTURE
        // The first step has no predecessor, so it is COMPLETED or NEXT purely on its own flag;
        // with completion flags [true, false, false] the states come out COMPLETED, NEXT, FUTURE.
        index <= 0 && steps[index].isCompleted -> OfflinePaymentProgressView.StepState.COMPLETED
        index <= 0 && !steps[index].isCompleted -> OfflinePaymentProgressView.StepState.NEXT
        steps[index].isCompleted -> OfflinePaymentProgressView.StepState.COMPLETED
        steps[index - 1].isCompleted -> OfflinePaymentProgressView.StepState.NEXT
        else -> OfflinePaymentProgressView.StepState.FUTURE
    }

     fun requestPermissions(permissions: List<String>) {
        // The denial callback does nothing, so permissionGranted fires only when the request is
        // granted.
        permissionChecker.requestPermissions(permissions, { _permissionGranted.value = Unit }, { })
    }

    private fun handleOverview(overview: TripOverview) {
        Analytics.trackTripsLoaded(ProductType.HOTEL, overview.past.size, overview.upcoming.size)
        // noTrips is only ever set to true here; loadOverview resets it to false before each
        // fetch.
        if (overview.upcoming.isEmpty() && overview.past.isEmpty()) _noTrips.value = true
        if (overview.upcoming.isNotEmpty()) showLoginPrompt()
        _overview.value = Event(buildOverviewItems(overview))
    }

     fun refresh() {
        viewModelScope.launch {
            // The list is cleared right away; when no user is logged in it stays empty, because no
            // reload is started.
            _overview.value = Event(emptyList())
            if (hasLoggedInUserUseCase()) refreshIfIdle()
        }
    }

     fun canCancel(trip: HotelTrip) = !trip.isCancelled

     fun openOrderDetails(data: HotelTrip) {
        navigate(TripDetailIntent(data.id.toString(), ProductType.HOTEL, buildDetailsTitle(data)))
    }

     fun refreshIfIdle() {
        viewModelScope.launch {
            // A fetch already in progress is left alone, and loadOverview repeats the same check
            // on _overviewLoading.
            if (overviewLoading.value != true) {
                overviewJob?.cancel()
                loadOverview()
            }
        }
    }

     fun downloadTicket(data: HotelTrip) {
        if (!permissionChecker.hasPermissions()) {
            // Without permissions no download starts; the screen receives both storage permissions
            // to request, and the user must call downloadTicket again afterwards.
            _permissionsRequired.value = arrayOf(AppPermission.Storage.Write.value, AppPermission.Storage.Read.value)
            return
        }
        downloadJob = viewModelScope.launch {
            try {
                // The id is added before the row update is emitted, so a rebind of that row
                // already sees isDownloading return true.
                downloadingIds.add(data.id.toString())
                _itemUpdate.value = Event(TripListItem.Hotel.Trip(data))
                // Only Failure and Success have effects; any other result kind falls through to
                // else and does nothing.
                when (val result = downloadTicketUseCase(data.id.toString(), ProductType.HOTEL)) {
                    is ApiResult.Failure -> Toast.makeText(
                        context,
                        context.resources.getString(AppStrings.downloadError),
                        Toast.LENGTH_SHORT
                    ).show()

                    is ApiResult.Success -> TicketFileWriter(context).save(data.id.toString(), result.data)

                    else -> Unit
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            } finally {
                // Done in finally so the progress state is cleared whether the download succeeded,
                // failed or threw, and the row is rebound once more.
                downloadingIds.remove(data.id.toString())
                _itemUpdate.value = Event(TripListItem.Hotel.Trip(data))
            }
        }
    }

     fun buildTripTitle(order: HotelTrip): String {
        // Exactly 1 gets the singular label; 0 or more than 1 get the plural.
        val nightLabel = if (order.nights == 1) {
            "${order.nights} ${getLocalizedString(context, AppStrings.nightSingular)}"
        } else {
            "${order.nights} ${getLocalizedString(context, AppStrings.nightsPlural)}"
        }
        // A room count of 0 or less yields an empty label, so the divider and room part are
        // dropped.
        val roomLabel = when {
            order.rooms == 1 -> {
                "${order.rooms} ${getLocalizedString(context, AppStrings.roomSingular)}"
            }

            order.rooms > 1 -> {
                "${order.rooms} ${getLocalizedString(context, AppStrings.roomsPlural)}"
            }

            else -> {
                ""
            }
        }
        // nightLabel always contains the count, so in practice the divider depends only on
        // roomLabel; nights = 3, rooms = 2 gives "3 <nights> - 2 <rooms> | <checkIn> -
        // <checkOut>".
        val divider = if (nightLabel.isNotEmpty() && roomLabel.isNotEmpty()) " - " else ""

        return nightLabel + divider + roomLabel + " | ${order.checkIn} - ${order.checkOut}"
    }

     fun loadOverview() {
        // This guard makes repeated calls while a fetch is running no-ops, and it is why the flag
        // must be cleared in both outcomes below.
        if (_overviewLoading.value == true) return
        _overviewLoading.value = true
        // The login prompt and empty-state flags are reset so values from a previous load don't
        // persist while this one runs.
        _showLogin.value = Event(false)
        _noTrips.value = false
        overviewJob = viewModelScope.launch {
            val result = getHotelTripsUseCase.execute()
            // Both callbacks are registered before handle() is called on the collector.
            SearchResultCollector(result).apply {
                onSuccess { overview ->
                    _overviewLoading.value = false
                    handleOverview(overview)
                }
                onError {
                    // A failed trip fetch shows the same download-error toast that failed ticket
                    // downloads use.
                    onDownloadFailed()
                    _overviewLoading.value = false
                }
                handle()
            }
        }
    }

     /**
      * No space follows the colon, so the result has the form "<label>:12345".
      */
     fun formatBookingId(data: HotelTrip) = "${getLocalizedString(context, AppStrings.bookingIdLabel)}:${data.id}"

     /**
      * The localized status label and the hotel name are passed as format arguments to the details
      * title string.
      */
     fun buildDetailsTitle(data: HotelTrip) = getLocalizedString(
        context,
        AppStrings.detailsTitle,
        getLocalizedString(context, data.status.labelRes),
        data.hotel.name
    )

     fun statusText(data: HotelTrip) = getLocalizedString(context, data.status.labelRes)

     fun isDownloading(data: HotelTrip) = data.id.toString() in downloadingIds

     /**
      * A trip counts as pending payment when it has a confirmation code, no payment steps and is
      * not cancelled.
      */
     fun isPendingPayment(data: HotelTrip): Boolean {
         return data.confirmationCode.isNotEmpty() &&
                 data.steps.isEmpty() &&
                 data.isCancelled.not()
     }
}
