/*
 * Drives a cash-on-delivery payment screen. On creation it loads the saved addresses and then the
 * delivery options, and publishes results and failures through LiveData fields that the screen
 * observes. Address state is kept in an AddressSelection and pickup state in a PickupSelection.
 * Choosing or changing an address clears the pickup and fetches a pickup slot for that address id.
 * Continuing either emits a continue event while a pickup is still needed, or checks the order
 * status and sends the payment request for each Success emission. One-shot navigation and results
 * are wrapped in Event, while flags such as loading and canSubmit hold state.
 */
package app.nordavio.order.presentation.screen.new_payment.cash_on_delivery.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.ErrorView
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.presentation.params.CashOnDeliveryParam
import app.nordavio.order.presentation.params.CashOnDeliveryResultParam
import app.nordavio.order.presentation.params.SavedAddressesParam
import app.nordavio.order.presentation.params.SavedAddressesResultParam
import c5.GetFunnelVerticalStorageUseCase
import app.domain.model.Resource as ApiResult
import app.common.observable.Event
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ld.Analytics
import nd.SavedAddressItem
import r2.FieldChange
import sf.AppStrings
import sf.ArrayRes
import uc.CodPaymentRequest
import uc.PickupSlot
import wc.CashOnDeliveryPaymentUseCase
import wc.CheckOrderStatusBeforePaymentUseCase
import wc.GetAddressesUseCase
import wc.GetCashOnDeliveryOptionsUseCase
import wc.GetPickupTimeUseCase
import zc.AddressSelection
import zc.PickupSelection

class CashOnDeliveryViewModel(
    private val param: CashOnDeliveryParam,
    private val getAddressesUseCase: GetAddressesUseCase,
    private val getPickupTimeUseCase: GetPickupTimeUseCase,
    private val getCashOnDeliveryOptionsUseCase: GetCashOnDeliveryOptionsUseCase,
    private val cashOnDeliveryPaymentUseCase: CashOnDeliveryPaymentUseCase,
    private val context: Application,
    private val checkOrderStatusBeforePaymentUseCase: CheckOrderStatusBeforePaymentUseCase,
    private val getFunnelVerticalStorageUseCase: GetFunnelVerticalStorageUseCase
) : LegacyBaseViewModel(context) {

    /**
     * Receives a fresh snapshot of the address items on every refreshAddresses call, so observers
     * always redraw the whole list.
     */
    private val _selectedList: MutableLiveData<Event<List<AddressItemDomainModel>>> =
        MutableLiveData()
    private val _openAddressesNavigation: MutableLiveData<Event<SavedAddressesParam>> =
        MutableLiveData()
    private val _continueEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val _paymentResult = MutableLiveData<Event<CashOnDeliveryResultParam>>()
    private val _openResult = MutableLiveData<Event<CashOnDeliveryResultParam>>()
    /**
     * Set true only when the addresses load succeeds, and required by updateCanSubmit, so
     * submitting stays off after a failed load.
     */
    private val _isPageLoaded = MutableLiveData(false)
    private val _hasAddress = MutableLiveData(false)
    /**
     * Set false when a pickup load starts and true in hideLoading, which covers a missing address
     * id, failed loads and thrown errors.
     */
    private val _openActionSheet = MutableLiveData(false)
    private val _pickupTitle = MutableLiveData("")
    private val _pickupLabel = MutableLiveData("")
    private val _addressValid = MutableLiveData(false)
    private val _selectedAddress = MutableLiveData(false)
    private val _paymentLoading = MutableLiveData(false)
    private val _loading = MutableLiveData(false)
    private val _selectedPickup = MutableLiveData(false)
    private val _progress = MutableLiveData(false)
    private val _error = MutableLiveData<ErrorView.Model>()
    private val _canSubmit = MutableLiveData(false)
    private val _address = AddressSelection()
    private val _pickup = PickupSelection()
    /**
     * Shared by both payment coroutines. Code in onSuccess runs outside runCatching, including
     * flow.collect, so its exceptions land here. This handler then clears paymentLoading, which
     * the skipped reset line would otherwise leave set.
     */
    private val _exceptionHandler = CoroutineExceptionHandler { _, t ->
        t.printStackTrace()
        _paymentLoading.value = false
    }

    /**
     * Read when the payment request is built and toggled only through setAgreedToTerms.
     */
    private var _agreedToTerms = false
    private var loadJob: Job? = null

    val pickupLabel: MutableLiveData<String> get() = _pickupLabel
    val loading: MutableLiveData<Boolean> get() = _loading
    val pickupTitle: MutableLiveData<String> get() = _pickupTitle
    val continueEvent: LiveData<Event<Unit>> get() = _continueEvent
    val selectedList: LiveData<Event<List<AddressItemDomainModel>>> get() = _selectedList
    val agreedToTerms: Boolean get() = _agreedToTerms
    val canSubmit: MutableLiveData<Boolean> get() = _canSubmit
    val error: MutableLiveData<ErrorView.Model> get() = _error
    val addressValid: MutableLiveData<Boolean> get() = _addressValid
    val selectedAddress: MutableLiveData<Boolean> get() = _selectedAddress
    val hasAddress: MutableLiveData<Boolean> get() = _hasAddress
    val openActionSheet: MutableLiveData<Boolean> get() = _openActionSheet
    val selectedPickup: MutableLiveData<Boolean> get() = _selectedPickup
    val progress: MutableLiveData<Boolean> get() = _progress
    val paymentResult: LiveData<Event<CashOnDeliveryResultParam>> get() = _openResult
    val openResult: LiveData<Event<CashOnDeliveryResultParam>> get() = _paymentResult
    val openAddressesNavigation: LiveData<Event<SavedAddressesParam>> get() = _openAddressesNavigation
    val paymentLoading: MutableLiveData<Boolean> get() = _paymentLoading

    /**
     * Loading starts as soon as the view model is built, so observers may first see progress
     * already true.
     */
    init {
        loadAll()
    }

    /**
     * A null id skips the network call and goes straight to hideLoading, which opens the action
     * sheet and clears any pickup.
     */
    private fun loadPickupTime(addressId: Int?) {
        if (addressId == null) {
            hideLoading()
            return
        }

        // Catches throws from handlePickupResult, which runs in onSuccess and so outside
        // runCatching, and falls back to hideLoading.
        loadJob = viewModelScope.launch(CoroutineExceptionHandler { _, _ ->
            hideLoading()
        }) {
            _loading.value = true
            _openActionSheet.value = false
            // Clears the previous slot before the request, so an old slot is not shown while the
            // new address is loading.
            _pickup.reset()
            runCatching {
                getPickupTimeUseCase(param.order.id, addressId.toString())
            }
                .onSuccess(::handlePickupResult)
                .onFailure {
                    hideLoading()
                }
            // Needed on the success path, because handlePickupResult only clears loading through
            // hideLoading on failures.
            _loading.value = false
        }
    }

    /**
     * A success stores the slot and refreshes the title and label. A server error records its
     * message. Any other failure falls back to hideLoading. The cast assumes success data is a
     * PickupSlot.
     */
    private fun handlePickupResult(result: ApiResult) {
        when (result) {
            is ApiResult.Success -> {
                _pickup.setPickup(result.data as PickupSlot)
                _selectedPickup.value = _pickup.hasPickup()
                updateTitle()
                updatePickupLabel()
            }

            is ApiResult.Failure.ServerError -> {
                _pickup.setPickupError(result.error?.message)
                // Emits the same continue event that onContinueClicked sends when a pickup is
                // still needed after the error is recorded.
                if (_pickup.needsPickup()) {
                    _continueEvent.value = Event(Unit)
                }
                hideLoading()
            }

            is ApiResult.Failure -> hideLoading()
        }
    }

    /**
     * Besides clearing loading, this opens the action sheet and drops the stored pickup, then
     * mirrors hasPickup into selectedPickup.
     */
    override fun hideLoading() {
        _loading.value = false
        _openActionSheet.value = true
        _pickup.setPickup(null)
        _selectedPickup.value = _pickup.hasPickup()
    }

    /**
     * Order matters: store the selection, republish list and title, recompute canSubmit, and only
     * then clear and reload the pickup for the new address.
     */
    fun onAddressSelected(address: SavedAddressItem) {
        setSelectedAddress(address)
        refreshAddresses()
        updateCanSubmit()
        checkSelectedAddress()
    }



    fun setAgreedToTerms(agreed: Boolean) {
        _agreedToTerms = agreed
        updateTitle()
        // Signals observers of the base class that the agreement field changed.
        notifyChange(FieldChange.agreedToTerms)
    }

    /**
     * Payment is submitted only when the pickup selection does not report needing a pickup.
     */
    fun onContinueClicked() {
        if (_pickup.needsPickup()) {
            _continueEvent.value = Event(Unit)
            return
        }
        submitPayment()
    }

    /**
     * A changed selection also updates the selected flag and reloads the pickup. An unchanged one
     * only replaces the list. canSubmit is recomputed either way.
     */
    fun onSavedAddressesResult(savedAddressesParam: SavedAddressesResultParam) {
        if (savedAddressesParam.isSelectionChanged()) {
            _address.selectFromSaved(savedAddressesParam.selectedAddress())
            _selectedAddress.value = _address.hasSelection()
            setAddressList(savedAddressesParam.addresses())
            checkSelectedAddress()
        } else {
            setAddressList(savedAddressesParam.addresses())
        }
        updateCanSubmit()
    }

    fun onPaymentConfirmed() {
        // Posts a result built with (true, false) into _paymentResult.
        _paymentResult.value = Event(CashOnDeliveryResultParam(true, false))
    }

    fun retry() {
        // Only calls notifyChange with no field; it does not rerun loadAll.
        notifyChange()
    }

    /**
     * Opens the address list in select mode with no address to edit.
     */
    fun openSavedAddresses() {
        _openAddressesNavigation.value = Event(
            SavedAddressesParam(
                _address.allAddresses(),
                _address.selectedAddress(),
                null,
                SavedAddressesParam.Mode.SELECT
            )
        )
    }

    fun onAddAddressClicked() {
        // Logs the current address count and the stored funnel vertical before navigating.
        Analytics.logAddAddressClicked(
            _address.allAddresses().size,
            getFunnelVerticalStorageUseCase()
        )
        _openAddressesNavigation.value = Event(
            SavedAddressesParam(
                _address.allAddresses(),
                _address.selectedAddress(),
                null,
                SavedAddressesParam.Mode.ADD_FROM_COD
            )
        )
    }

    /**
     * Passes the tapped address as the edit target in edit mode.
     */
    fun onEditAddressClicked(address: AddressItemDomainModel) {
        _openAddressesNavigation.value = Event(
            SavedAddressesParam(
                _address.allAddresses(),
                _address.selectedAddress(),
                address,
                SavedAddressesParam.Mode.EDIT_FROM_COD
            )
        )
    }

    /**
     * Addresses and options load one after the other in the same coroutine. A throwable that
     * escapes both runCatching blocks becomes an UnknownError and is shown as a payment error.
     */
    private fun loadAll() {
        viewModelScope.launch(CoroutineExceptionHandler { _, useCase ->
            showPaymentError(ApiResult.Failure.UnknownError(useCase))
        }) {
            _progress.value = true
            loadAddresses()
            loadOptions()
            _progress.value = false
        }
    }

    private suspend fun loadAddresses() {
        // Turns a thrown exception into UnknownError, so success and failure both go through
        // handleAddressesResult.
        val result = runCatching { getAddressesUseCase() }
            .getOrElse { ApiResult.Failure.UnknownError(it) }
        handleAddressesResult(result)
    }

    private fun handleAddressesResult(result: ApiResult) {
        when (result) {
            is ApiResult.Success -> {
                _isPageLoaded.value = true
                // Unchecked cast: the success data is assumed to be the address list.
                val data = result.data as List<AddressItemDomainModel>
                Analytics.logAddressesLoaded(data.size, param.source())
                setAddressList(data)
                updateTitle()
            }

            is ApiResult.Failure -> showPaymentError(result)
        }
    }

    private suspend fun loadOptions() {
        val result = runCatching { getCashOnDeliveryOptionsUseCase() }
            .getOrElse { ApiResult.Failure.UnknownError(it) }
        // A success is ignored; only a failure reaches the screen.
        when (result) {
            is ApiResult.Success -> {}
            is ApiResult.Failure -> showPaymentError(result)
        }
    }

    private fun refreshAddresses() {
        _selectedList.value = Event(_address.addressItems())
        updateAddressValid()
        updateTitle()
    }

    private fun setAddressList(addresses: List<AddressItemDomainModel>) {
        _address.setAddressList(addresses)
        refreshAddresses()
    }

    private fun setSelectedAddress(address: SavedAddressItem) {
        _address.selectAddress(address)
        _selectedAddress.value = _address.hasSelection()
    }

    private fun showError(failure: ApiResult.Failure) {
        // The error view's retry action reruns loadAll, which reloads both addresses and options.
        _error.value = ErrorView.Model(failure) {
            loadAll()
        }
    }

    private fun showPaymentError(failure: ApiResult.Failure) {
        _progress.value = false
        // Set true on every load failure, alongside clearing progress.
        _hasAddress.value = true
        showError(failure)
    }

    private fun updateTitle() {
        // With no addresses the title is the add-address text. With a selection it is the address
        // text. Otherwise, for example two addresses and none chosen, it is the select-address
        // text.
        _pickupTitle.value = if (!_address.hasAddresses()) {
            context.getString(AppStrings.addAddressTitle)
        } else if (_address.hasSelection()) {
            context.getString(AppStrings.addressTitle)
        } else {
            context.getString(AppStrings.selectAddressTitle)
        }
    }

    private fun updatePickupLabel() {
        if (!_pickup.hasPickup()) return
        val monthName =
            context.resources.getStringArray(ArrayRes.months)[_pickup.monthIndex()]
        val dateLabel = "$monthName ${_pickup.year()}"
        // For day D, time T, month entry M and year Y, the label reads "D - T/M Y".
        _pickupLabel.value = "${_pickup.day()} - ${_pickup.time()}/$dateLabel"
    }

    private fun updateCanSubmit() {
        // True only when the page has loaded and an address is selected.
        _canSubmit.value = _isPageLoaded.value == true && _address.hasSelection()
    }

    private fun updateAddressValid() {
        _addressValid.value = _address.hasAddresses()
    }

    private fun checkSelectedAddress() {
        if (!_address.hasSelection()) return
        // Clears the slot of the previous address before the new one is requested.
        _pickup.setPickup(null)
        _selectedPickup.value = _pickup.hasPickup()
        val addressId = _address.selectedAddress()?.id
        loadPickupTime(addressId)
    }

    private fun submitPayment() {
        // Every emission of the status flow is handled, so each Success emission calls
        // submitCashOnDelivery.
        viewModelScope.launch(_exceptionHandler) {
            _paymentLoading.value = true
            runCatching {
                checkOrderStatusBeforePaymentUseCase(param.order, "code")
            }
                .onSuccess { flow ->
                    flow.collect { handleOrderStatusResult(it) }
                }
                .onFailure {
                    it.printStackTrace()
                    handleOrderStatusResult(ApiResult.Failure.UnknownError(it))
                }
            _paymentLoading.value = false
        }
    }

    /**
     * A Success proceeds to payment. Anything else shows a toast with the server message, which is
     * empty when that message is null, or a generic error.
     */
    private fun handleOrderStatusResult(result: ApiResult) {
        when (result) {
            is ApiResult.Success -> submitCashOnDelivery()

            else -> {
                val msg = when (result) {
                    is ApiResult.Failure.ServerError -> result.error?.message.orEmpty()
                    else -> context.getString(AppStrings.genericError)
                }
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun submitCashOnDelivery() {
        // Without a selected address, id 0 is sent.
        val addressId = _address.selectedAddress()?.id ?: 0
        val request = CodPaymentRequest(
            paymentId = param.order.id,
            addressId = addressId,
            isAgreedToTerms = _agreedToTerms,
            token = param.paymentToken()
        )
        // Runs in its own coroutine, apart from the status check, and sets paymentLoading for its
        // own duration.
        viewModelScope.launch(_exceptionHandler) {
            _paymentLoading.value = true
            runCatching { cashOnDeliveryPaymentUseCase(request) }
                .onSuccess(::handleCodResult)
                .onFailure {
                    it.printStackTrace()
                    handleCodResult(ApiResult.Failure.UnknownError(it))
                }
            _paymentLoading.value = false
        }
    }

    /**
     * A success posts a result built with (false, true) into _openResult. Failures show the same
     * toast text as handleOrderStatusResult.
     */
    private fun handleCodResult(result: ApiResult) {
        when (result) {
            is ApiResult.Success -> {
                _openResult.value = Event(
                    CashOnDeliveryResultParam(
                        false,
                        true
                    )
                )
            }

            else -> {
                val msg = when (result) {
                    is ApiResult.Failure.ServerError -> result.error?.message.orEmpty()
                    else -> context.getString(AppStrings.genericError)
                }
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
            }
        }
    }
}
