/*
 * Keeps adult, child and infant counts and a cabin class id for a search, works out which add and
 * remove buttons are enabled, and emits the final selection. Each count setter stores the value,
 * recomputes the button flags only when the value changed, and notifies observers on every
 * assignment. Recomputing the flags also clears errorMessage. submitTravelers packs the counts,
 * the resolved cabin class and isInternational into a FlightOptionsParam and posts it on
 * searchResult.
 */
package flightsearch

import model.CabinClass
import model.PaxType

import analytics.flight.IdRes

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.common.observable.Event
import app.common.strings.ResourceIdsPrimary
import app.resources.ProfileEvent
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.traveler_counter.TravelersCounterView
import app.nordavio.flight_plp.presentation.entity.FlightOptionsParam

class TravelersCounterViewModel(
    private val context: Application,
    data: FlightOptionsParam
) : LegacyBaseViewModel(context) {

    private val cabinClass = data.cabinClass
    /**
     * The message text that would be showed to the user when some error occurred
     */
    val errorMessage = MutableLiveData("")

    /**
     * Copied from isOnAutoSearchProcessMode and passed back unchanged in submitTravelers; only
     * this class can reassign it.
     */
    var isInternational = data.isOnAutoSearchProcessMode
        private set

    /**
     * count of adults
     */
    var adultCount = data.adultsCount
        set(value) {
            // Reading the old value first lets the flags be recomputed only on a real change,
            // while the notification below fires on every assignment.
            val oldValue = field
            field = value
            if (oldValue != value) {
                updateButtonStates()
            }
            notifyPropertyChanged(ProfileEvent.adultCount)
        }

    /**
     * count of children
     */
    var childCount = data.childrenCount
        set(value) {
            val oldValue = field
            field = value
            if (oldValue != value) {
                updateButtonStates()
            }
            notifyPropertyChanged(ProfileEvent.childCount)
        }

    /**
     * count of infant
     */
    var infantCount = data.infantsCount
        set(value) {
            val oldValue = field
            field = value
            if (oldValue != value) {
                updateButtonStates()
            }
            notifyPropertyChanged(ProfileEvent.infantCount)
        }

    /**
     * id of cabin class
     */
    private val cabinClassId = MutableLiveData(cabinClassToId())

    /**
     * Returns the mutable holder itself, so the view can write the chosen cabin id that
     * resolveCabinClass reads on submit.
     */
    fun getCabinClassLiveData() = cabinClassId

    val canAddTravelers = MutableLiveData(true)

    val canDecreaseAdults = MutableLiveData(false)

    val canIncreaseChildren = MutableLiveData(true)

    val canDecreaseChildren = MutableLiveData(false)

    val canIncreaseInfants = MutableLiveData(true)

    val canDecreaseInfants = MutableLiveData(false)


    private val searchResultMutable = MutableLiveData<Event<FlightOptionsParam>>()

    val searchResult: LiveData<Event<FlightOptionsParam>> = searchResultMutable

    /**
     * Emits the selected travelers and cabin class as the search result
     */
    fun submitTravelers() {
        val result = FlightOptionsParam(
            adultsCount = adultCount,
            childrenCount = childCount,
            infantsCount = infantCount,
            cabinClass = resolveCabinClass(),
            isOnAutoSearchProcessMode = isInternational
        )

        searchResultMutable.setValue(Event(result))
    }

    /**
     * There is need to show info regarding the max limit
     */
    fun showTravelersError(passengerType: PaxType, type: TravelersCounterView.ChangeType) {
        // A decrease already at its floor (one adult, zero children or zero infants) posts
        // nothing; any other decrease falls through to the limit message.
        if (type == TravelersCounterView.ChangeType.ON_DECREASE) {
            when (passengerType) {
                PaxType.ADULT -> {
                    if (adultCount == 1) return
                }
                PaxType.CHILD -> {
                    if (childCount == 0) return
                }
                PaxType.INFANT -> {
                    if (infantCount == 0) return
                }
                else -> {

                }
            }

        }
        // An increase with exactly 9 travelers gets travelers_error; every other case that reaches
        // here gets travelers_limit_error.
        if (type == TravelersCounterView.ChangeType.ON_INCREASE && childCount + infantCount + adultCount == 9)
            errorMessage.setValue("● ${context.resources.getString(ResourceIdsPrimary.travelers_error)}")
        else
            errorMessage.setValue("● ${context.resources.getString(ResourceIdsPrimary.travelers_limit_error)}")
    }

    private fun updateButtonStates() {
        // Clearing first means any change to a count dismisses a shown error.
        errorMessage.setValue("")
        val totalTravelers = adultCount + childCount + infantCount
        // 9 is the overall cap: at it, all increase flags turn off whatever the ratios are.
        if (totalTravelers == 9) {
            canAddTravelers.setValue(false)
            canIncreaseChildren.setValue(false)
            canIncreaseInfants.setValue(false)
        } else {
            canAddTravelers.setValue(true)
            // Adding an infant needs fewer infants than adults, and both increases need children
            // plus infants below three per adult. For example, 2 adults, 4 children and 1 infant
            // give 1<2 and 5<6, so both stay on.
            canIncreaseInfants.setValue(infantCount < adultCount && (childCount + infantCount) < adultCount * 3)
            canIncreaseChildren.setValue((childCount + infantCount) < adultCount * 3)
        }
        // An adult can be removed only while more than one remains, there are fewer infants than
        // adults, and children plus infants stay within three per remaining adult.
        canDecreaseAdults.setValue(adultCount > 1 && infantCount < adultCount && (childCount + infantCount) <= (adultCount - 1) * 3)
        canDecreaseChildren.setValue(childCount > 0)
        canDecreaseInfants.setValue(infantCount > 0)
    }

    /**
     * @return [CabinClass] regarding the selected [cabinClassId]
     */
    private fun resolveCabinClass(): CabinClass {
        // Any id other than business or first, including null, maps to ECONOMY.
        return when (cabinClassId.value) {
            IdRes.businessClass -> CabinClass.BUSINESS
            IdRes.firstClass -> CabinClass.FIRST_CLASS
            else -> CabinClass.ECONOMY
        }
    }


    /**
     * @return resource id of the regarding cabin class
     */
    private fun cabinClassToId(): Int {
        return when (cabinClass) {
            CabinClass.BUSINESS -> IdRes.businessClass
            CabinClass.FIRST_CLASS -> IdRes.firstClass
            else -> IdRes.economyClass
        }
    }

    /**
     * Setters don't run for property initializers, so the flags are first computed here. This
     * block must stay after the LiveData declarations, or it would touch them before they are
     * initialized.
     */
    init {
        updateButtonStates()
    }
}
