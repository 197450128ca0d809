/*
 * Holds traveler counts, cabin class and a direct-only flag for flight search options, seeded from
 * a FlightOptionsParam. Each count setter reruns updateValidationState when its value changes,
 * which clears errorMessage and recomputes the LiveData flags saying whether each counter may grow
 * or shrink. showTravelerError turns a rejected counter change into an error message. submitSearch
 * packs the current values into a new FlightOptionsParam posted through searchEvents. The cabin
 * class is kept as a SortIds code in cabinClassLive and mapped back to CabinClass on submit.
 */
package app.nordavio.flight_plp.presentation.screen.search.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.traveler_counter.TravelersCounterView
import app.nordavio.flight_plp.presentation.entity.FlightOptionsParam

import model.CabinClass
import model.PaxType as PassengerType
import app.common.observable.Event

import ids.SortIds

import strings.AppStrings

import change.FieldChange

internal class FlightOptionsViewModel(
    private val context: Application,
    data: FlightOptionsParam,
) : LegacyBaseViewModel(context) {

    /**
     * Only seeds cabinClassLive; it must be declared above cabinClassLive because property
     * initializers run in declaration order and cabinClassCode reads it.
     */
    private val cabinClass: CabinClass = data.cabinClass

    /**
     * Starts empty and is reset to empty on every validation pass, so any count change hides a
     * shown error.
     */
    val errorMessage: MutableLiveData<String> = MutableLiveData("")
    val directOnly: Boolean = data.directOnly
    var adultCount: Int = data.adultCount
        set(value) {
            // Validation runs only on a real change, but notifyChange fires on every assignment,
            // even when the same value is set again.
            val changed = field != value
            field = value
            if (changed) {
                updateValidationState()
            }
            notifyChange(FieldChange.ADULT_COUNT)
        }
    var childCount: Int = data.childCount
        set(value) {
            val changed = field != value
            field = value
            if (changed) {
                updateValidationState()
            }
            notifyChange(FieldChange.CHILD_COUNT)
        }
    var infantCount: Int = data.infantCount
        set(value) {
            val changed = field != value
            field = value
            if (changed) {
                updateValidationState()
            }
            notifyChange(FieldChange.INFANT_COUNT)
        }
    /**
     * Later cabin selections live only here; submitSearch reads this, not cabinClass.
     */
    val cabinClassLive: MutableLiveData<Int> = MutableLiveData(cabinClassCode())
    val passengerLimitOk: MutableLiveData<Boolean> = MutableLiveData(true)
    val adultRemovable: MutableLiveData<Boolean> = MutableLiveData(false)
    val childLimitOk: MutableLiveData<Boolean> = MutableLiveData(true)
    val childRemovable: MutableLiveData<Boolean> = MutableLiveData(false)
    val infantLimitOk: MutableLiveData<Boolean> = MutableLiveData(true)
    val infantRemovable: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Written only by submitSearch and exposed read-only as searchEvents.
     */
    private val searchRequest = MutableLiveData<Event<FlightOptionsParam>>()
    val searchEvents: LiveData<Event<FlightOptionsParam>> = searchRequest

    /**
     * Property initializers bypass the custom setters, so the flags would keep their defaults
     * without this call; it must follow all the LiveData fields it writes.
     */
    init {
        updateValidationState()
    }

    // At most 9 travelers in total; children and infants together stay below three per adult,
    // and infants stay below the number of adults.
    private fun updateValidationState() {
        errorMessage.value = ""
        val total = adultCount + childCount + infantCount
        // At a total of 9, no counter may grow, whatever the ratios.
        if (total == 9) {
            passengerLimitOk.value = false
            childLimitOk.value = false
            infantLimitOk.value = false
        } else {
            passengerLimitOk.value = true
            // With 1 adult and 1 infant, 1 < 1 fails, so no further infant may be added; with 1
            // adult and 2 children, 2 < 3 allows a third child, after which 3 < 3 blocks more.
            infantLimitOk.value = infantCount < adultCount && childCount + infantCount < adultCount * 3
            childLimitOk.value = childCount + infantCount < adultCount * 3
        }
        // With 2 adults, 1 child and 1 infant: 1 < 2 and 2 <= 3, so an adult can be removed.
        adultRemovable.value = adultCount > 1 && infantCount < adultCount && childCount + infantCount <= (adultCount - 1) * 3
        childRemovable.value = childCount > 0
        infantRemovable.value = infantCount > 0
    }

    /**
     * A null or unrecognized code falls back to ECONOMY.
     */
    private fun selectedCabinClass(): CabinClass =
        when (cabinClassLive.value) {
            SortIds.BUSINESS -> CabinClass.BUSINESS
            SortIds.FIRST_CLASS -> CabinClass.FIRST_CLASS
            else -> CabinClass.ECONOMY
        }

    /**
     * Any cabin class besides BUSINESS and FIRST_CLASS becomes the ECONOMY code, so such a class
     * comes back as ECONOMY on submit.
     */
    private fun cabinClassCode(): Int =
        when (cabinClass) {
            CabinClass.BUSINESS -> SortIds.BUSINESS
            CabinClass.FIRST_CLASS -> SortIds.FIRST_CLASS
            else -> SortIds.ECONOMY
        }

    /**
     * Decreasing at the minimum shows nothing; increasing at a total of 9 shows the limit message;
     * any other rejected change, such as adding an infant when infants equal adults, shows the
     * ratio message.
     */
    fun showTravelerError(
        passengerType: PassengerType,
        errorType: TravelersCounterView.ErrorType,
    ) {
        val isMinOngoingCount = errorType == TravelersCounterView.ErrorType.ON_DECREASE &&
                ((passengerType == PassengerType.ADULT && adultCount == 1) ||
                        (passengerType == PassengerType.CHILD && childCount == 0) ||
                        (passengerType == PassengerType.INFANT && infantCount == 0))
        if (!isMinOngoingCount) {
            val message = if (
                errorType == TravelersCounterView.ErrorType.ON_INCREASE &&
                adultCount + childCount + infantCount == 9
            ) {
                context.resources.getString(AppStrings.travelersLimitError)
            } else {
                context.resources.getString(AppStrings.travelersRatioError)
            }
            errorMessage.value = "\u25cf $message"
        }
    }

    /**
     * Each call posts a new Event, even if nothing changed; directOnly passes through unchanged
     * because it cannot be edited here.
     */
    fun submitSearch() {
        searchRequest.value =
            Event(
                FlightOptionsParam(
                    adultCount = adultCount,
                    childCount = childCount,
                    infantCount = infantCount,
                    cabinClass = selectedCabinClass(),
                    directOnly = directOnly,
                ),
            )
    }
}
