/*
 * Drives the cash-on-delivery checkout screen: it loads the user's addresses and the delivery
 * order on creation, tracks which address is picked, and runs the status check that leads to
 * payment. Address, result and error updates reach the view as LiveData values wrapped in Event,
 * while plain Boolean LiveData fields carry loading and button states. Address storage, the
 * address form and the map are handed to the injected SavedAddressesViewModel, whose
 * loaded-addresses callback points back here and reloads everything. Payment starts only from
 * inside the order-status flow, once it emits a success, and it sends the selected address id.
 */
package viewmodel2

import addresslist.AddressListAdapter.ListItem.Address as AddressItem
import analytics.AddressAnalytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.presentation.params.AddressFormResultParam
import app.nordavio.order.presentation.params.CashOnDeliveryParam
import app.nordavio.order.presentation.params.CashOnDeliveryResultParam
import app.nordavio.order.presentation.params.MapLocationResultParam
import app.nordavio.order.presentation.params.SavedAddressesResultParam
import app.ui.base.BaseViewModel
import app.domain.model.Resource
import app.funnel.usecase.GetFunnelVerticalStorageUseCase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.common.observable.Event
import app.common.observable.ResourceAccessor
import app.order.model.CodPaymentRequest
import store.AddressSelection
import app.common.strings.ResourceIdsPrimary
import order2.CashOnDeliveryAddressesUseCase
import order2.CashOnDeliveryOrderUseCase
import order2.CashOnDeliveryPaymentUseCase
import order2.OrderConfirmationPollUseCase

class CashOnDeliveryViewModel(
    private val param: CashOnDeliveryParam,
    private val getAddressesUseCase: CashOnDeliveryAddressesUseCase,
    private val getCashOnDeliveryOptionsUseCase: CashOnDeliveryOrderUseCase,
    private val cashOnDeliveryPaymentUseCase: CashOnDeliveryPaymentUseCase,
    private val checkOrderStatusBeforePaymentUseCase: OrderConfirmationPollUseCase,
    private val getFunnelVerticalStorageUseCase: GetFunnelVerticalStorageUseCase,
    private val resourceAccessor: ResourceAccessor,
    private val savedAddressesViewModel: SavedAddressesViewModel,
) : BaseViewModel() {

    private val _addresses = MutableLiveData<Event<List<AddressItemDomainModel>>>()
    val addresses: LiveData<Event<List<AddressItemDomainModel>>> = _addresses

    private val _result = MutableLiveData<Event<CashOnDeliveryResultParam>>()
    val result: LiveData<Event<CashOnDeliveryResultParam>> = _result

    private val _error = MutableLiveData<Event<String>>()
    val error: LiveData<Event<String>> = _error

    /**
     * Becomes true only when the address load succeeds, and nothing here sets it back to false;
     * updateSubmitEnabledState reads it.
     */
    private val _codAvailable: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Driven by fetchData only, while loadingState below is shared by the status-check and payment
     * coroutines.
     */
    val optionsLoadingState = MutableLiveData(false)
    val submitReadyState = MutableLiveData(false)
    val addressSelectedState = MutableLiveData<Boolean>(false)
    private val _hasSavedAddresses = MutableLiveData(false)
    val submitEnabledState = MutableLiveData(false)
    val loadingState = MutableLiveData(false)

    /**
     * Holds the address list, the current pick and the loadFailed flag; publishAddresses turns it
     * into what the view receives.
     */
    private val addressSelection = AddressSelection()

    /**
     * Custom getters, so each read goes straight to the shared view model's LiveData rather than
     * to a field held here.
     */
    val addressFormResult get() = savedAddressesViewModel.addressFormState

    /**
     * Carries the MapLocationParam events that the shared view model posts from
     * openMapForNewAddress.
     */
    val mapLocationResult get() = savedAddressesViewModel.savedAddresses

    /**
     * Must stay below the fields, since initializers and init blocks run in textual order and
     * fetchData writes optionsLoadingState, submitReadyState and addressSelection. The callback is
     * set before the first fetch, so any later notification from the shared view model re-runs
     * fetchData here.
     */
    init {
        savedAddressesViewModel.onSavedAddressesLoaded = {
            onSavedAddressesLoaded(it)
        }
        fetchData()
    }

    private fun fetchData() {
        val scope = viewModelScope
        // Catches what the runCatching blocks let through, such as a throw inside onCodOptions,
        // and leaves the same not-loading, submit-ready state as the failure branches.
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                optionsLoadingState.value = false
                submitReadyState.value = true
            }
        }
        scope.launch(exceptionHandler) {
            optionsLoadingState.value = true
            submitReadyState.value = false
            // Addresses load first; on success onCodOptions stores and publishes them, and on a
            // thrown error the selection is marked failed and republished.
            runCatching { getAddressesUseCase.getAddresses() }
                .onSuccess { onCodOptions(it) }
                .onFailure {
                    optionsLoadingState.value = false
                    submitReadyState.value = true
                    addressSelection.loadFailed = true
                    publishAddresses()
                }
            // Runs whether or not the addresses loaded; the returned value is not kept, and only a
            // Resource.Failure or a throw changes state.
            runCatching { getCashOnDeliveryOptionsUseCase.getCashOnDeliveryOrder() }
                .onSuccess { result ->
                    if (result is Resource.Failure) {
                        optionsLoadingState.value = false
                        submitReadyState.value = true
                    }
                }
                .onFailure {
                    optionsLoadingState.value = false
                    submitReadyState.value = true
                }
            // Cleared on every path that reaches here, including the success path where no branch
            // above resets it.
            optionsLoadingState.value = false
        }
    }

    fun onBackClicked() {
        requestBack()
    }

    fun onRetryClicked() {
        fetchData()
    }

    fun onRefresh() = onRetryClicked()

    /**
     * Converts through addressSelection rather than mapping the raw list, so the rows come from
     * the same object that holds the selection.
     */
    fun addressItems(addresses: List<AddressItemDomainModel>) = addressSelection.listItems(addresses)


    fun onMapLocationResult(result: MapLocationResultParam) {
        savedAddressesViewModel.onMapLocationResult(result)
    }

    fun onAddressFormResult(param: AddressFormResultParam) {
        savedAddressesViewModel.onAddressFormResult(param)
    }

    /**
     * The pick is stored first because publishAddresses and updateSubmitEnabledState both read
     * addressSelection.
     */
    fun onAddressSelected(address: AddressItem) {
        onAddressSelectedFromList(address)
        publishAddresses()
        updateSubmitEnabledState()
    }

    fun onEditAddress(address: AddressItemDomainModel) {
        savedAddressesViewModel.openAddressFormForEdit(address)
    }

    // The order status is checked first; payment is submitted only when that check succeeds.
    fun onCheckOrderStatus() {
        checkOrderStatus()
    }

    /**
     * Success marks COD as available, reports the address count for param.vertical and stores the
     * list; Failure takes the same path as a thrown load error.
     */
    private fun onCodOptions(result: Resource<*>) {
        when (result) {
            is Resource.Failure -> {
                optionsLoadingState.value = false
                submitReadyState.value = true
                addressSelection.loadFailed = true
                publishAddresses()
            }

            is Resource.Success<*> -> {
                _codAvailable.value = true
                // Unchecked cast: the element type is not verified at runtime, so a list of
                // another type would only fail where its elements are used.
                val addressItems = result.data as List<AddressItemDomainModel>
                AddressAnalytics.trackAddressesShown(
                    addressCount = addressItems.size,
                    vertical = param.vertical
                )
                loadSavedAddresses(addressItems)
            }
        }
    }

    /**
     * Called once per emission of the status flow; each Success starts a separate payment
     * submission, a ServerError shows its title (empty text when absent), and any other value
     * shows the generic error text.
     */
    private fun onOrderStatusResult(result: Resource<*>) {
        when (result) {
            is Resource.Success<*> -> submitOrder()
            is Resource.Failure.ServerError -> _error.value = Event(result.error?.title ?: "")
            else -> _error.value =
                Event(resourceAccessor.getString(ResourceIdsPrimary.genericError))
        }
    }

    /**
     * A success yields the result with the address selected at that moment, which is null if none
     * was picked.
     */
    private fun onCodPaymentResult(result: Resource<*>) {
        when (result) {
            is Resource.Failure.ServerError -> _error.value = Event(result.error?.title ?: "")
            is Resource.Success<*> -> _result.value = Event(
                CashOnDeliveryResultParam(
                    shouldPayOnline = false,
                    isCodPaymentSuccessful = true,
                    address = addressSelection.selectedAddress()
                )
            )

            else -> _error.value =
                Event(resourceAccessor.getString(ResourceIdsPrimary.genericError))
        }
    }

    /**
     * Reports the address count with the vertical from funnel storage, unlike trackAddressesShown
     * which uses param.vertical, then asks the shared view model to post a map request for a new
     * address.
     */
    fun onContinueClicked() {
        AddressAnalytics.trackAddressesContinued(
            addressSelection.addresses().size,
            getFunnelVerticalStorageUseCase.vertical
        )
        savedAddressesViewModel.openMapForNewAddress()
    }

    /**
     * Polls confirmation for this order with the payment type "cod" and feeds each emitted
     * Resource to onOrderStatusResult.
     */
    private fun checkOrderStatus() {
        val scope = viewModelScope
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                loadingState.value = false
            }
        }
        scope.launch(exceptionHandler) {
            loadingState.value = true
            // runCatching only guards creating the flow; errors thrown while collecting or inside
            // onOrderStatusResult bypass it and reach the exception handler, which also clears
            // loadingState.
            val result = runCatching {
                checkOrderStatusBeforePaymentUseCase.pollOrderConfirmation(
                    param.coreOrder,
                    "cod"
                )
            }
            result.fold(
                onSuccess = { flow ->
                    flow.collect(::onOrderStatusResult)
                },
                onFailure = { throwable -> throwable.printStackTrace() }
            )
            // Reached only after the flow completes, so loadingState stays true for the whole
            // poll.
            loadingState.value = false
        }
    }

    private fun submitOrder() {
        val selectedAddress = addressSelection.selectedAddress()
        // With no selection the request goes out with address id 0.
        val addressId = selectedAddress?.id ?: 0

        // anotherTime is fixed to false on this path; discountCode passes through from the screen
        // param unchanged.
        val orderRequest = CodPaymentRequest(
            orderId = param.coreOrder.coreOrderId,
            userAddressId = addressId.toInt(),
            anotherTime = false,
            discountCode = param.discountCode
        )

        val scope = viewModelScope
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                loadingState.value = false
            }
        }
        // Launched as its own coroutine, so the status-check coroutine that called submitOrder
        // does not wait for it.
        scope.launch(exceptionHandler) {
            loadingState.value = true
            // A thrown error is only printed, with no error event, while a returned failure goes
            // through onCodPaymentResult.
            val result: Result<Resource<out Any>> =
                runCatching { cashOnDeliveryPaymentUseCase.submitPayment(orderRequest) }
            result.fold(
                onSuccess = { onCodPaymentResult(it) },
                onFailure = { throwable -> throwable.printStackTrace() }
            )
            loadingState.value = false
        }
    }

    /**
     * The same list goes to the shared store and to addressSelection before it is published.
     */
    private fun loadSavedAddresses(items: List<AddressItemDomainModel>) {
        savedAddressesViewModel.storeAddresses(items)
        addressSelection.setAddresses(items)
        publishAddresses()
    }

    /**
     * Picking an address removes it from the shared saved-address store while addressSelection
     * records it as the pick.
     */
    private fun onAddressSelectedFromList(item: AddressItem) {
        savedAddressesViewModel.removeAddress(item.address)
        addressSelection.selectAddress(item)
        _hasSavedAddresses.value = addressSelection.hasAddresses()
    }

    /**
     * The result's contents are ignored; any notification reloads addresses and the order from
     * scratch.
     */
    private fun onSavedAddressesLoaded(param: SavedAddressesResultParam) {
        fetchData()
    }

    /**
     * Publishes addressSelection.displayedAddresses(), not the stored list, then refreshes
     * addressSelectedState so both reflect the same selection.
     */
    private fun publishAddresses() {
        val addresses = addressSelection.displayedAddresses()
        _addresses.value = Event(addresses)
        updateAddressSelectionStates()
    }

    private fun updateSubmitEnabledState() {
        // True only when the address load succeeded and addressSelection reports addresses; a
        // failed load keeps it false.
        submitEnabledState.value = _codAvailable.value == true && addressSelection.hasAddresses()
    }

    private fun updateAddressSelectionStates() {
        addressSelectedState.value = addressSelection.isAddressSelected()
    }

}
