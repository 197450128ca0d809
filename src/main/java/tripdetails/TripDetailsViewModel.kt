/*
 * Drives a hotel trips list screen. It loads the trip overview once when created, flattens it into
 * section titles and order rows, and publishes that list with empty-state, loading and
 * initialization flags through LiveData. Per-order helpers build each row's summary text, titles,
 * progress steps and ticket-download state. A ticket download checks storage permission first,
 * then runs in viewModelScope while the order id sits in downloadingOrderIds. downloadState is
 * emitted when the download starts and again when it ends, so the row can re-read isDownloading.
 */
package tripdetails

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import strings.Strings
import app.di.modules.TrackingEvents
import app.domain.model.Resource
import app.navigation.TripDetailIntent
import app.permission.request.PermissionChecker
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.home.presentation.widget.OfflinePaymentProgressView
import app.nordavio.permission.Permission
import app.tooltip.ResultHandler
import ui.helpers.getFormattedString
import app.usecase.GetLanguageCodeUseCase
import app.usecase.HasLoggedInUserUseCase
import app.usecase.LocaleUpdateUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mytrips2.UiState
import model.ProductType
import trips.domain.model.HotelMyTripsOrderDomainModel
import trips.domain.model.HotelProgressDisplayStepDomainModel
import trips.domain.model.HotelTripsOverviewDomainModel
import rennovan.TicketDownloader
import usecases.HotelTripsUseCase

class TripDetailsViewModel(
    private val application: Application,
    private val getHotelTripsUseCase: HotelTripsUseCase,
    private val downloadTicketUseCase: LocaleUpdateUseCase,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    private val permissionChecker: PermissionChecker,
    private val getLanguageUseCase: GetLanguageCodeUseCase
) : LegacyBaseViewModel(application) {

    private val mutableTrips = MutableLiveData<Event<List<UiState>>>()
    private val trips: LiveData<Event<List<UiState>>> = mutableTrips

    private val mutableDownloadState = MutableLiveData<Event<UiState.Content>>()
    private val downloadState: LiveData<Event<UiState.Content>> = mutableDownloadState

    private val mutableLoading = MutableLiveData(Event(false))
    private val loading: LiveData<Event<Boolean>> = mutableLoading
    /**
     * Holds the id strings of orders whose ticket download is running; downloadTicket adds and
     * removes them and isDownloading reads them.
     */
    private val downloadingOrderIds = hashSetOf<String>()

    private val mutableError = MutableLiveData<Event<Resource.Failure.ServerError>>()
    private val error: LiveData<Event<Resource.Failure.ServerError>> = mutableError

    private val mutableMessages = MutableLiveData<Array<String>>()
    private val messages: LiveData<Array<String>> = mutableMessages

    /**
     * Only handlePaymentResult sets this to true, when both order lists are empty; each loadTrips
     * resets it to false first.
     */
    private val mutableShowEmpty = MutableLiveData(false)
    val showEmpty: LiveData<Boolean> = mutableShowEmpty

    private val mutableInitialized = MutableLiveData(false)
    val initialized: LiveData<Boolean> = mutableInitialized

    private var loadTripsJob: Job? = null
    private var sendTicketJob: Job? = null

    /**
     * Loading starts as soon as the view model is created, so the first load needs no call from
     * the screen.
     */
    init {
        loadTrips()
    }

    fun loadTrips() {
        // The flag also guards against overlapping loads, so a second call returns before
        // launching while one runs. Every outcome of the request sets it back to false, so a later
        // reload can start.
        if (mutableInitialized.value == true) return
        mutableInitialized.value = true
        // Clears the previous load's loading and empty-state flags before the request, so stale
        // values do not show while it runs.
        mutableLoading.value = Event(false)
        mutableShowEmpty.value = false
        loadTripsJob = viewModelScope.launch {
            val result = getHotelTripsUseCase.getHotelTrips()
            val handler = ResultHandler(result)
            handler.setHandler { mutableInitialized.value = false }
            handler.setOnSuccess { overview ->
                mutableInitialized.value = false
                handlePaymentResult(overview as HotelTripsOverviewDomainModel)
            }

            handler.setOnProgress {
                mutableInitialized.value = false
                refreshTrips()
            }
            handler.dispatch()
        }
    }

    private fun refreshTrips() {

    }

    /**
     * Reports the past and upcoming counts for tracking, then sets the screen flags: empty state
     * when both lists are empty, and a loading event only when upcoming orders exist.
     */
    private fun handlePaymentResult(overview: HotelTripsOverviewDomainModel) {
        TrackingEvents.trackMyTripsLoaded(
            vertical = ProductType.HOTEL,
            pastItems = overview.pastHotelOrders.size,
            upcomingItems = overview.upcomingHotelOrders.size
        )
        if (overview.upcomingHotelOrders.isEmpty() && overview.pastHotelOrders.isEmpty()) {
            mutableShowEmpty.value = true
        }
        if (overview.upcomingHotelOrders.isNotEmpty()) {
            showLoading()
        }

        mutableTrips.value = Event(
            buildTripItems(overview)
        )
    }


    /**
     * A section title comes before each non-empty section, and upcoming comes before past. For
     * example, 2 upcoming and 0 past orders give [Title(upcoming), Content, Content]; two empty
     * lists give an empty list.
     */
    private fun buildTripItems(overview: HotelTripsOverviewDomainModel): MutableList<UiState> {
        val items = mutableListOf<UiState>()
        if (overview.upcomingHotelOrders.isNotEmpty()) {
            items.add(UiState.Title(application.getFormattedString(Strings.STRING_TEXT_UPCOMING)))
            items.addAll(overview.upcomingHotelOrders.map { UiState.Content(it) })
        }
        if (overview.pastHotelOrders.isNotEmpty()) {
            items.add(UiState.Title(application.getFormattedString(Strings.STRING_TEXT_COMPLETED)))
            items.addAll(overview.pastHotelOrders.map { UiState.Content(it) })
        }
        return items
    }

    /**
     * The intent carries the order id as a string, the hotel product type and the same title text
     * that formatTripStatus builds.
     */
    fun emitTicketEvent(data: HotelMyTripsOrderDomainModel) {
        postAction(
            TripDetailIntent(
                data.hotelOrderId.toString(),
                ProductType.HOTEL,
                formatTripStatus(data)
            )
        )
    }


    private fun showLoading() {
        mutableLoading.value = Event(true)
    }


    fun downloadTicket(data: HotelMyTripsOrderDomainModel) {
        // Without storage access no download starts; the read and write permission names are
        // published through messages instead.
        if (permissionChecker.hasStorageAccess().not()) {
            mutableMessages.value = arrayOf(
                Permission.StoragePermission.ReadStorage.name,
                Permission.StoragePermission.WriteStorage.name
            )
            return
        }
        sendTicketJob = viewModelScope.launch {
            try {
                // The id is added and the row emitted before the request, so the row sees
                // isDownloading as true while the download runs.
                downloadingOrderIds.add(data.hotelOrderId.toString())
                mutableDownloadState.value = Event(UiState.Content(data))
                val result = downloadTicketUseCase.invoke(data.hotelOrderId.toString(), ProductType.HOTEL)
                // On success the returned data is saved under the order id; a Failure shows a
                // short toast and nothing is saved.
                if (result is Resource.Success) {
                    TicketDownloader(application).saveTicket(
                        data.hotelOrderId.toString(), result.data
                    )
                } else if (result is Resource.Failure) {
                    Toast.makeText(
                        application,
                        application.resources.getString(Strings.STRING_TIP_FAILED_SEND_TICKET),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            } catch (e: Exception) {
                // The exception is only printed; the finally block below still clears the download
                // state.
                e.printStackTrace()
            } finally {
                // This runs after success, failure and exception alike, so the id is removed and
                // the row is emitted again with isDownloading false whatever the outcome.
                downloadingOrderIds.remove(data.hotelOrderId.toString())
                mutableDownloadState.value = Event(UiState.Content(data))
            }
        }
    }

    fun isDownloading(data: HotelMyTripsOrderDomainModel): Boolean =
        downloadingOrderIds.contains(data.hotelOrderId.toString())

    /**
     * Adults text is never empty, so the dash separator appears only when children text exists.
     * Example: 2 adults and 1 child give "2 <travelers> - 1 <child> | <check-in> - <check-out>"; 0
     * children drops the child part and the separator.
     */
    fun formatOrderSummary(order: HotelMyTripsOrderDomainModel): String {
        val adultsText = if (order.adultsCount == 1) {
            "${order.adultsCount} ${application.getFormattedString(Strings.STRING_TEXT_TRAVELERS_SINGULAR)}"
        } else {
            "${order.adultsCount} ${application.getFormattedString(Strings.STRING_TEXT_TRAVELERS)}"
        }
        val childrenText = when {
            order.childrenCount == 1 -> "${order.childrenCount} ${application.getFormattedString(Strings.STRING_TEXT_CHILD_SINGULAR)}"
            order.childrenCount > 1 -> "${order.childrenCount} ${application.getFormattedString(Strings.STRING_TEXT_CHILDREN)}"
            else -> ""
        }
        val separator = if (adultsText.isNotEmpty() && childrenText.isNotEmpty()) " - " else ""
        val dateRange = "${order.formattedCheckIn} - ${order.formattedCheckOut}"
        return adultsText + separator + childrenText + " | " + dateRange
    }

    fun getTicketTitle(data: HotelMyTripsOrderDomainModel): String {
        // The label and the id are joined by a colon with no space.
        return "${application.getFormattedString(Strings.STRING_TEXT_ORDER_NUMBER)}:${data.hotelOrderId}"
    }

    /**
     * Fills the title mask with the localized property type and the city name text.
     */
    fun formatTripStatus(data: HotelMyTripsOrderDomainModel): String {
        return application.getFormattedString(
            Strings.MASK_TICKET_TITLE,
            application.getFormattedString(data.hotelPropertyType.stringRes),
            data.cityName.text
        )
    }

    fun getStatusLabel(data: HotelMyTripsOrderDomainModel): String =
        application.getFormattedString(data.hotelPropertyType.stringRes)


    /**
     * Step numbers are 1-based strings. Each step's status comes from progressStatus, which looks
     * at the whole step list.
     */
    fun buildProgress(trip: HotelMyTripsOrderDomainModel): List<OfflinePaymentProgressView.Step> =
        trip.displaySteps.mapIndexed { index, step ->
            OfflinePaymentProgressView.Step(
                stepNumber = (index + 1).toString(),
                title = step.title.text,
                status = progressStatus(trip.displaySteps, index)
            )
        }

    /**
     * The first step is COMPLETED if done, else NEXT. A later step is COMPLETED if done, NEXT if
     * the step before it is done, and FUTURE otherwise. Example: completed flags [true, false,
     * false] give COMPLETED, NEXT, FUTURE; an index past the end gives FUTURE.
     */
    private fun progressStatus(steps: List<HotelProgressDisplayStepDomainModel>, index: Int): OfflinePaymentProgressView.StepStatus =
        when {
            index > steps.lastIndex -> OfflinePaymentProgressView.StepStatus.FUTURE
            index <= 0 && steps[index].completed -> OfflinePaymentProgressView.StepStatus.COMPLETED
            index <= 0 && steps[index]
                .completed
                .not() -> OfflinePaymentProgressView.StepStatus.NEXT
            steps[index].completed -> OfflinePaymentProgressView.StepStatus.COMPLETED
            steps[index - 1].completed -> OfflinePaymentProgressView.StepStatus.NEXT
            else -> OfflinePaymentProgressView.StepStatus.FUTURE
        }

    /**
     * An order that still has progress steps never counts as downloadable here, whatever its
     * status.
     */
    fun isDownloadable(data: HotelMyTripsOrderDomainModel): Boolean =
        data.orderStatus.isNotEmpty() && data.displaySteps.isEmpty() && data.canDownloadTicket.not()

    fun isActive(trip: HotelMyTripsOrderDomainModel): Boolean = trip.canDownloadTicket.not()

}
