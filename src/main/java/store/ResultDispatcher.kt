/*
 * Both methods act only on successful results. A map result without address detail is dropped even
 * when it succeeded, and a form result triggers only a reload notice, not a hand-over of the form
 * data.
 */
package store

import app.nordavio.order.presentation.params.AddressFormParam
import app.nordavio.order.presentation.params.AddressFormResultParam
import app.nordavio.order.presentation.params.MapLocationResultParam
import navigation.SavedAddressesNavigator

/**
 * Hands the results of the map and address form screens on: a picked location opens the form, a
 * saved form reloads the saved addresses.
 */
class ResultDispatcher(private val navigator: SavedAddressesNavigator) {

    fun dispatchMapLocation(result: MapLocationResultParam) {
        val address = result.addressDetail ?: return
        // The form opens in the COD mode that the map result carried.
        if (result.isSuccessful) navigator.openAddressForm(AddressFormParam(address, result.codMode))
    }

    fun dispatchAddressForm(result: AddressFormResultParam) {
        if (result.isSuccessful) navigator.notifySavedAddresses()
    }
}
