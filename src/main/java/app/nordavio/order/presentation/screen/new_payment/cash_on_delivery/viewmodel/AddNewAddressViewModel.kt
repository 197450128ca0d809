/*
 * Backs the form for adding or editing a cash-on-delivery address: it holds the edited name,
 * phones, address text and coordinate, and exposes them to the UI through setters, getters and
 * LiveData. Saving starts in refreshCashOnDeliveryOptions. That fetches the current validation
 * options, validates the fields in validateFields and, when they pass, hands a copy of the passed
 * address to AddressFormSubmitter. The submitter reaches the addAddress or updateAddress
 * overrides. A successful response is stored as the form result and closes the form. loadingState
 * is raised while a request runs and lowered when it ends or fails.
 */
package app.nordavio.order.presentation.screen.new_payment.cash_on_delivery.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.domain.model.AddressItemRequestDomainModel
import app.nordavio.order.domain.model.CoordinateDomainModel
import app.nordavio.order.presentation.params.AddressFormParam
import app.nordavio.order.presentation.params.AddressFormResultParam
import app.nordavio.order.presentation.params.MapLocationParam
import app.nordavio.order.presentation.params.MapLocationResultParam
import c5.GetFunnelVerticalStorageUseCase
import app.domain.model.Resource as ApiResult
import app.usecase.GetAccountDataUseCase as GetSavedUserUseCase
import app.common.observable.Event
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.navigation.Destination
import ld.AddressAnalytics
import md.AddressFormListener
import r2.FieldChange
import uc.ValidationOptions
import wc.AddAddressUseCase
import wc.GetCashOnDeliveryOptionsUseCase
import wc.UpdateAddressUseCase
import zc.AddressFormSubmitter

class AddNewAddressViewModel(
    private val addAddressUseCase: AddAddressUseCase,
    private val updateAddressUseCase: UpdateAddressUseCase,
    private val getCashOnDeliveryOptionsUseCase: GetCashOnDeliveryOptionsUseCase,
    private val getSavedUserUseCase: GetSavedUserUseCase,
    private val getFunnelVerticalStorageUseCase: GetFunnelVerticalStorageUseCase,
    private val addressFormParam: AddressFormParam,
    context: Application,
) : LegacyBaseViewModel(context), AddressFormListener {
    /**
     * Fields reported to the UI when they are required by the current validation options but are
     * blank.
     */
    enum class RequiredField {
        NAME,
        ADDRESS,
        PHONE1,
        PHONE2,
    }

    private val _mapLocationEvent = MutableLiveData<Event<MapLocationParam>>()
    val mapLocationEvent: LiveData<Event<MapLocationParam>> = _mapLocationEvent

    private val _requiredFields = MutableLiveData<Event<List<RequiredField>>>()
    val requiredFields: LiveData<Event<List<RequiredField>>> = _requiredFields

    val loadingState = MutableLiveData(false)
    /**
     * The editable values start from the passed address. The setters change them, and they are
     * merged back into a copy of that address on submit or map request.
     */
    private var name: String = addressFormParam.address.firstName
    private var phone1: String = addressFormParam.address.phone1
    private var phone2: String = addressFormParam.address.phone2
    private var address: String = addressFormParam.address.address

    /**
     * Defaults to the unchanged input address with isUpdate false, so closing without saving
     * reports no change. It is replaced only after a successful add or update.
     */
    private var formResult: AddressFormResultParam =
        AddressFormResultParam(addressFormParam.address, false, addressFormParam.mode)

    val saveEnabled = MutableLiveData(false)

    val mapEnabled = MutableLiveData(false)

    private var coordinate: CoordinateDomainModel = addressFormParam.address.coordinate
    /**
     * Used until the server options arrive, and overwritten again on every validation.
     */
    private var validationOptions: ValidationOptions = ValidationOptions(true, true, false, true)
    /**
     * The submitter gets this view model as its AddressFormListener, whose addAddress and
     * updateAddress overrides run the actual requests.
     */
    private val addressSubmitter = AddressFormSubmitter(this, addressFormParam.mode)
    /**
     * Any exception escaping a coroutine launched with this handler only turns the loading flag
     * off.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> onRequestFailed() }

    init {
        AddressAnalytics.trackAddNewAddressViewed(getFunnelVerticalStorageUseCase.invoke())
        // Prefills an empty phone1 with the saved user's number. Otherwise phone1 keeps the passed
        // address's value or what has been typed.
        viewModelScope.launch {
            val savedNumber = getSavedUserUseCase.invoke()?.phone?.number
            if (phone1.isBlank() && savedNumber != null) {
                setPhone1(savedNumber)
            }
        }
        // The first options fetch only stores the validation options. Thrown errors are absorbed
        // by runCatching, and non-Success results are ignored.
        viewModelScope.launch(exceptionHandler) {
            runCatching {
                getCashOnDeliveryOptionsUseCase.invoke()
            }.let { response ->
                response.getOrNull()?.let { result ->
                    if (result is ApiResult.Success<*>) {
                        setValidationOptions(result.data as ValidationOptions)
                    }
                }
            }
        }
    }

    /**
     * Handles responses from both add and update. On success the returned address becomes the form
     * result with isUpdate true and the form is dismissed. On Failure only loading is cleared, and
     * any other result type does nothing.
     */
    private fun handleAddResult(result: ApiResult<*>) {
        if (result is ApiResult.Success<*>) {
            AddressAnalytics.trackAddressSaved(addressFormParam.mode, getFunnelVerticalStorageUseCase.invoke())
            formResult = AddressFormResultParam(
                address = result.data as AddressItemDomainModel,
                isUpdate = true,
                mode = addressFormParam.mode,
            )
            closeAddressForm()
        } else if (result is ApiResult.Failure<*>) {
            onRequestFailed()
        }
    }

    /**
     * Receives the options response from refreshCashOnDeliveryOptions. Only a Success continues to
     * validation and submission, and any other result ends the save attempt silently.
     */
    private fun handleUpdateResult(result: ApiResult<*>) {
        if (result is ApiResult.Success<*>) {
            saveIfValid(result)
        }
    }

    private fun onRequestFailed() {
        loadingState.value = false
    }

    /**
     * Validates against the freshly fetched options, not the stored ones. The submitted copy keeps
     * every property of the passed address other than the five edited fields.
     */
    private fun saveIfValid(result: ApiResult.Success<*>) {
        if (validateFields(result.data as ValidationOptions)) {
            addressSubmitter.submit(
                addressFormParam.address.copy(
                    firstName = name,
                    phone1 = phone1,
                    phone2 = phone2,
                    address = address,
                    coordinate = coordinate,
                ),
            )
        }
    }

    /**
     * Every rule is checked rather than stopping at the first miss, so all missing fields are
     * reported together. For example, if name and phone1 are required, with name blank and phone1
     * "123", the list is [NAME] and the result is false. The event is posted even when the list is
     * empty, so the UI can clear earlier markers.
     */
    private fun validateFields(validationOptions: ValidationOptions): Boolean {
        this.validationOptions = validationOptions
        var isValid = true
        val requiredFields = mutableListOf<RequiredField>()

        if (validationOptions.isNameRequired && name.isBlank()) {
            requiredFields.add(RequiredField.NAME)
            isValid = false
        }
        if (validationOptions.isPhone1Required && phone1.isBlank()) {
            requiredFields.add(RequiredField.PHONE1)
            isValid = false
        }
        if (validationOptions.isPhone2Required && phone2.isBlank()) {
            requiredFields.add(RequiredField.PHONE2)
            isValid = false
        }
        if (validationOptions.isAddressRequired && address.isBlank()) {
            requiredFields.add(RequiredField.ADDRESS)
            isValid = false
        }
        _requiredFields.value = Event(requiredFields)
        return isValid
    }

    fun closeAddressForm() {
        dismiss(Destination.ADDRESS_FORM)
    }

    fun setSaveEnabled(value: Boolean) {
        saveEnabled.value = value
    }

    /**
     * runCatching turns a thrown error into a failure, which clears loading. Loading is then set
     * false in every case, including after a successful close.
     */
    override fun addAddress(request: AddressItemRequestDomainModel) {
        viewModelScope.launch(exceptionHandler) {
            loadingState.value = true
            runCatching {
                addAddressUseCase.invoke(request)
            }.let { result ->
                if (result.isSuccess) result.getOrNull()?.let { handleAddResult(it) }
                if (result.isFailure) onRequestFailed()
                loadingState.value = false
            }
        }
    }

    /**
     * Only the address text and coordinate come from the map, and name and phones stay as edited.
     * A failed result or a missing location leaves everything unchanged.
     */
    fun onMapLocationResult(result: MapLocationResultParam) {
        val location = result.address
        if (result.isSuccess && location != null) {
            setAddress(location.address)
            coordinate = location.coordinate
        }
    }

    /**
     * Sends the current edited state rather than the original address, so the map screen starts
     * from what the user has typed.
     */
    fun requestMapLocation() {
        _mapLocationEvent.value = Event(
            MapLocationParam(
                address = addressFormParam.address
                    .copy(
                        firstName = name,
                        phone1 = phone1,
                        phone2 = phone2,
                        address = address,
                        coordinate = coordinate,
                    ),
                mode = addressFormParam.mode,
                action = "REQUEST_EDIT_LOCATION",
            ),
        )
    }

    fun setMapEnabled(value: Boolean) {
        mapEnabled.value = value
    }

    /**
     * Same flow as addAddress, but with the update use case. The result also goes through
     * handleAddResult, so a successful update likewise closes the form with isUpdate true.
     */
    override fun updateAddress(request: AddressItemRequestDomainModel) {
        viewModelScope.launch(exceptionHandler) {
            loadingState.value = true
            runCatching {
                updateAddressUseCase.invoke(request)
            }.let { result ->
                if (result.isSuccess) result.getOrNull()?.let { handleAddResult(it) }
                if (result.isFailure) onRequestFailed()
                loadingState.value = false
            }
        }
    }

    /**
     * The field setters notify the binding layer through FieldChange so that bound views refresh.
     */
    fun setName(value: String) {
        name = value
        notifyPropertyChanged(FieldChange.name)
    }

    fun setValidationOptions(value: ValidationOptions) {
        validationOptions = value
    }

    fun setPhone1(value: String) {
        phone1 = value
        notifyPropertyChanged(FieldChange.phone1)
    }

    fun setAddress(value: String) {
        address = value
        notifyPropertyChanged(FieldChange.address)
    }

    fun getAddress(): String {
        return address
    }

    fun setPhone2(value: String) {
        phone2 = value
        notifyPropertyChanged(FieldChange.phone2)
    }

    /**
     * Read by the caller after the form is dismissed to learn what was saved.
     */
    fun getFormResult() = formResult

    fun getName(): String {
        return name
    }

    fun getPhone1(): String {
        return phone1
    }

    fun getPhone2(): String {
        return phone2
    }

    /**
     * Entry point of saving. It fetches options, then handleUpdateResult, then saveIfValid,
     * validateFields and the submitter. No exception handler is attached; runCatching absorbs
     * errors, and loading is cleared afterward whatever the outcome.
     */
    fun refreshCashOnDeliveryOptions() {
        viewModelScope.launch {
            loadingState.value = true
            runCatching {
                getCashOnDeliveryOptionsUseCase.invoke()
            }.let { result ->
                if (result.isSuccess) result.getOrNull()?.let { handleUpdateResult(it) }
                loadingState.value = false
            }
        }
    }
}
