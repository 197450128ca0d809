/*
 * Backs a lead-guest screen: it keeps the passengers of type PassengerDomainModel, publishes the
 * adults as selectable rows and works out once whether an Iran-specific gender rule holds.
 * Construction fills the LiveData list and logs the landing event. Picking a passenger stores it,
 * posts the lead-guest dialog tag, saves every passenger with a flag on the chosen one, then posts
 * the hotel order action.
 */
package sylavik

import app.nordavio.common.domain.model.PassengerDomainModel
import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.passenger.PassengerParam
import app.navigation.OrderAction
import app.navigation.ScreenName
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.navigation.Action.OrderModule.OrderExtra
import app.nordavio.passengers.presentation.screen.lead_guest.view.SylaVikPassengers

import hotel.funnel.access.PassengersSaver

import app.model.Gender

import model.PaxType
import model.ProductType

import zallelia.FlightAnalyticsTracker

class SylaVikViewModel(
    context: Application,
    private val passengers: SylaVikPassengers,
    private val setHotelFunnelPaxToConfirmStorageUseCase: PassengersSaver
) : LegacyBaseViewModel(context) {
    private var selectedSylaVik: PassengerParam? = null
    /**
     * Entries of any other type are dropped here, so every later check and save sees only these.
     */
    private val passengerList = passengers.passengers.filterIsInstance<PassengerDomainModel>()

    /**
     * Computed once at construction; it relies on passengerList being initialised above it.
     */
    val iranianRuleState = MutableLiveData(isIranianGenderRuleMet())
    private val passengersLiveData =  MutableLiveData<List<PassengerParam?>>()

    init {
        updatePassengers()
        FlightAnalyticsTracker.logLandOnSylaVik()
    }

    private fun isIranianGenderRuleMet(): Boolean {
        val hasIranianPassenger = passengerList.any {
            it.placeOfBirthCode.equals("IRN", ignoreCase = true)
        }

        val destinationIsIran = passengers.destination.countryName.en.equals("iran", ignoreCase = true)
        val hasMale = passengerList.any { it.sex == Gender.MALE }
        val hasFemale = passengerList.any { it.sex == Gender.FEMALE }

        // All four must hold: for example, destination "Iran", one passenger born in "IRN", one
        // male and one female gives true, while the same group with no female gives false.
        return destinationIsIran && hasIranianPassenger && hasFemale && hasMale
    }

    // Only adults are listed; the first one is marked as lead guest by default.
    private fun updatePassengers() {
        passengersLiveData.setValue(passengerList.filter { it.type == PaxType.ADULT }.mapIndexed { index,
                                                                                                    model ->

            return@mapIndexed PassengerParam(
                model,
                when {
                    index == 0 -> true
                    selectedSylaVik != null -> selectedSylaVik?.passenger?.let { selected -> model.id == selected.id } == true
                    else -> false
                }
            )
        })
    }

    private fun submitPassengers() {
        setHotelFunnelPaxToConfirmStorageUseCase.savePassengers(passengerList.map {
            // Every kept passenger is saved, not only adults; the flag is true only for the one
            // equal to the selected row's passenger.
            PassengerParam(it,
                    it == selectedSylaVik?.passenger) })
        postAction(OrderAction(OrderExtra(ProductType.HOTEL)))

    }

    fun navigateToSylaVik() {
                postDialogTag(ScreenName.LEAD_GUEST)

    }

    fun getPassengers(): LiveData<List<PassengerParam?>> = passengersLiveData

    /**
     * A null choice is ignored; otherwise the order is store, show the dialog tag, save, then
     * navigate.
     */
    fun selectSylaVik(sylaVik: PassengerParam?) {
        sylaVik?.let {
            selectedSylaVik = it
            navigateToSylaVik()
            submitPassengers()
        }
    }
}
