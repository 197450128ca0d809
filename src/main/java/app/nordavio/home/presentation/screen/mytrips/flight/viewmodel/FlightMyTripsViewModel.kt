/*
 * Drives the flight trips screen: on creation it checks for a logged-in user, loads trips through
 * the use case, splits them into upcoming and past sections with headers, and publishes the list
 * with loading, error, empty and upcoming flags as LiveData. A ticket download needs storage
 * permissions; if they are missing it only emits a permission request, and a later grant is
 * reported through permissionGrantedEvents. While a download runs, the trip id sits in a shared
 * set read by isProcessing, and upcoming trips are emitted before and after so observers see the
 * change. The remaining methods turn trip fields into row text.
 */
package app.nordavio.home.presentation.screen.mytrips.flight.viewmodel

import adapter.MyTripsListItem
import analytics.Analytics
import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.MyTripsItemDomainModel
import app.nordavio.common.domain.model.UpcomingTripDisplayStepDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.ErrorView
import app.nordavio.home.presentation.widget.OfflinePaymentProgressView
import model.CabinClass
import model.ProductType
import model.TripType
import app.domain.model.Resource as ApiResult
import domain.TripStatus
import app.common.observable.Event
import file.TicketFileWriter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mytrips.GetMyTripsUseCase
import app.navigation.TripDetailIntent
import permission.PermissionChecker
import permissions.AppPermission
import resource.AppArrays
import resource.AppStrings
import app.usecase.LocaleUpdateUseCase as DownloadTicketUseCase
import app.usecase.HasLoggedInUserUseCase
class FlightMyTripsViewModel(
    private val context: Application,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    private val getMyTripsUseCase: GetMyTripsUseCase,
    private val downloadTicketUseCase: DownloadTicketUseCase,
    val permissionChecker: PermissionChecker,
) : LegacyBaseViewModel(context) {

    /**
     * Holds the coroutine running loadTrips; retryLogin cancels it before starting a new load so
     * an older load stops.
     */
    private var loginObserverJob: Job? = null

    /**
     * Set true by checkLoginAndLoad and reset by showTrips or a failure; both retryLogin and
     * checkLoginAndLoad check it to avoid overlapping loads.
     */
    val loading = MutableLiveData(false)

    val errorState = MutableLiveData<ErrorView.State>()
    val showError = MutableLiveData(false)
    /**
     * Result of the last login check; showTrips reads it so the empty state only appears for a
     * logged-in user.
     */
    private var loggedIn = false

    /**
     * Typed as Any because the list mixes headers, the loading placeholder and trip rows.
     */
    private val tripItemsState = MutableLiveData<Event<List<Any>>>()
    val tripItems: LiveData<Event<List<Any>>> = tripItemsState

    private val hasUpcomingEvent = MutableLiveData(Event(false))
    val hasUpcoming: LiveData<Event<Boolean>> = hasUpcomingEvent

    private val upcomingTripEvent = MutableLiveData<Event<MyTripsListItem.Flight.Trip>>()
    val upcomingTripEvents: LiveData<Event<MyTripsListItem.Flight.Trip>> = upcomingTripEvent

    /**
     * Ids of trips whose ticket download has not finished; added and removed inside the download
     * coroutine.
     */
    private val processingTripIds = HashSet<String>()
    /**
     * Each call replaces this reference; an earlier download job keeps running.
     */
    private var downloadJob: Job? = null

    fun retryLogin() {
        // Ignored while a load is in progress; otherwise the old loader job is cancelled and the
        // whole login check restarts.
        if (loading.value != true) {
            loginObserverJob?.cancel()
            checkLoginAndLoad()
        }
    }

    fun downloadTicket(trip: MyTripsItemDomainModel) {
        val permissionsGranted = permissionChecker.hasStoragePermissions()
        // Without permissions nothing is queued, so the download only starts when downloadTicket
        // is called again after the grant.
        if (!permissionsGranted) {
            permissionRequestEvents.value = arrayOf(
                AppPermission.Storage.Read.value,
                AppPermission.Storage.Write.value
            )
        } else {
            downloadJob = viewModelScope.launch {
                try {
                    // Added before the first emission so a redraw triggered by it already sees
                    // isProcessing as true.
                    processingTripIds.add(trip.id)
                    if (trip.status == TripStatus.UPCOMING) {
                        upcomingTripEvent.value = Event(MyTripsListItem.Flight.Trip(trip))
                    }
                    val result = downloadTicketUseCase(trip.id, ProductType.FLIGHT)
                    // Success writes the ticket, Failure shows a toast, and any other result does
                    // nothing.
                    if (result is ApiResult.Success)
                        TicketFileWriter(context).saveTicket(trip.id, result.data)
                    else if (result is ApiResult.Failure)
                        Toast.makeText(context, context.resources.getString(AppStrings.TICKET_DOWNLOAD_FAILED), Toast.LENGTH_SHORT)
                            .show()
                } catch (e: Exception) {
                    // Exceptions are only logged; the finally block still clears the processing
                    // state.
                    e.printStackTrace()
                } finally {
                    // Runs on success, failure and cancellation, so the id never stays in the set;
                    // the second emission lets observers see isProcessing turn false.
                    processingTripIds.remove(trip.id)
                    if (trip.status == TripStatus.UPCOMING) {
                        upcomingTripEvent.value = Event(MyTripsListItem.Flight.Trip(trip))
                    }
                }
            }
        }
    }

    private val permissionGranted = MutableLiveData<Unit>()
    val permissionGrantedEvents: LiveData<Unit> = permissionGranted

    private val permissionRequestEvents = MutableLiveData<Array<String>>()
    val permissionRequests: LiveData<Array<String>> = permissionRequestEvents

    fun requestPermissions(permissions: List<String>) {
        // The first callback runs when permissions are granted; the second ignores a denial.
        permissionChecker.handlePermissionResult(
            permissions,
            {
                permissionGranted.value = Unit
            },
            {}
        )
    }

    private val emptyState = MutableLiveData(false)
    val emptyStateLive = emptyState

    private val loginPrompt = MutableLiveData(Event(false))
    val loginPromptState = loginPrompt

    // Runs after every state holder above has been created
    init {
        checkLoginAndLoad()
    }

    /**
     * Shows the loading placeholder first; when no user is logged in that placeholder stays as the
     * list.
     */
    fun loadLoggedInState() {
        viewModelScope.launch {
            tripItemsState.value = Event(listOf(MyTripsListItem.Flight.Loading))
            loggedIn = hasLoggedInUserUseCase()
            if (loggedIn) retryLogin()
        }
    }

    fun showLoginPrompt() {
        loginPrompt.value = Event(true)
    }

    fun checkLoginAndLoad() {
        // When no user is logged in, loading stays false and no list state is touched.
        if (loading.value == true) return
        viewModelScope.launch {
            try {
                loggedIn = hasLoggedInUserUseCase()
                if (loggedIn) {
                    // Clears the error, upcoming and empty flags from any earlier load before the
                    // new one starts.
                    loading.value = true
                    showError.value = false
                    hasUpcomingEvent.value = Event(false)
                    emptyState.value = false
                    tripItemsState.value = Event(listOf(MyTripsListItem.Flight.Loading))
                    // Runs as a separate coroutine so retryLogin can cancel it through this
                    // reference.
                    loginObserverJob = viewModelScope.launch { loadTrips() }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showError.value = true
                loading.value = false
                // The retry action on the error view calls this method again.
                errorState.value = ErrorView.State(ApiResult.Failure.UnknownError(e)) { checkLoginAndLoad() }
            }
        }
    }

    private suspend fun loadTrips() {
        try {
            // Success maps each domain item to a Trip row; Failure posts an error state whose
            // retry calls checkLoginAndLoad.
            when (val result = getMyTripsUseCase.execute()) {
                is ApiResult.Success -> {
                    val myTrips = ArrayList<MyTripsListItem.Flight.Trip>()
                    result.data.forEach { data ->
                        myTrips.add(MyTripsListItem.Flight.Trip(data))
                    }
                    showTrips(myTrips)
                }
                is ApiResult.Failure -> {
                    errorState.postValue(ErrorView.State(result) { checkLoginAndLoad() })
                    loading.postValue(false)
                    showError.postValue(true)
                }
            }
        } catch (e: Exception) {
            // The catch path sets the flags but leaves errorState with its previous value.
            loading.postValue(false)
            showError.postValue(true)
            e.printStackTrace()
        }
    }

    /**
     * Example: two upcoming trips and one past give [upcoming header, T1, T2, past header, T3] and
     * hasUpcoming true. Trips whose status is neither UPCOMING nor PAST are dropped, and an empty
     * input publishes an empty list with the empty state set when logged in.
     */
    private fun showTrips(list: List<MyTripsListItem.Flight.Trip>) {
        loading.value = false
        val itemList = mutableListOf<Any>()
        val upcomingTrips = list.filter { it.trip.status == TripStatus.UPCOMING }
        val pastTrips = list.filter { it.trip.status == TripStatus.PAST }
        Analytics.trackMyTrips(ProductType.FLIGHT, pastTrips.size, upcomingTrips.size)
        if (upcomingTrips.isNotEmpty()) hasUpcomingEvent.value = Event(true)
        if (upcomingTrips.isEmpty() && pastTrips.isEmpty() && loggedIn) emptyState.value = true
        if (upcomingTrips.isNotEmpty()) {
            itemList.add(MyTripsListItem.Flight.Header(context.getString(AppStrings.UPCOMING_BOOKINGS)))
            itemList.addAll(upcomingTrips)
        }
        if (pastTrips.isNotEmpty()) {
            itemList.add(MyTripsListItem.Flight.Header(context.getString(AppStrings.PAST_AND_CANCELED_BOOKINGS)))
            itemList.addAll(pastTrips)
        }
        tripItemsState.value = Event(itemList)
    }

    fun openOrderDetails(trip: MyTripsItemDomainModel) {
        navigate(
            TripDetailIntent(trip.id, ProductType.FLIGHT)
        )
    }

    /**
     * True only for a canceled trip whose status is PAST.
     */
    fun isPastCancelled(trip: MyTripsItemDomainModel) = trip.isCanceled && trip.status == TripStatus.PAST

    /**
     * Allowed only when the trip is neither flagged nor canceled.
     */
    fun canBeCancelled(trip: MyTripsItemDomainModel) = !trip.isFlagged && !trip.isCanceled

    fun getPassengers(trip: MyTripsItemDomainModel) = trip.flightOrder.itinerary.passengers

    fun getPassengerNamesText(trip: MyTripsItemDomainModel): String {
        val itinerary = trip.flightOrder.itinerary
        val passengerNames = itinerary.passengerNames
        // With three names this returns the count string with "3"; with two it returns "A | B";
        // with none it returns an empty string.
        return if (passengerNames.size > 2) context.resources.getString(AppStrings.PASSENGERS_COUNT, passengerNames.size.toString())
        else passengerNames.joinToString(" | ")
    }

    fun getOrderNumberText(trip: MyTripsItemDomainModel) =
        context.resources.getString(AppStrings.order_number, trip.id)

    /**
     * True only for a canceled trip that is still UPCOMING.
     */
    fun isUpcomingCancelled(trip: MyTripsItemDomainModel) = trip.isCanceled && trip.status == TripStatus.UPCOMING

    fun getTripDateText(trip: MyTripsItemDomainModel) =
        "${trip.flightOrder.itinerary.originCity} ${context.resources.getString(AppStrings.TO)} " +
            trip.flightOrder.itinerary.destinationCity

    fun isFlagged(trip: MyTripsItemDomainModel) = trip.isFlagged

    /**
     * Two passengers use the plural word, while one or zero use the singular. The month is used as
     * month - 1 into the months array, so month 3 selects index 2, and the value must be 1 to 12.
     */
    fun getTripSummary(trip: MyTripsItemDomainModel): String {
        return (if (trip.numberOfPassengers > 1) {
            "${trip.numberOfPassengers} ${context.resources.getString(AppStrings.PERSONS)}"
        } else {
            "${trip.numberOfPassengers} ${context.resources.getString(AppStrings.PERSON)}"
        } + " - ${CabinClass.textFor(
            context,
            trip.flightOrder.itinerary.cabinClass
        )} | ${context.resources.getStringArray(AppArrays.months)[trip.flightOrder.itinerary.departureDate.month - 1]} ${trip.flightOrder.itinerary.departureDate.year}")
    }

    /**
     * Any trip type other than ROUND_TRIP is shown as one-way.
     */
    fun getTripTypeText(trip: MyTripsItemDomainModel) = if (trip.flightOrder.tripType == TripType.ROUND_TRIP)
        context.getString(AppStrings.ROUND_TRIP)
    else context.getString(AppStrings.ONE_WAY)

    // A step is next when it is not completed but the one before it is
    private fun getStepStatus(displaySteps: List<UpcomingTripDisplayStepDomainModel>, index: Int): OfflinePaymentProgressView.StepState {
        // Example: completion flags [true, false, false] give COMPLETED, NEXT, FUTURE; an index
        // past the end is FUTURE, and the first step is NEXT when not completed.
        return if (index > displaySteps.lastIndex) OfflinePaymentProgressView.StepState.FUTURE
        else if (index <= 0 && displaySteps[index].isCompleted) OfflinePaymentProgressView.StepState.COMPLETED
        else if (index <= 0 && !displaySteps[index].isCompleted) OfflinePaymentProgressView.StepState.NEXT
        else if (displaySteps[index].isCompleted) OfflinePaymentProgressView.StepState.COMPLETED
        else {
            if (displaySteps[index - 1].isCompleted) OfflinePaymentProgressView.StepState.NEXT
            else OfflinePaymentProgressView.StepState.FUTURE
        }
    }

    /**
     * Steps are numbered from "1", and each one's state depends on the step before it.
     */
    fun getOfflinePaymentSteps(trip: MyTripsItemDomainModel) = trip.displaySteps.mapIndexed { i, step ->
        OfflinePaymentProgressView.Step(
            (i + 1).toString(),
            step.title,
            getStepStatus(trip.displaySteps, i)
        )
    }

    /**
     * True only while that trip's download coroutine has not reached its finally block.
     */
    fun isProcessing(trip: MyTripsItemDomainModel) = processingTripIds.contains(trip.id)
}
