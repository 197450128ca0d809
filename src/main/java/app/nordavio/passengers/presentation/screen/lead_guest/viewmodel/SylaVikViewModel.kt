/*
 * Builds a lead-guest picker for a hotel booking from the adult passengers in SylaVikPassengers
 * and publishes them as selection rows through passengersLive. The init block fills the rows
 * before any pick exists. A pick from the view is stored, the lead-guest destination is dismissed,
 * every passenger is saved with a selected flag through the funnel use case, and the flow moves on
 * to hotel order extras.
 */
package app.nordavio.passengers.presentation.screen.lead_guest.viewmodel

import analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.navigation.Action
import app.nordavio.passengers.presentation.screen.lead_guest.view.SylaVikPassengers
import hotelfunnel.SetHotelFunnelPaxUseCase
import app.navigation.Destination
import app.navigation.OrderAction
import person.Gender
import selection.PassengerSelection
import model.PaxType as PassengerType
import model.ProductType

class SylaVikViewModel (
    context: Application,
    private val passengers: SylaVikPassengers,
    private val setHotelFunnelPaxToConfirmStorageUseCase: SetHotelFunnelPaxUseCase
) : LegacyBaseViewModel(context) {

    /**
     * Computed once at construction and never recalculated, even if the passenger data changes
     * later.
     */
    val canContinue = MutableLiveData<Boolean>(isEligibleForIranHotel())

    private var selectedPassenger: PassengerSelection? = null

    private val passengersData = MutableLiveData<List<PassengerSelection>>()
    val passengersLive: LiveData<List<PassengerSelection>> = passengersData


    init {
        loadAdultSelections()
        AnalyticsTracker.trackScreen()
    }
    /**
     * True only when all four checks hold: the hotel country name equals "iran" ignoring case,
     * some passenger has nationality "IRN", and at least one female and one male are present; for
     * example, an IRN woman and any man at such a hotel give true, while two women give false.
     */
    private fun isEligibleForIranHotel(): Boolean {
        val iranianPassengerExists = passengers.passengerList.any { it.nationality.equals("IRN", ignoreCase = true) }
        val isIranian=passengers.hotel.country.name.equals("iran", ignoreCase = true)
        val hasFemale = passengers.passengerList.any { it.gender == Gender.FEMALE }
        val hasMale = passengers.passengerList.any { it.gender == Gender.MALE }
        return isIranian && iranianPassengerExists && hasFemale && hasMale
    }

    private fun loadAdultSelections() {
        val result = ArrayList<PassengerSelection>()
        for ((i, p) in passengers.passengerList.filter { it.type == PassengerType.ADULT }.withIndex()) {
            // The first adult is always marked as selected
            result += PassengerSelection(
                p,
                i == 0 || (selectedPassenger?.passenger?.let { p.id == it.id } ?: false)
            )
        }
        passengersData.value = result
    }

    fun selectPassenger(p: PassengerSelection?) {
        if (p == null) return
        selectedPassenger = p
        close()
        confirmSelection()
    }

    fun close() {
        dismiss(Destination.LEAD_GUEST)
    }

    private fun confirmSelection() {
        setHotelFunnelPaxToConfirmStorageUseCase.execute(passengers.passengerList.map {
            // Saves all passengers, children included, and matches with == on the passenger
            // objects rather than by id.
            PassengerSelection(it, it == selectedPassenger?.passenger)
        })
        navigate(OrderAction(Action.OrderModule.OrderExtra(ProductType.HOTEL)))
    }

}
