/*
 * Keeps the adult and child counts of a hotel travelers picker, the enable state of each counter's
 * buttons, and a list of child ages that must stay as long as the child count. Count changes go
 * through changeAdultsCount and changeChildrenCount. Both refresh the button flags, and for
 * children, reconcileAges then decides whether to add, drop or keep an age. pendingAction is the
 * shared state that tells reconcileAges why the count moved: a plain decrease, a removal by
 * position, or a dismissed picker or revert. confirmTravelers snapshots the result, and
 * revertToConfirmed restores that snapshot.
 */
package app.nordavio.hotel_common.presentation.search_tab.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.traveler_counter.TravelersCounterView
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount
import b5.PassengerType
import h5.Event
import lc.Destination
import r2.FieldChange
import sf.AppArrays
import sf.AppStrings
import u5.TextHighlight

class HotelOptionsViewModel(context: Application, options: HotelTravelersCount) :
    LegacyBaseViewModel(context) {

    companion object

    private val application = context
    private val initialOptions = options

    val errorMessage = MutableLiveData("")
    val adultIncreaseEnabled = MutableLiveData(true)
    val adultDecreaseEnabled = MutableLiveData(false)
    val childIncreaseEnabled = MutableLiveData(true)
    val childDecreaseEnabled = MutableLiveData(false)
    val childrenAges: Array<String> = context.resources.getStringArray(AppArrays.childrenAge)
    /**
     * Set by onChildAgeConfirmed and read by onAgePickerDismissed to tell a confirmed age from a
     * picker closed without one; cleared on every dismissal.
     */
    private var childAgePending = false
    private val childAges = arrayListOf<Int>()
    /**
     * Refilled from childAges only when changeChildrenCount gets an unchanged count while
     * pendingAction is not DISMISSED.
     */
    val confirmedAges = arrayListOf<Int>()
    val childAgesLive = MutableLiveData<List<Int>>()
    val summaryText = MutableLiveData("")
    val navigationEvent = MutableLiveData<Event<Unit>>()
    /**
     * Age chosen in the picker; appended by onChildAgeConfirmed and reset to 0 on dismissal.
     */
    var selectedAge = 0

    private val confirmedTravelers = MutableLiveData<Event<HotelTravelersCount>>()
    val confirmedTravelersLive: LiveData<Event<HotelTravelersCount>> = confirmedTravelers
    private val errorEvents = MutableLiveData<Event<TextHighlight>>()
    val errorEventsLive: LiveData<Event<TextHighlight>> = errorEvents

    /**
     * LAST is the resting value; WITH_INDEX and DISMISSED are one-shot, and reconcileAges sets
     * LAST again after reading either.
     */
    private var pendingAction = PendingAction.LAST
    var adultsCount = 0
        private set
    var childrenCount = 0
        private set
    private var lastConfirmed: HotelTravelersCount? = null

    init {
        adultsCount = initialOptions.adultsCount
        childrenCount = initialOptions.childrenCount
        refreshState()
    }

    private fun updateAdultButtons() {
        when {
            // Adults are capped at 14: at 14 or more only decrease is enabled, 2 to 13 enables
            // both, and 1 or less enables only increase.
            adultsCount >= 2 * 7 -> {
                adultIncreaseEnabled.p(false)
                adultDecreaseEnabled.p(true)
            }

            adultsCount in 2..13 -> {
                adultDecreaseEnabled.p(true)
                adultIncreaseEnabled.p(true)
            }

            adultsCount <= 1 -> {
                adultDecreaseEnabled.p(false)
                adultIncreaseEnabled.p(true)
            }

        }
    }

    private fun updateChildButtons() {
        when {
            // Children follow the same pattern with a cap of 6; for example 0 children leaves only
            // increase enabled and 6 leaves only decrease.
            childrenCount >= 6 -> {
                childIncreaseEnabled.p(false)
                childDecreaseEnabled.p(true)
            }

            childrenCount in 1..5 -> {
                childIncreaseEnabled.p(true)
                childDecreaseEnabled.p(true)
            }

            childrenCount <= 0 -> {
                childDecreaseEnabled.p(false)
                childIncreaseEnabled.p(true)
            }

        }
        summaryText.p("${application.getString(AppStrings.CHILDREN_AGE_TITLE)} $childrenCount")
    }

    private fun reconcileAges(oldCount: Int, newCount: Int) {
        // DISMISSED means no age needs removing: a closed picker added none, and revertToConfirmed
        // has already rebuilt the list.
        if (pendingAction == PendingAction.DISMISSED) {
            pendingAction = PendingAction.LAST
            return
        }
        // A higher count only posts navigationEvent; the age itself arrives later through
        // onChildAgeConfirmed.
        if (oldCount < newCount) navigationEvent.p(Event(Unit))
        if (oldCount > newCount) {
            // Only a plain decrease drops the last age; after removeChildAge the chosen age is
            // already gone, so WITH_INDEX is just reset.
            if (pendingAction == PendingAction.LAST) childAges.removeLast()
            if (pendingAction == PendingAction.WITH_INDEX) pendingAction = PendingAction.LAST
            childAgesLive.p(childAges)
        }
        if (oldCount == newCount) {
            confirmedAges.clear()
            confirmedAges.addAll(childAges)
        }
    }

    /**
     * Reloads the initial ages and sets both button groups; init calls it after the counts are
     * copied, since the button rules read them.
     */
    private fun refreshState() {
        childAges.clear()
        childAges.addAll(initialOptions.ages)
        updateButtonsFor(PassengerKind.ADULT)
        updateButtonsFor(PassengerKind.CHILD)
        childAgesLive.p(childAges)
    }

    fun onCounterError(
        passengerType: PassengerType,
        errorType: TravelersCounterView.ErrorType,
    ) {
        // Decreases at 1 adult or 0 children are ignored; an increase with 14 adults or 6 children
        // yields the max-passengers text with a bullet prefix.
        when {
            errorType == TravelersCounterView.ErrorType.ON_DECREASE
                    && passengerType == PassengerType.ADULT
                    && adultsCount == 1 -> return

            errorType == TravelersCounterView.ErrorType.ON_DECREASE
                    && passengerType == PassengerType.CHILD
                    && childrenCount == 0 -> return

            errorType == TravelersCounterView.ErrorType.ON_INCREASE
                    && adultsCount == 14 -> errorMessage.p("● ${application.getString(AppStrings.MAX_PASSENGERS_ERROR)}")

            errorType == TravelersCounterView.ErrorType.ON_INCREASE
                    && childrenCount == 6 -> errorMessage.p("● ${application.getString(AppStrings.MAX_PASSENGERS_ERROR)}")
        }
    }

    fun onAgePickerDismissed() {
        // Without a confirmed age the count steps back by one under DISMISSED, so going from 2 to
        // 3 children and closing the picker returns to 2 with the same two ages.
        if (!childAgePending) {
            pendingAction = PendingAction.DISMISSED
            changeChildrenCount(childrenCount - 1)
        }
        childAgePending = false
        selectedAge = 0
    }

    fun onChildAgeConfirmed() {
        // Set before closeDestination so the dismissal that follows keeps the new count.
        childAgePending = true
        childAges.add(selectedAge)
        childAgesLive.p(childAges)
        closeDestination(Destination.CHILD_AGE_PICKER)
    }

    fun revertToConfirmed() {
        // Does nothing before the first confirmTravelers; ages are restored before the count so
        // DISMISSED keeps reconcileAges off the restored list.
        val saved = lastConfirmed ?: return
        changeAdultsCount(saved.adultsCount)
        childAges.clear()
        childAges.addAll(saved.ages)
        childAgesLive.p(childAges)
        pendingAction = PendingAction.DISMISSED
        changeChildrenCount(saved.childrenCount)
    }

    fun removeChildAge(position: Int) {
        childAges.removeAt(position)
        // Position indexes childAges; WITH_INDEX stops reconcileAges from also dropping the last
        // age.
        pendingAction = PendingAction.WITH_INDEX
        changeChildrenCount(childrenCount - 1)
    }

    fun confirmTravelers() {
        // Copied so the confirmed snapshot keeps its ages when childAges changes later.
        val list = childAges.toMutableList()
        val confirmed = HotelTravelersCount(adultsCount, childrenCount, list)
        confirmedTravelers.p(Event(confirmed))
        lastConfirmed = confirmed
    }

    fun changeAdultsCount(value: Int) {
        val oldCount = adultsCount
        adultsCount = value
        if (oldCount != adultsCount) {
            updateButtonsFor(PassengerKind.ADULT)
        }
        notifyPropertyChanged(FieldChange.adultsCount)
    }

    fun changeChildrenCount(value: Int) {
        val oldCount = childrenCount
        childrenCount = value
        if (oldCount != childrenCount) {
            updateButtonsFor(PassengerKind.CHILD)
        }
        // Runs even for an unchanged count, which is the only path that refreshes confirmedAges.
        reconcileAges(oldCount, childrenCount)
        notifyPropertyChanged(FieldChange.childrenCount)
    }

    private fun updateButtonsFor(kind: PassengerKind) {
        // Every button refresh clears errorMessage, so a max-passengers message lasts only until
        // the next count change.
        errorMessage.p("")
        if (kind == PassengerKind.ADULT) updateAdultButtons()
        if (kind == PassengerKind.CHILD) updateChildButtons()
    }

    enum class PendingAction {
        LAST,
        WITH_INDEX,
        DISMISSED
    }

    enum class PassengerKind {
        ADULT,
        CHILD
    }
}
