/*
 * Backs the passenger confirmation list. It builds a header followed by one row per passenger of
 * the order, hands the passenger models to AnalyticsTracker on creation, and answers per-row field
 * queries by adapter position. Position 0 is the header, so the passenger accessors expect
 * positions from 1 upward. confirmPassengers marks the screen confirmed, stores the order detail
 * through the use case, navigates to the order extras action and then to CONFIRM_PASSENGERS_INFO.
 */
package app.nordavio.passengers.presentation.screen.confirm

import android.app.Application
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.navigation.Action
import model.ProductType
import app.funnel.usecase.SetFlightFunnelPaxToConfirmDataStorageUseCase
import cf.AnalyticsTracker
import app.navigation.Destination
import app.navigation.OrderAction
import s5.Gender
import sf.AppStrings
import ui.helpers.getLocalizedString
import ue.PassengerItemModel

class ConfirmPassengerViewModel(
    context: Application,
    private val orderDetail: FlightOrderDetailDomainModel,
    private val setFlightFunnelPaxToConfirmDataStorageUseCase: SetFlightFunnelPaxToConfirmDataStorageUseCase
) : LegacyBaseViewModel(context) {

    private var confirmed: Boolean = false

    /**
     * This must be initialised before the init block runs, because saveItemsToStorage reads it; if
     * it were declared after the init block, the list would still be null there.
     */
    private val items: List<Any> = buildItems()

    private val appContext = context

    /**
     * Asking for the header row at position 0 throws ClassCastException.
     */
    private fun getPassengerItem(position: Int) =
        (items[position] as PassengersAdapter.ConfirmPassengerListItem.PassengerItem).model

    init {
        saveItemsToStorage()
    }

    fun clearStorage() {
        AnalyticsTracker.clear()

    }

    fun removeItemAt(position: Int) {
        // Subtracts the header row, so adapter position 3 maps to passenger index 2.
        AnalyticsTracker.removeItemAt(position - 1)
    }

    fun getPassengerPrimaryName(position: Int): String =
        getPassengerItem(position).passenger.primaryName.value

    fun getPassengerSecondaryName(position: Int): String =
        getPassengerItem(position).passenger.secondaryName.value

    fun getPassengerEmail(position: Int): String =
        getPassengerItem(position).passenger.email

    fun getPassengerDocument(position: Int): String =
        getPassengerItem(position).passenger.document

    fun getItems(): List<Any> = items

    fun getPassengerPhone(position: Int): String =
        getPassengerItem(position).passenger.phone

    fun getPassengerTitle(position: Int): String =
        getPassengerItem(position).passenger.title


    /**
     * Every gender other than FEMALE gets the male label.
     */
    fun getGenderLabel(position: Int): String =
        if (getPassengerItem(position).passenger.gender == Gender.FEMALE)
            getLocalizedString(appContext, AppStrings.female)
        else
            getLocalizedString(appContext, AppStrings.male)


    fun getPassengerId(position: Int): String =
        getPassengerItem(position).passenger.id


    fun isConfirmed(): Boolean {
        return confirmed
    }

    private fun buildItems(): List<Any> {
        val list: MutableList<Any> = mutableListOf()

        list.add(PassengersAdapter.ConfirmPassengerListItem.Header)

        val passengersItems: List<PassengersAdapter.ConfirmPassengerListItem.PassengerItem> =
            orderDetail.passengers.flatMap {
                it.value.map { model ->
                    PassengersAdapter.ConfirmPassengerListItem.PassengerItem(
                        PassengerItemModel(
                            passenger = model,
                            passengerType = it.key,
                            false
                        )
                    )
                }
            }

        list.addAll(passengersItems)

        return list
    }

    private fun saveItemsToStorage() {
        // Only passenger models are saved, so an index here equals the adapter position minus 1.
        AnalyticsTracker.saveItems(items.mapNotNull {
            if (it is PassengersAdapter.ConfirmPassengerListItem.PassengerItem) it.model else null
        })
    }

    fun confirmPassengers() {
        // Set first, so isConfirmed is already true while the storage and navigation calls run.
        confirmed = true
        setFlightFunnelPaxToConfirmDataStorageUseCase(orderDetail)
        navigate(
            OrderAction(
                Action.OrderModule.OrderExtra(ProductType.FLIGHT)
            )
        )
        close()
    }

    fun close() {
        navigate(Destination.CONFIRM_PASSENGERS_INFO)
    }

}
