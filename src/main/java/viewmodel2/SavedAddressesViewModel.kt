/*
 * Owns the saved-address store and the navigation events for adding or editing an address, acting
 * as the SavedAddressesNavigator that its ResultDispatcher calls back into. Requests to open the
 * map or the address form leave as Event-wrapped LiveData values, and results coming back from
 * those screens are applied to the store and handed to the dispatcher. Listeners learn of store
 * changes through the onSavedAddressesLoaded callback, which does nothing until assigned.
 */
package viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.presentation.params.AddressFormParam
import app.nordavio.order.presentation.params.AddressFormResultParam
import app.nordavio.order.presentation.params.MapLocationParam
import app.nordavio.order.presentation.params.MapLocationResultParam
import app.nordavio.order.presentation.params.SavedAddressesResultParam
import app.ui.base.BaseViewModel
import app.funnel.usecase.GetFunnelVerticalStorageUseCase
import cod.CodMode
import navigation.SavedAddressesNavigator
import app.common.observable.Event
import store.ResultDispatcher
import store.SavedAddressStore

class SavedAddressesViewModel(
    private val getFunnelVerticalStorageUseCase: GetFunnelVerticalStorageUseCase,
) : BaseViewModel(), SavedAddressesNavigator {
    private val _savedAddresses = MutableLiveData<Event<MapLocationParam>>()
    val savedAddresses: LiveData<Event<MapLocationParam>> = _savedAddresses

    private val _addressFormState = MutableLiveData<Event<AddressFormParam>>()
    val addressFormState: LiveData<Event<AddressFormParam>> = _addressFormState

    /**
     * Receives this view model as its navigator while construction is still in progress, before
     * savedAddressStore below is initialized.
     */
    private val resultDispatcher = ResultDispatcher(this)

    private fun postSavedAddresses(param: MapLocationParam) {
        _savedAddresses.value = Event(param)
    }

    private val savedAddressStore = SavedAddressStore()
    private fun resetStore() = savedAddressStore.clear()

    /**
     * Must stay below savedAddressStore, since initializers run in textual order and clear needs
     * the field already set.
     */
    init {
        resetStore()
    }

    /**
     * notifySavedAddresses calls whatever listener is assigned at that moment.
     */
    var onSavedAddressesLoaded: (SavedAddressesResultParam) -> Unit = {}

    fun openMapForNewAddress() {
        // Posts an add request with no address, under the request key REQUEST_SELECT_LOCATION.
        postSavedAddresses(
            MapLocationParam(
                address = null,
                codMode = CodMode.ADD,
                request = "REQUEST_SELECT_LOCATION"
            )
        )
    }

    fun openAddressFormForEdit(address: AddressItemDomainModel?) {
        // A null address returns without posting any event.
        address ?: return
        openAddressForm(
            AddressFormParam(
                address = address,
                codMode = CodMode.EDIT,
            )
        )
    }

    override fun openAddressForm(param: AddressFormParam) {
        _addressFormState.value = Event(param)
    }

    /**
     * Hands the store's current address list to the callback.
     */
    override fun notifySavedAddresses() {
        onSavedAddressesLoaded(SavedAddressesResultParam(savedAddressStore.addresses))
    }


    fun onMapLocationResult(result: MapLocationResultParam) {
        resultDispatcher.dispatchMapLocation(result)
    }

    fun onAddressFormResult(param: AddressFormResultParam) {
        // The form is applied before the result is dispatched, so the dispatcher sends the
        // store with the edit in it.
        savedAddressStore.applyAddressForm(param)
        resultDispatcher.dispatchAddressForm(param)
    }

    fun storeAddresses(addresses: List<AddressItemDomainModel>) {
        savedAddressStore.setAddresses(addresses)
    }

    fun removeAddress(address: AddressItemDomainModel) {
        savedAddressStore.deleteAddress(address)
    }
}
