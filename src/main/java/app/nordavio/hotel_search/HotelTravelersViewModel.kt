/*
 * Keeps the state of a travelers picker: adult and child counts, one age per child, and whether
 * each counter button is enabled. All of this is exposed as LiveData and bindable properties.
 * Changing a count recomputes the button limits, which are 1 to 14 adults and 0 to 6 children. For
 * children it also drives the age flow: an increase fires showAgePickerEvent, confirmAgeSelection
 * appends the pending age, and closing the picker without confirming rolls the count back.
 * pickerState records why the next child count change happens, so updateChildAges knows whether to
 * drop the last age, accept an age already removed, or skip age handling. saveCount publishes a
 * snapshot and keeps it for restoreSavedCount.
 */
package app.nordavio.hotel_search

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.traveler_counter.TravelersCounterView
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount

import app.nordavio.android.BR
import common.R
import app.common.observable.Event
import app.navigation.ScreenName
import model.PaxType

/**
 * View model for selecting the number of travelers.
 */
class HotelTravelersViewModel(
    private val context: Application,
    private val options: HotelTravelersCount
) : LegacyBaseViewModel(context) {

    companion object {}

    @get:JvmName("errorMessageLive")
    private val errorMessage = MutableLiveData("")

    private val adultIncreaseEnabled = MutableLiveData(true)
    private val adultDecreaseEnabled = MutableLiveData(false)
    private val childIncreaseEnabled = MutableLiveData(true)
    private val childDecreaseEnabled = MutableLiveData(false)

    private var adultCount = options.adultsCount
    private var childCount = options.childrenCount

    /**
     * Age labels read from a string array resource and handed to the age picker.
     */
    private val childAgeOptions = context.resources.getStringArray(R.array.childrenAge)
    /**
     * Working list with one entry per child whose age was confirmed; childAgesState publishes this
     * same list instance.
     */
    private val childAges = ArrayList<Int>()
    /**
     * Only refreshed when setChildCount is called with an unchanged count.
     */
    private val selectedChildAges = ArrayList<Int>()
    private val childAgesState = MutableLiveData<List<Int>>()
    private val childrenCountText = MutableLiveData("")

    private val showAgePickerEvent = MutableLiveData<Event<Unit>>()
    private val submitEvent = MutableLiveData<Event<HotelTravelersCount>>()
    private val submitEventLive: LiveData<Event<HotelTravelersCount>> = submitEvent
    private val dismissEvent = MutableLiveData<Event<Unit>>()
    private val dismissEventLive: LiveData<Event<Unit>> = dismissEvent

    /**
     * Age chosen in the picker but not yet confirmed; it is reset to 0 whenever the picker closes.
     */
    private var pendingAge = 0
    private var ageSelectionConfirmed = false
    private var savedCount: HotelTravelersCount? = null

    /**
     * Starts as LAST, so a plain decrement removes the last age.
     */
    private var pickerState = PickerState.LAST

    init {
        initialize()
    }

    /**
     * Copies the initial ages and computes the button states for both counts before anything
     * observes them.
     */
    private fun initialize() {
        childAges.clear()
        childAges.addAll(options.childrenAgeList)
        refreshPassengerType(TravelerType.ADULT)
        refreshPassengerType(TravelerType.CHILD)
        childAgesState.value = childAges
    }

    /**
     * The three ranges cover every Int, so exactly one branch runs. For example, 14 adults
     * disables increase and keeps decrease, and 1 adult disables decrease.
     */
    private fun updateAdultButtons() {
        when (adultCount) {
            in 2..13 -> {
                adultDecreaseEnabled.value = true
                adultIncreaseEnabled.value = true
            }

            in 14..Int.MAX_VALUE -> {
                adultIncreaseEnabled.value = false
                adultDecreaseEnabled.value = true
            }

            in Int.MIN_VALUE..1 -> {
                adultDecreaseEnabled.value = false
                adultIncreaseEnabled.value = true
            }
        }
    }

    /**
     * Same scheme for children, with limits 0 and 6. The label text is rebuilt on every call, so
     * it always shows the current count.
     */
    private fun updateChildButtons() {
        when (childCount) {
            in 1..5 -> {
                childIncreaseEnabled.value = true
                childDecreaseEnabled.value = true
            }

            in 6..Int.MAX_VALUE -> {
                childIncreaseEnabled.value = false
                childDecreaseEnabled.value = true
            }

            in Int.MIN_VALUE..0 -> {
                childDecreaseEnabled.value = false
                childIncreaseEnabled.value = true
            }
        }
        childrenCountText.value =
            context.getString(R.string.str_number_of_children_colon) + " $childCount"
    }

    /**
     * Any count change also clears a previously shown limit error.
     */
    private fun refreshPassengerType(type: TravelerType) {
        errorMessage.value = ""
        when (type) {
            TravelerType.ADULT -> updateAdultButtons()
            TravelerType.CHILD -> updateChildButtons()
        }
    }

    fun getChildrenCountText() = childrenCountText
    fun getAdultDecreaseEnabled() = adultDecreaseEnabled
    fun getChildDecreaseEnabled() = childDecreaseEnabled
    fun getAdultIncreaseEnabled() = adultIncreaseEnabled
    fun getChildIncreaseEnabled() = childIncreaseEnabled
    fun getChildAgeOptions() = childAgeOptions
    fun getDismissEvent() = dismissEventLive
    fun getErrorMessage() = errorMessage
    fun getSelectedChildAges(): List<Int> = selectedChildAges
    fun getSubmitEvent(): LiveData<Event<HotelTravelersCount>> = submitEventLive
    fun getShowAgePickerEvent() = showAgePickerEvent
    fun getChildAgesState() = childAgesState
    fun getAdultCount() = adultCount
    fun getPendingAge() = pendingAge
    fun getChildCount() = childCount

    /**
     * Button states are recomputed only on a real change, but the binding notification is always
     * sent.
     */
    fun setAdultCount(count: Int) {
        val oldCount = adultCount
        adultCount = count
        if (oldCount != count) refreshPassengerType(TravelerType.ADULT)
        notifyPropertyChanged(BR.adultCount)
    }

    /**
     * Age handling runs even when the count is unchanged, because that case is what copies
     * childAges into selectedChildAges.
     */
    fun setChildCount(count: Int) {
        val oldCount = childCount
        childCount = count
        if (oldCount != count) refreshPassengerType(TravelerType.CHILD)
        updateChildAges(oldCount, count)
        notifyPropertyChanged(BR.childCount)
    }

    /**
     * DISMISSED consumes exactly one change without touching the ages, then resets to LAST. An
     * increase only opens the picker, because the age is added later on confirmation. A decrease
     * in LAST removes the last age, for example ages [4, 7] going from 2 to 1 children become [4].
     * A decrease in WITH_INDEX finds the age already removed by removeChildAt and only resets the
     * state.
     */
    private fun updateChildAges(oldCount: Int, newCount: Int) {
        if (pickerState == PickerState.DISMISSED) {
            pickerState = PickerState.LAST
            return
        }
        if (oldCount < newCount) {
            showAgePickerEvent.value = Event(Unit)
        }
        if (oldCount > newCount) {
            if (pickerState == PickerState.LAST) {
                childAges.removeAt(childAges.lastIndex)
            }
            if (pickerState == PickerState.WITH_INDEX) {
                pickerState = PickerState.LAST
            }
            childAgesState.value = childAges
        }
        if (oldCount == newCount) {
            selectedChildAges.clear()
            selectedChildAges.addAll(childAges)
        }
    }

    /**
     * Closing without confirmation lowers the count that was raised for the new child. DISMISSED
     * makes that decrement skip age removal, since no age was added. Confirmation must therefore
     * come before this callback for the new child to stay.
     */
    fun onAgePickerDismissed() {
        if (!ageSelectionConfirmed) {
            pickerState = PickerState.DISMISSED
            setChildCount(childCount - 1)
        }
        ageSelectionConfirmed = false
        pendingAge = 0
    }

    fun setPendingAge(age: Int) {
        pendingAge = age
    }

    /**
     * Setting the flag tells the following onAgePickerDismissed to keep the raised count.
     */
    fun confirmAgeSelection() {
        ageSelectionConfirmed = true
        childAges.add(pendingAge)
        childAgesState.value = childAges
        postDialogTag(ScreenName.CHILD_AGE_PICKER)
    }

    /**
     * Does nothing until saveCount has been called once. The ages are replaced first, and
     * DISMISSED makes the following setChildCount neither open the picker nor remove an age.
     */
    fun restoreSavedCount() {
        val count = savedCount ?: return
        setAdultCount(count.adultsCount)
        childAges.apply {
            clear()
            addAll(count.childrenAgeList)
        }
        pickerState = PickerState.DISMISSED
        setChildCount(count.childrenCount)
    }

    /**
     * The age is removed here by position, and WITH_INDEX stops updateChildAges from removing
     * another one.
     */
    fun removeChildAt(index: Int) {
        childAges.removeAt(index)
        pickerState = PickerState.WITH_INDEX
        setChildCount(childCount - 1)
    }

    /**
     * The ages are copied, so later edits to childAges do not alter the published or saved
     * snapshot.
     */
    fun saveCount() {
        val count = HotelTravelersCount(
            adultCount, childCount, childAges.toList()
        )
        submitEvent.value = Event(count)
        savedCount = count
    }

    /**
     * A decrease attempted at the minimum (1 adult or 0 children) returns without a message. An
     * increase at 14 adults or 6 children sets a bullet-prefixed message. The adult check comes
     * first.
     */
    fun showLimitError(passengerType: PaxType, errorType: TravelersCounterView.ChangeType) {
        if (errorType == TravelersCounterView.ChangeType.ON_DECREASE) {
            if (passengerType == PaxType.ADULT && adultCount == 1)
                return
            if (passengerType == PaxType.CHILD && childCount == 0)
                return
        }
        if (errorType == TravelersCounterView.ChangeType.ON_INCREASE && adultCount == 14) {
            errorMessage.value = "\u25cf " + context.resources.getString(R.string.str_limit_for_adults_reached)
            return
        }
        if (errorType == TravelersCounterView.ChangeType.ON_INCREASE && childCount == 6) {
            errorMessage.value = "\u25cf " + context.resources.getString(R.string.str_limit_for_adults_reached)
            return
        }
    }

    /**
     * LAST means a decrement drops the final age, WITH_INDEX means the age was already removed,
     * and DISMISSED means the next change must leave the ages alone.
     */
    enum class PickerState {
        LAST, WITH_INDEX, DISMISSED
    }

    /**
     * Selects which counter refreshPassengerType recomputes.
     */
    enum class TravelerType {
        ADULT, CHILD
    }

}
