/*
 * Drives the saved-address list shown during cash-on-delivery checkout. SavedAddressesStore holds
 * the addresses and the current selection. SavedAddressesHandler receives results coming back from
 * the map and address-form screens and calls back through the SavedAddressesListener overrides to
 * open a form or close the screen. UI actions are posted as one-shot Event values in LiveData. The
 * result snapshot returned by getResult is rebuilt from the store whenever the screen closes.
 */
package app.nordavio.order.presentation.screen.new_payment.cash_on_delivery.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.presentation.params.AddressFormParam
import app.nordavio.order.presentation.params.AddressFormResultParam
import app.nordavio.order.presentation.params.MapLocationParam
import app.nordavio.order.presentation.params.MapLocationResultParam
import app.nordavio.order.presentation.params.SavedAddressesParam
import app.nordavio.order.presentation.params.SavedAddressesResultParam
import c5.GetFunnelVerticalStorageUseCase
import app.common.observable.Event
import app.navigation.Destination
import ld.AddressAnalytics
import md.SavedAddressesListener
import nd.AddressListItem
import zc.SavedAddressesHandler
import zc.SavedAddressesStore

class SavedAddressesViewModel(
    private val savedAddressesParam: SavedAddressesParam,
    private val getFunnelVerticalStorageUseCase: GetFunnelVerticalStorageUseCase,
    context: Application,
) : LegacyBaseViewModel(context), SavedAddressesListener {

    private val _addressListEvent = MutableLiveData<Event<List<AddressListItem>>>()
    val addressListEvent: LiveData<Event<List<AddressListItem>>> = _addressListEvent

    private val _mapLocationEvent = MutableLiveData<Event<MapLocationParam>>()
    val mapLocationEvent: LiveData<Event<MapLocationParam>> = _mapLocationEvent

    private val _addressFormEvent = MutableLiveData<Event<AddressFormParam>>()
    val addressFormEvent: LiveData<Event<AddressFormParam>> = _addressFormEvent

    /**
     * Given this view model as its listener, so it can call showAddressForm and closeWithResult.
     */
    private val addressSelector = SavedAddressesHandler(this)
    /**
     * Seeded from the incoming parameters, so the list and selection start as the caller passed
     * them.
     */
    private val savedAddressStore = SavedAddressesStore().apply {
        addresses = savedAddressesParam.addresses
        selectedAddress = savedAddressesParam.selectedAddress
    }
    /**
     * Starts as the unchanged input with success false, which is what the caller gets if the
     * screen closes before a result is set.
     */
    private var savedAddressesResult =
        SavedAddressesResultParam(
            savedAddressesParam.addresses,
            savedAddressesParam.selectedAddress,
            false,
        )

    val hasAddresses: MutableLiveData<Boolean> = MutableLiveData(savedAddressStore.hasAddresses())

    /**
     * The analytics call records the initial address count. The list is posted before
     * handleInitialMode, so the list exists when a map or form event is fired right away.
     */
    init {
        AddressAnalytics.trackSavedAddressesViewed(
            savedAddressStore.addresses.size,
            getFunnelVerticalStorageUseCase.invoke(),
        )
        loadAddresses()
        handleInitialMode()
    }

    /**
     * ADD_FROM_COD goes straight to picking a location on the map, and EDIT_FROM_COD opens the
     * form for the passed address. Any other mode only shows the list.
     */
    private fun handleInitialMode() {
        if (savedAddressesParam.mode == SavedAddressesParam.Mode.ADD_FROM_COD) {
            requestSelectLocation(savedAddressesParam.mode)
        }
        if (savedAddressesParam.mode == SavedAddressesParam.Mode.EDIT_FROM_COD) {
            openAddressForm(savedAddressesParam.address, savedAddressesParam.mode)
        }
    }

    /**
     * No address is passed because a new one is being picked.
     */
    private fun requestSelectLocation(mode: SavedAddressesParam.Mode) {
        postMapLocationEvent(
            MapLocationParam(
                address = null,
                mode = mode,
                action = "REQUEST_SELECT_LOCATION",
            ),
        )
    }

    private fun refreshHasAddresses() {
        hasAddresses.value = savedAddressStore.hasAddresses()
    }

    private fun openAddressForm(
        address: AddressItemDomainModel?,
        mode: SavedAddressesParam.Mode,
    ) {
        // A null address opens nothing.
        address ?: return
        showAddressForm(
            AddressFormParam(
                address = address,
                mode = mode,
            ),
        )
    }

    private fun postMapLocationEvent(mapLocationParam: MapLocationParam) {
        _mapLocationEvent.value = Event(mapLocationParam)
    }

    private fun loadAddresses() {
        val list = savedAddressStore.buildListItems()
        _addressListEvent.value = Event(list)
    }

    fun editAddress(address: AddressItemDomainModel) {
        openAddressForm(
            address = address,
            mode = SavedAddressesParam.Mode.EDIT_FROM_LIST,
        )
    }

    fun getResult() = savedAddressesResult

    /**
     * Snapshots the store's current addresses and selection together with the success flag.
     */
    private fun updateResult(isSuccess: Boolean) {
        savedAddressesResult = SavedAddressesResultParam(
            savedAddressStore.addresses,
            savedAddressStore.selectedAddress,
            isSuccess,
        )
    }

    fun onMapLocationResult(result: MapLocationResultParam) {
        addressSelector.handleMapLocationResult(result)
    }

    /**
     * Rebuilds the result before dismissing, so the caller reads the latest store state.
     */
    override fun closeWithResult(isUpdate: Boolean) {
        updateResult(isSuccess = isUpdate)
        dismiss(Destination.SAVED_ADDRESS)
    }

    /**
     * The store is updated before the handler runs. If the handler then closes the screen, the
     * result snapshot already contains the saved address.
     */
    fun onAddressFormResult(result: AddressFormResultParam) {
        savedAddressStore.applyFormResult(result)
        loadAddresses()
        addressSelector.handleAddressFormResult(result)
        refreshHasAddresses()
    }

    /**
     * Both the list and the empty-state flag are rebuilt from the store after the selection
     * changes.
     */
    fun onAddressSelected(address: AddressListItem.Address.Saved) {
        savedAddressStore.select(address)
        loadAddresses()
        refreshHasAddresses()
    }

    /**
     * Tracks a 1-based position: the third address, at index 2, is reported as 3.
     */
    fun confirmSelection() {
        val selectedIndex = savedAddressStore.indexOf(savedAddressStore.selectedAddress)
        AddressAnalytics.trackAddressConfirmed(selectedIndex + 1, getFunnelVerticalStorageUseCase.invoke())
        closeWithResult(true)
    }

    override fun showAddressForm(form: AddressFormParam) {
        _addressFormEvent.value = Event(form)
    }

    /**
     * Adding from the list begins with a map location pick in ADD_FROM_LIST mode, not with the
     * form.
     */
    fun onAddNewAddress() {
        AddressAnalytics.trackAddNewAddressClicked(
            savedAddressStore.addresses.size,
            getFunnelVerticalStorageUseCase.invoke(),
        )
        requestSelectLocation(SavedAddressesParam.Mode.ADD_FROM_LIST)
    }
}
