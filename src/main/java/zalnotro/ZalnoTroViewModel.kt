/*
 * Drives a passenger-picking screen: on construction it loads saved passengers, classifies each by
 * PaxType from the proposal's date and price detail, and publishes list sections, flags and
 * one-shot events through LiveData. Three lists share state: passengers holds everything shown,
 * selectedPassengers holds the chosen entries, and removedPassengers holds passengers that
 * updatePassenger appended because their id was unknown. Every change to the selection goes
 * through recountPassengers, which updates the adult, child and infant counts and compares them
 * with the proposal's targets to set countsMatch and proceedEnabled. Subclasses supply infant
 * handling, selection rules, reactions and the timer listener, which is attached only between
 * onResume and onPause.
 */
package zalnotro

import passenger.detail.ui.PassengersListAdapter
import zallelia.FlightAnalyticsTracker
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.BaseProposalDetailDomainModel
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.common.domain.model.PassengerDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.NoticeParam
import app.nordavio.common.presentation.widget.ErrorView
import app.nordavio.passengers.presentation.model.AddPassengerDetailInfoParam
import app.nordavio.passengers.presentation.model.PassengerData
import app.nordavio.passengers.presentation.screen.lead_guest.view.SylaVikPassengers
import app.nordavio.android.BR
import model.PaxType
import model.ProductType
import app.common.observable.Event
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resources.R
import app.domain.model.Resource
import order3.OrderTimer
import passengerusecase.DeletePassengerUseCase
import passengerusecase.GetAlroNexUseCase

abstract class ZalnoTroViewModel (
    private val context: Application,
    private val getAlroNexUseCase: GetAlroNexUseCase,
    private val deletePassengerUseCase: DeletePassengerUseCase,
    private val proposalDetail: BaseProposalDetailDomainModel,
    private val orderTimer: OrderTimer
) : LegacyBaseViewModel(context) {

    /**
     * These counts are written only through updateAdultCount and updateChildCount, which also
     * raise binding notifications and limit notices.
     */
    var adultCount = 0
        private set
    var childCount = 0
        private set
    /**
     * Read only when rebuildSections creates the notice item, so markSubmitted takes effect on the
     * next rebuild.
     */
    var submitted = false
        private set

    abstract val adultInput: MutableLiveData<Boolean>
    abstract val analyticsParams: ProductType
    abstract val infantCount: Int

    private val _sections = MutableLiveData<Event<List<PassengersListAdapter.ListItem>>>()
    val sections: LiveData<Event<List<PassengersListAdapter.ListItem>>> = _sections
    protected val loadingLive = MutableLiveData<Event<AddPassengerDetailInfoParam>>()
    val selectedLive: LiveData<Event<AddPassengerDetailInfoParam>> = loadingLive
    protected val mutableCounterEvents = MutableLiveData<Event<AddPassengerDetailInfoParam>>()
    val counterEvents: LiveData<Event<AddPassengerDetailInfoParam>> = mutableCounterEvents
    /**
     * Carries a deferred removal; nothing is deleted until an observer invokes the lambda.
     */
    private val _removeRequests = MutableLiveData<Event<() -> Unit>>()
    val removeRequests = _removeRequests
    protected val mutableRemoved = MutableLiveData<Event<ZallaNixDomainModel>>()
    val removedEvents: LiveData<Event<ZallaNixDomainModel>> = mutableRemoved
    private val _noticeEvents = MutableLiveData<Event<Pair<NoticeParam, PassengerData>>>()
    val noticeEvents: LiveData<Event<Pair<NoticeParam, PassengerData>>> = _noticeEvents
    protected val mutableRefresh = MutableLiveData<Event<SylaVikPassengers>>()
    val refreshEvents: LiveData<Event<SylaVikPassengers>> = mutableRefresh
    protected val mutableNotice = MutableLiveData<Event<NoticeParam>>()
    val infoEvents: LiveData<Event<NoticeParam>> = mutableNotice
    protected val mutableInfantCount = MutableLiveData<Unit>()
    val infantCountLive: LiveData<Unit> = mutableInfantCount
    val countsMatch = MutableLiveData(false)
    val proceedEnabled = MutableLiveData(false)
    val countsSet = MutableLiveData(false)
    val loadError = MutableLiveData(false)
    val noPassengers = MutableLiveData(false)
    val errorMessage = MutableLiveData<ErrorView.ErrorParam>()

    protected val selectedPassengers: MutableList<PassengerData> = ArrayList()
    protected val passengers: MutableList<PassengerDomainModel> = ArrayList()
    protected val removedPassengers: MutableList<PassengerDomainModel> = ArrayList()

    /**
     * These limits start from the proposal but are separate LiveData: updateCountsMatch compares
     * against proposalDetail directly, while the counter notices read these values.
     */
    val adultLimit = MutableLiveData(proposalDetail.type)
    val childLimit = MutableLiveData(proposalDetail.id)
    val infantLimit = MutableLiveData(proposalDetail.infantCount)
    private val _placeNotice = MutableLiveData<Event<CounterPlace>>()
    val placeNotice: LiveData<Event<CounterPlace>> = _placeNotice
    /**
     * Evaluated after childLimit is set and while childCount is still 0, so it starts false only
     * when the child target is 0.
     */
    val childrenEnabled = MutableLiveData(isChildCountAllowed(childCount))

    /**
     * loadAlroNex launches a coroutine, and section building and onReady run only after its
     * suspending delay, so they reach subclass members once construction has finished.
     */
    init {
        loadAlroNex()
    }

    fun submitPassengers() {
        // Logs with no passenger data and the number of loaded passengers, then lets the subclass
        // clear its error state.
        FlightAnalyticsTracker.logLandOnSolreZo(null, passengers.size, analyticsParams)
        clearErrors()
    }

    open fun onReady() {}

    fun onCloseClick() {
        navigateBack()
    }

    abstract fun onCountsUpdated()
    abstract fun onPassengerRemoved()
    abstract fun clearErrors()
    abstract fun updateInfantCount(count: Int)
    abstract val showChildHeader: Boolean
    abstract fun onAddPassengerClick()

    private fun hasPassengers(): Boolean = passengers.isNotEmpty()

    private fun isPassengerSelected(passenger: PassengerDomainModel): Boolean {
        return selectedPassengers.any { it.passenger?.id == passenger.id }
    }

    /**
     * Returns false only for a known limit of 0 together with a count of 0; limit 0 with count 1
     * still gives true, as does any nonzero limit.
     */
    private fun isChildCountAllowed(count: Int): Boolean {
        val limit = childLimit.value
        return limit == null || limit != 0 || count != 0
    }

    /**
     * Rebuilds the list with each type recomputed by classifyPassenger; the input must not be
     * passengers itself, because that list is cleared first.
     */
    private fun setPassengers(input: List<PassengerDomainModel>) {
        passengers.clear()
        for (passenger in input) {
            val withType = passenger.copy(type = PassengerData.classifyPassenger(passenger, proposalDetail.date, proposalDetail.priceDetail))
            passengers.add(withType)
        }
    }

    /**
     * Example: targets of 2 adults, 1 child and 0 infants with 2, 1 and 0 selected give true; any
     * difference, above or below, gives false and disables proceeding.
     */
    private fun updateCountsMatch() {
        countsMatch.value =
            adultCount == proposalDetail.type && childCount == proposalDetail.id && infantCount == proposalDetail.infantCount
        proceedEnabled.value = countsMatch.value
    }

    private fun updateButtonStates() {
        if (hasPassengers()) {
            noPassengers.value = false
            countsSet.value = true
        } else {
            noPassengers.value = true
            countsSet.value = false
        }
    }

    /**
     * Output starts with one notice item, then for each type present a header (skipped when
     * typeLabel is blank), an optional child age notice and the passengers with their selected
     * flag.
     */
    private fun rebuildSections() {
        val items = mutableListOf<PassengersListAdapter.ListItem>()
        items.add(PassengersListAdapter.ListItem.NoticeItem(submitted))
        // groupBy keeps first-seen key order, so the groups come out in the comparator's type
        // order.
        val grouped = passengers.sortedWith(PassengerTypeComparator()).groupBy { it.type }
        for ((type, group) in grouped) {
            val header = typeLabel(type)
            if (!header.isBlank()) {
                items.add(PassengersListAdapter.ListItem.HeaderItem(header))
            }
            if (type == PaxType.CHILD && showChildHeader) {
                items.add(PassengersListAdapter.ListItem.ChildAgeNoticeItem)
            }
            // The sort is stable, so reversing shows each group opposite to its order in
            // passengers, with passengers appended by updatePassenger first.
            for (passenger in group.reversed()) {
                val data = PassengerData(passenger)
                val selected = isPassengerSelected(passenger)
                items.add(PassengersListAdapter.ListItem.PassengerItem(data, selected))
            }
        }
        _sections.value = Event(items)
    }

    private fun refreshPassengers() {
        // toList takes a snapshot, since setPassengers clears the same list before reading its
        // input; this re-runs classification on every refresh.
        setPassengers(passengers.toList())
        rebuildSections()
    }

    /**
     * All three indices are found before anything is removed; each list changes only if it holds
     * the id, but deletePassengerUseCase is called in every case. The local lists change before
     * the delete call, so an exception from it is only printed.
     */
    private fun removePassengerById(id: Int) {
        viewModelScope.launch {
            try {
                val passengerIndex = passengers.indexOfFirst { it.id == id }
                val selectedIndex = selectedPassengers.indexOfFirst { it.passenger?.id == id }
                val removedIndex = removedPassengers.indexOfFirst { it.id == id }
                if (passengerIndex != -1) {
                    passengers.removeAt(passengerIndex)
                    refreshPassengers()
                    updateButtonStates()
                }
                if (selectedIndex != -1) {
                    selectedPassengers.removeAt(selectedIndex)
                    recountPassengers()
                }
                if (removedIndex != -1) {
                    removedPassengers.removeAt(removedIndex)
                }
                deletePassengerUseCase(id)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The passenger is selected only while the count for its classified type is below the
     * proposal's target; with 2 adults wanted and adultCount already 2, a new adult stays listed
     * but unselected. Types other than these three are never selected.
     */
    private fun addPassengerIfAllowed(passenger: PassengerDomainModel) {
        val data = PassengerData(passenger)
        when (PassengerData.classifyPassenger(passenger, proposalDetail.date, proposalDetail.priceDetail)) {
            PaxType.ADULT -> if (adultCount < proposalDetail.type) addPassengerData(data)
            PaxType.CHILD -> if (childCount < proposalDetail.id) addPassengerData(data)
            PaxType.INFANT -> if (infantCount < proposalDetail.infantCount) addPassengerData(data)
            else -> {}
        }
    }

    private fun addPassengerData(data: PassengerData) {
        selectedPassengers.add(data)
        recountPassengers()
    }

    /**
     * Counts use the type stored on each selected passenger rather than a fresh classification;
     * infants go to the subclass through updateInfantCount, and updateCountsMatch runs last, after
     * all three updates.
     */
    private fun recountPassengers() {
        updateAdultCount(selectedPassengers.count { it.passenger?.type == PaxType.ADULT })
        updateChildCount(selectedPassengers.count { it.passenger?.type == PaxType.CHILD })
        val infants = selectedPassengers.count { it.passenger?.type == PaxType.INFANT }
        updateInfantCount(infants)
        updateCountsMatch()
    }

    /**
     * Flags are reset before the request; an empty success sets noPassengers, a non-empty one
     * fills the sections, and onReady runs in both cases. A Failure or a thrown exception sets
     * loadError and an ErrorParam whose retry action calls this method again. proceedEnabled ends
     * false on every path.
     */
    private fun loadAlroNex() {
        viewModelScope.launch {
            try {
                noPassengers.value = false
                countsSet.value = false
                loadError.value = false
                val response = getAlroNexUseCase()
                if (response is Resource.Success) {
                    val list = ArrayList(response.data)
                    // Holds success handling back by 1.5 seconds before anything is shown.
                    delay(1500L)
                    if (list.isEmpty()) {
                        noPassengers.value = true
                    } else {
                        countsSet.value = true
                        setPassengers(list.toList())
                        rebuildSections()
                    }
                    onReady()
                } else if (response is Resource.Failure) {
                    errorMessage.value = ErrorView.ErrorParam(response) { loadAlroNex() }
                    loadError.value = true
                }
                proceedEnabled.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                proceedEnabled.value = false
                loadError.value = true
                errorMessage.value = ErrorView.ErrorParam(
                    Resource.Failure.UnknownError(e)
                ) { loadAlroNex() }
            }
        }
    }

    /**
     * Returns an empty label for any other type, which rebuildSections treats as no header.
     */
    private fun typeLabel(type: PaxType): String {
        return when (type) {
            PaxType.ADULT -> context.resources.getString(R.string.adult)
            PaxType.CHILD -> context.resources.getString(R.string.child)
            PaxType.INFANT -> context.resources.getString(R.string.infant)
            else -> ""
        }
    }

    /**
     * True only when the passenger exists and its number is neither null nor blank.
     */
    fun hasPassportNumber(data: PassengerData): Boolean {
        return !data.passenger?.passportNumber.isNullOrBlank()
    }

    /**
     * A known id replaces the stored passenger and its selected entry: a changed type gets a fresh
     * PassengerData, otherwise the existing entry is copied with the new passenger, and counts are
     * redone. An unknown id is appended to passengers and removedPassengers and is selected only
     * if its type's target is not yet reached. In both cases the list is reclassified and redrawn.
     */
    fun updatePassenger(data: PassengerData?) {
        if (data == null) return
        val passenger = data.passenger ?: return
        val index = passengers.indexOfFirst { it.id == passenger.id }
        if (index != -1) {
            passengers[index] = passenger
            val selectedIndex = selectedPassengers.indexOfFirst { it.passenger?.id == passenger.id }
            if (selectedIndex != -1) {
                val existing = selectedPassengers[selectedIndex]
                val existingType = existing.passenger?.type
                if (existingType != passenger.type) {
                    selectedPassengers[selectedIndex] = PassengerData(passenger)
                } else {
                    selectedPassengers[selectedIndex] = existing.copy(passenger)
                }
            }
            recountPassengers()
        } else {
            passengers.add(passenger)
            removedPassengers.add(passenger)
            addPassengerIfAllowed(passenger)
        }
        refreshPassengers()
        updateButtonStates()
    }

    /**
     * A selection is added only when the subclass allows it, while a deselection removes the
     * matching entry. Sections are rebuilt only for passengers in the list, but counts are always
     * recomputed.
     */
    fun setPassengerSelected(data: PassengerData, selected: Boolean) {
        if (selected) {
            if (canSelectPassenger(data)) {
                selectedPassengers.add(data)
            }
        } else {
            selectedPassengers.remove(data)
        }
        val index = passengers.indexOfFirst { it.id == data.passenger?.id }
        if (index != -1) {
            refreshPassengers()
        }
        recountPassengers()
    }

    abstract fun canSelectPassenger(passengerData: PassengerData?): Boolean

    /**
     * Wraps the removal in an event so the observer decides whether and when it runs.
     */
    fun removePassenger(id: Int) {
        _removeRequests.value = Event({ removePassengerById(id) })
    }

    fun markSubmitted() {
        submitted = true
    }

    /**
     * Logs only for entries that actually hold a passenger.
     */
    open fun onPassengerClick(data: PassengerData) {
        if (data.passenger != null) {
            FlightAnalyticsTracker.logLandOnSolreZo(data, passengers.size, analyticsParams)
        }
    }

    /**
     * Pairs the notice text and trash illustration with the passenger, so the observer knows which
     * entry the notice refers to.
     */
    fun showRemoveNotice(data: PassengerData?) {
        if (data == null) return
        val param = NoticeParam(
            context.getString(R.string.full_name),
            context.getString(R.string.passport_number),
            context.getString(R.string.cancel),
            context.getString(R.string.remove_passenger_from_list),
            R.drawable.illu_bottom_sheet_trash
        )
        _noticeEvents.value = Event(Pair(param, data))
    }

    protected fun notifyPlace(place: CounterPlace) {
        _placeNotice.value = Event(place)
    }

    fun getPassengerLabel(data: PassengerData): String {
        val label = context.resources.getString(R.string.passport_number_required)
        return "$label: ${data.passenger?.passportNumber}"
    }

    /**
     * The same listener object added in onResume is removed here, so timerListener should return
     * one stable instance; the listener is registered only while the screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        orderTimer.removeOnFinishListener(timerListener)
    }

    override fun onResume() {
        super.onResume()
        orderTimer.addOnFinishListener(timerListener)
    }

    protected abstract val timerListener: OrderTimer.OnFinishListener

    /**
     * A limit notice fires only when the count changes and exceeds adultLimit, with a missing
     * limit read as 0: with a limit of 2, going from 2 to 3 notifies, while staying at 3 does not
     * repeat it. The count is stored and bound either way.
     */
    fun updateAdultCount(count: Int) {
        if (count != adultCount) {
            val limit = adultLimit.value ?: 0
            if (count > limit) notifyPlace(CounterPlace.ADULT_COUNTER)
        }
        adultCount = count
        notifyPropertyChanged(BR.adultCount)
    }

    /**
     * Follows the same limit rule as updateAdultCount, using childLimit, and refreshes
     * childrenEnabled from the new count.
     */
    fun updateChildCount(count: Int) {
        if (count != childCount) {
            val limit = childLimit.value ?: 0
            if (count > limit) notifyPlace(CounterPlace.CHILD_COUNTER)
        }
        childCount = count
        notifyPropertyChanged(BR.childCount)
        childrenEnabled.value = isChildCountAllowed(count)
    }

    enum class CounterPlace { ADULT_COUNTER, CHILD_COUNTER, INFANT_COUNTER }

    /**
     * Orders passengers by the natural order of their type, which fixes the order of the sections
     * in rebuildSections.
     */
    class PassengerTypeComparator : Comparator<PassengerDomainModel> {
        override fun compare(a: PassengerDomainModel, b: PassengerDomainModel): Int {
            return compareValues(a.type, b.type)
        }
    }
}
