/*
 * Drives a logged-in user's flight trips screen. On creation it checks login, fetches the flight
 * trips, splits them into titled upcoming and past sections, and publishes them as one-shot events
 * through LiveData. Loading, failure and retry state live in separate LiveData fields:
 * checkLoginAndLoad resets them, and fetchMyTrips or publishTrips settle them. After each
 * successful load the past trips are checked for a rating prompt, and the prompted order id is
 * stored so the same trip is not prompted again. A click either emits a rating event or starts a
 * ticket download, whose running trip ids are kept in a set the rows can query.
 */
package mytrips

import kotlinx.coroutines.Job

import app.domain.model.TripType

import app.permission.request.PermissionChecker

import app.nordavio.common.domain.model.MyTripsItemDomainModel
import app.nordavio.common.domain.model.UpcomingTripDisplayStepDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.ErrorView
import app.nordavio.home.presentation.widget.OfflinePaymentProgressView
import app.nordavio.permission.Permission

import app.common.observable.Event

import app.common.strings.ArrayIds
import app.common.strings.ResourceIdsPrimary

import app.di.modules.TrackingEvents

import app.navigation.TripDetailIntent

import app.usecase.LocaleUpdateUseCase as DownloadTicketUseCase
import app.usecase.GetLanguageCodeUseCase
import app.usecase.HasLoggedInUserUseCase
import analytics.AnalyticsEvent

import app.domain.model.Resource

import mytrips.state.MyTripsState

import model.CabinClass
import model.TripType as JourneyType
import model.ProductType

import rennovan.TicketDownloader

import usecases.FlightTripsUseCase
import usecases.LastFlightOrderSaver
import usecases.LastFlightOrderStore

import cta.GetMyTripsMainCtaTextUseCase

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch


/**
 * Takes the Application rather than an Activity; it supplies every localized string, the toast in
 * downloadTicket and the context given to TicketDownloader.
 */
class MyTripsViewModel(
    private val context: Application,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    private val getMyTripsUseCase: FlightTripsUseCase,
    private val downloadTicketUseCase: DownloadTicketUseCase,
    private val permissionChecker: PermissionChecker,
    private val getLastFlightTripIdUseCase: LastFlightOrderStore,
    private val updateLastFlightTripIdUseCase: LastFlightOrderSaver,
    private val getMyTripsMainCtaTextUseCase: GetMyTripsMainCtaTextUseCase,
    private val getLanguageUseCase: GetLanguageCodeUseCase
) : LegacyBaseViewModel(context) {

    /**
     * Holds the most recent fetch coroutine; each load overwrites it.
     */
    private var loadJob: Job? = null
    /**
     * Holds the most recent download coroutine; starting another download overwrites the reference
     * without cancelling the earlier one.
     */
    private var actionJob: Job? = null
    /**
     * Result of the last login check; publishTrips reports the empty state only when this is true.
     */
    private var loggedIn = false

    /**
     * Doubles as a re-entry guard: checkLoginAndLoad returns early while this reads true.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData(false)

    val errorState: MutableLiveData<ErrorView.ErrorParam> = MutableLiveData()
    /**
     * Set true on a failed load and reset to false at the start of each new load.
     */
    val failedState: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Events wrap the list so an observer consumes each published list once; the first value after
     * a load starts is a single IdleState placeholder.
     */
    private val mutableTrips = MutableLiveData<Event<List<MyTripsState>>>()
    val trips: LiveData<Event<List<MyTripsState>>> = mutableTrips

    /**
     * Starts false and is reset to false on each load; only publishTrips raises it, when at least
     * one upcoming trip exists.
     */
    private val mutableHasUpcomingTrips = MutableLiveData(Event(false))
    val hasUpcomingTrips: LiveData<Event<Boolean>> = mutableHasUpcomingTrips

    /**
     * Emits a single upcoming trip whose row should be redrawn, posted before and after its ticket
     * download so the row can re-read isProcessing.
     */
    private val mutableUpcomingTripUpdates = MutableLiveData<Event<MyTripsState.DataState>>()
    val upcomingTripUpdates: LiveData<Event<MyTripsState.DataState>> = mutableUpcomingTripUpdates

    /**
     * Ids of trips whose ticket download is running; added at the start of the download coroutine
     * and removed in its finally block, so a failed or throwing download still clears it.
     */
    private val processingTripIds = HashSet<String>()

    private val pendingEvents = MutableLiveData<Any>()
    val pendingEventsLive: LiveData<Any> = pendingEvents

    /**
     * Posted with the names of the two storage permissions when a download is attempted without
     * storage access.
     */
    private val downloadError = MutableLiveData<Array<String>>()
    val downloadErrorLive: LiveData<Array<String>> = downloadError

    /**
     * True only when a logged-in load returned no upcoming and no past trips.
     */
    private val mutableNoTripsState = MutableLiveData(false)
    val noTripsState: LiveData<Boolean> = mutableNoTripsState

    /**
     * Pair of trip and flag: true when the prompt came from checkRatingPrompt after a load, false
     * when the user clicked a rate-enabled trip.
     */
    private val rateFlightEvent = MutableLiveData<Event<Pair<MyTripsItemDomainModel, Boolean>>>()
    val rateFlightEventLive: LiveData<Event<Pair<MyTripsItemDomainModel, Boolean>>> = rateFlightEvent

    init {
        // Loading starts as soon as the ViewModel is created.
        checkLoginAndLoad()
    }

    /* ------------------------------------------------------------------ */
    /* Login + Load                                                        */
    /* ------------------------------------------------------------------ */

    fun checkLoginAndLoad() {

        // A second call while a load is showing its spinner is ignored; after a failure
        // loadingState is false again, so the error view's retry can re-enter.
        if (loadingState.value == true) return

        viewModelScope.launch {

            try {

                loggedIn = hasLoggedInUserUseCase()
                // A logged-out user leaves every state untouched: no spinner, no list, no empty
                // state.
                if (!loggedIn) return@launch

                loadingState.postValue(true)
                failedState.postValue(false)

                // Clears the flags of a previous load before new results arrive, so a refresh that
                // finds no upcoming trips does not keep the old value.
                mutableHasUpcomingTrips.postValue(Event(false))
                mutableNoTripsState.postValue(false)

                mutableTrips.postValue(Event(listOf(MyTripsState.IdleState)))

                // The fetch runs in its own child coroutine, so this outer try only guards the
                // login check and state setup; fetchMyTrips catches its own exceptions.
                loadJob = viewModelScope.launch {
                    fetchMyTrips()
                }

            } catch (throwable: Exception) {

                throwable.printStackTrace()

                failedState.postValue(true)
                loadingState.postValue(false)

                // The retry lambda reruns the whole login check and load.
                errorState.postValue(
                    ErrorView.ErrorParam(
                        Resource.Failure.UnknownError(throwable)
                    ) {
                        checkLoginAndLoad()
                    }
                )
            }
        }
    }


    /**
     * A successful result is mapped to one DataState per trip and passed to publishTrips. A
     * Failure keeps its Resource in the error view with a retry, and any other Resource subtype
     * leaves every state as it was.
     */
    private suspend fun fetchMyTrips() {

        try {

            when (val result = getMyTripsUseCase.getFlightTrips()) {

                is Resource.Success -> {

                    val trips = result.data.map {
                        MyTripsState.DataState(it)
                    }

                    publishTrips(trips)
                }

                is Resource.Failure -> {

                    // Assigned through value rather than postValue, which needs the main thread;
                    // viewModelScope coroutines resume on the main dispatcher.
                    errorState.value = ErrorView.ErrorParam(result) {
                        checkLoginAndLoad()
                    }

                    failedState.value = true
                    loadingState.postValue(false)
                }

                else -> Unit
            }

        } catch (throwable: Exception) {

            // A thrown exception marks the load failed but, unlike a Failure result, publishes no
            // errorState, so this path sets no retry callback.
            failedState.value = true
            loadingState.postValue(false)

            throwable.printStackTrace()
        }
    }


    /**
     * Builds the flat list the screen shows: for each non-empty group, a title row followed by its
     * trips, upcoming first. For 2 upcoming and 1 past trip the result is the upcoming title, U1,
     * U2, the past title, P1, five items in all; trips in neither group are dropped.
     */
    private fun publishTrips(
        allTrips: List<MyTripsState.DataState>
    ) {

        loadingState.postValue(false)

        val result = mutableListOf<MyTripsState>()

        val upcoming = allTrips.filter { it.data.group == TripType.UPCOMING }
        val past = allTrips.filter { it.data.group == TripType.PAST }

        // Reports the group counts on every load, including empty ones.
        TrackingEvents.trackMyTripsLoaded(
            vertical = ProductType.FLIGHT,
            pastItems = past.size,
            upcomingItems = upcoming.size
        )

        if (upcoming.isNotEmpty()) {
            mutableHasUpcomingTrips.postValue(Event(true))
        }

        // With both groups empty, result stays empty, so observers also receive an empty list
        // alongside this flag.
        if (upcoming.isEmpty() && past.isEmpty() && loggedIn) {
            mutableNoTripsState.postValue(true)
        }

        if (upcoming.isNotEmpty()) {

            result.add(
                MyTripsState.TitledState(
                    context.getString(ResourceIdsPrimary.UPCOMING_BOOKINGS)
                )
            )

            result.addAll(upcoming)
        }

        if (past.isNotEmpty()) {

            result.add(
                MyTripsState.TitledState(
                    context.getString(ResourceIdsPrimary.PAST_AND_CANCELED_BOOKINGS)
                )
            )

            result.addAll(past)
        }

        // Only past trips are considered for the automatic rating prompt.
        checkRatingPrompt(past)

        mutableTrips.postValue(Event(result))
    }

    /* ------------------------------------------------------------------ */
    /* Rating                                                              */
    /* ------------------------------------------------------------------ */

    private fun checkRatingPrompt(
        pastTrips: List<MyTripsState.DataState>
    ) {

        // Only the first past trip flagged for the popup is checked; later flagged trips are not
        // considered even when this one is skipped.
        val targetTrip =
            pastTrips.firstOrNull { it.data.showRateReviewPopup }

        // The stored last order id prevents repeat prompts. For example, with stored id X and
        // first flagged trip X, nothing is posted; with first flagged trip Y, the event is posted
        // and Y is stored.
        if (targetTrip != null &&
            targetTrip.data.rateReviewEnabled &&
            !isLastFlightTrip(targetTrip)
        ) {

            rateFlightEvent.postValue(
                Event(targetTrip.data to true)
            )

            // Saved right after posting, so a reload prompts again only when a different trip
            // becomes the first flagged one.
            updateLastFlightTripIdUseCase
                .saveLastFlightOrderId(
                    targetTrip.data.flightOrderId
                )
        }
    }

    private fun isLastFlightTrip(
        state: MyTripsState.DataState
    ): Boolean {
        // Compares the stored id with flightOrderId, not with the trip id used for downloads and
        // order numbers.
        return getLastFlightTripIdUseCase
            .getLastFlightOrderId() == state.data.flightOrderId
    }

    /* ------------------------------------------------------------------ */
    /* Ticket Download                                                     */
    /* ------------------------------------------------------------------ */

    private fun downloadTicket(
        trip: MyTripsItemDomainModel
    ) {

        // Without storage access the download never starts and no trip is marked processing; the
        // observer receives the permission names to request.
        if (!permissionChecker.hasStorageAccess()) {

            downloadError.postValue(
                arrayOf(
                    Permission.StoragePermission.ReadStorage.name,
                    Permission.StoragePermission.WriteStorage.name
                )
            )

            return
        }

        actionJob = viewModelScope.launch {

            try {

                // Marked before the first row update, so the redrawn row reports isProcessing as
                // true.
                processingTripIds.add(trip.id)

                // Only upcoming trips get row refreshes; a past trip's download still runs, but
                // its row is not told to redraw.
                if (trip.group == TripType.UPCOMING) {

                    mutableUpcomingTripUpdates.postValue(
                        Event(MyTripsState.DataState(trip))
                    )
                }

                // Success and Failure are handled; any other Resource subtype ends the download
                // silently.
                when (val result =
                    downloadTicketUseCase(trip.id, ProductType.FLIGHT)
                ) {

                    is Resource.Success -> {

                        // Writes the returned ticket data under the trip id.
                        TicketDownloader(context)
                            .saveTicket(
                                trip.id,
                                result.data
                            )
                    }

                    is Resource.Failure -> {

                        // Failure results show a toast, while thrown exceptions are only printed.
                        Toast.makeText(
                            context,
                            context.resources.getString(ResourceIdsPrimary.DOWNLOAD_FAILED),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    else -> Unit
                }

            } catch (throwable: Exception) {

                throwable.printStackTrace()

            } finally {

                // Runs on success, failure, exception and cancellation, so the processing mark
                // cannot stick.
                processingTripIds.remove(trip.id)

                if (trip.group == TripType.UPCOMING) {

                    mutableUpcomingTripUpdates.postValue(
                        Event(MyTripsState.DataState(trip))
                    )
                }
            }
        }
    }

    /* ------------------------------------------------------------------ */
    /* Steps UI (Offline Payment)                                          */
    /* ------------------------------------------------------------------ */

    private fun getStepStatus(
        steps: List<UpcomingTripDisplayStepDomainModel>,
        index: Int
    ): OfflinePaymentProgressView.StepStatus {

        // Decides each step's status from its own completed flag and the previous step's. With
        // completed flags true, false, false the statuses are COMPLETED, NEXT, FUTURE, and an
        // index past the last step is FUTURE.
        return when {

            index > steps.lastIndex ->
                OfflinePaymentProgressView.StepStatus.FUTURE

            // The first step has no predecessor, so it is NEXT whenever it is not completed.
            index <= 0 && steps[index].completed ->
                OfflinePaymentProgressView.StepStatus.COMPLETED

            index <= 0 && !steps[index].completed ->
                OfflinePaymentProgressView.StepStatus.NEXT

            // A completed step stays COMPLETED even if an earlier step is not, so flags true,
            // false, true give COMPLETED, NEXT, COMPLETED.
            steps[index].completed ->
                OfflinePaymentProgressView.StepStatus.COMPLETED

            // Only the step right after a completed one is NEXT; with true, false, false, index 2
            // falls through to FUTURE.
            steps[index - 1].completed ->
                OfflinePaymentProgressView.StepStatus.NEXT

            else ->
                OfflinePaymentProgressView.StepStatus.FUTURE
        }
    }

    /**
     * Builds one progress step per display step; each status is computed against the whole list.
     */
    fun getStepItems(
        trip: MyTripsItemDomainModel
    ): List<OfflinePaymentProgressView.Step> {

        // stepNumber is the one-based step number, so index 0 shows "1".
        return trip.displaySteps
            .mapIndexed { index, step ->

                OfflinePaymentProgressView.Step(
                    stepNumber = "${index + 1}",
                    title = step.title,
                    status = getStepStatus(trip.displaySteps, index)
                )
            }
    }

    /* ------------------------------------------------------------------ */
    /* Trip UI Helpers                                                     */
    /* ------------------------------------------------------------------ */

    fun getOrderNumberText(
        trip: MyTripsItemDomainModel
    ): String {

        // Fills the order number resource with the trip id.
        return context.resources.getString(
            ResourceIdsPrimary.order_number,
            trip.id
        )
    }

    fun getRouteText(
        trip: MyTripsItemDomainModel
    ): String {

        // Uses only the outbound flight group, so a round trip reads as the origin and destination
        // of its outbound leg.
        return trip.proposal.leavingFlightGroup.originCityNameLocale +
                " ${context.resources.getString(ResourceIdsPrimary.TO)} " +
                trip.proposal.leavingFlightGroup.destinationCityNameLocale
    }

    /**
     * Carrier codes of the outbound leg only.
     */
    fun getFlightSegments(trip: MyTripsItemDomainModel): List<String> =
        trip.proposal.leavingFlightGroup.uniqueCarrierCodes

    fun getTripSummary(trip: MyTripsItemDomainModel): String {

        // Counts flight details per leg; a trip with no returning group counts 0 inbound, so 2
        // outbound segments and no return gives 2 and 0.
        val outbound = trip.proposal.leavingFlightGroup.flightDetails.size
        val inbound = trip.proposal.returningFlightGroup?.flightDetails?.size ?: 0

        // The text also depends on isActionable and rateReviewEnabled, so it changes when a ticket
        // is issued or rating becomes enabled.
        return getMyTripsMainCtaTextUseCase(
            outbound,
            inbound,
            isActionable(trip),
            trip.rateReviewEnabled,
            context
        )
    }

    fun getPassengerNames(trip: MyTripsItemDomainModel): String {
        val passengerNames = trip.proposal.leavingFlightGroup.distinctDetailNames
        // Up to two names are joined with a bar, as in "A | B". Three or more collapse to the
        // count resource filled with, for example, "3". An empty list yields an empty string.
        return if (passengerNames.size > 2) {
            context.resources.getString(ResourceIdsPrimary.PASSENGER_NAMES_COUNT, passengerNames.size.toString())
        } else {
            passengerNames.joinToString(" | ")
        }
    }


    fun getTripTypeLabel(
        trip: MyTripsItemDomainModel
    ): String {

        // Any trip type other than ROUND_TRIP is labelled one-way.
        return if (
            trip.proposal.tripType == JourneyType.ROUND_TRIP
        )
            context.getString(ResourceIdsPrimary.ROUND_TRIP)

        else
            context.getString(ResourceIdsPrimary.ONE_WAY)
    }

    fun getTripSubtitle(
        trip: MyTripsItemDomainModel
    ): String {

        val passengerLabel =
            if (trip.numberOfPassengers > 1)
                context.resources.getString(ResourceIdsPrimary.PERSONS)
            else
                context.resources.getString(ResourceIdsPrimary.PERSON)

        val passengerText =
            "${trip.numberOfPassengers} $passengerLabel"

        val cabinClass =
            CabinClass.textFor(
                context,
                trip.proposal.leavingFlightGroup.cabinType
            )

        // The date's month index is one-based, so 1 is subtracted to index the months array: month
        // 3 reads element 2.
        val month = context
            .resources
            .getStringArray(ArrayIds.months)[
            trip.proposal.leavingFlightGroup.departureDate.nonZeroBaseMonthIndex - 1
        ]

        val year =
            trip.proposal.leavingFlightGroup.departureDate.year

        // With 2 passengers this gives "2", the plural label, a dash, the cabin text, a bar, then
        // the month name and year.
        return "$passengerText - $cabinClass | $month $year"
    }

    /* ------------------------------------------------------------------ */
    /* Actions                                                             */
    /* ------------------------------------------------------------------ */

    fun onTripClicked(
        trip: MyTripsItemDomainModel
    ) {

        // Rate-enabled trips open the rating flow instead of downloading; the false flag marks
        // this as a user action rather than the automatic prompt.
        if (trip.rateReviewEnabled) {

            rateFlightEvent.postValue(
                Event(trip to false)
            )

            trackEvent(
                AnalyticsEvent.CLICK_ON_RATE_YOUR_FLIGHTS,
                emptyMap<String, Any>()
            )

        } else {

            downloadTicket(trip)
        }
    }

    fun openTicket(
        trip: MyTripsItemDomainModel
    ) {

        // Navigates with the trip id as the order id, unlike the rating check, which uses
        // flightOrderId.
        postAction(
            TripDetailIntent(
                orderId = trip.id,
                vertical = ProductType.FLIGHT
            )
        )
    }

    fun isProcessing(
        trip: MyTripsItemDomainModel
    ): Boolean {

        // Reflects only downloads currently in progress.
        return processingTripIds.contains(trip.id)
    }

    fun isActionable(
        trip: MyTripsItemDomainModel
    ): Boolean {

        // True when a ticket is issued or rating is available; isUpcomingOnly is true exactly when
        // neither holds and the trip has not failed.
        return trip.issued || trip.rateReviewEnabled
    }

    fun isUpcomingWithCancel(
        trip: MyTripsItemDomainModel
    ): Boolean {

        // Failed and upcoming; together with isPastTrip this splits failed trips by group, and a
        // trip that has not failed satisfies neither.
        return trip.failed &&
                trip.group == TripType.UPCOMING
    }

    fun isUpcomingOnly(
        trip: MyTripsItemDomainModel
    ): Boolean {

        return !trip.issued &&
                !trip.failed &&
                !trip.rateReviewEnabled
    }

    fun isPastTrip(
        trip: MyTripsItemDomainModel
    ): Boolean {

        // Requires failed as well, so a past trip that did not fail returns false.
        return trip.failed &&
                trip.group == TripType.PAST
    }
}
