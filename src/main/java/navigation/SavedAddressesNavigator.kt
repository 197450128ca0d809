/*
 * Two calls: openAddressForm takes an AddressFormParam; notifySavedAddresses takes nothing.
 */
package navigation

import app.nordavio.order.presentation.params.AddressFormParam

interface SavedAddressesNavigator {
    fun openAddressForm(param: AddressFormParam)
    fun notifySavedAddresses()
}
