/*
 * Backs a cash-on-delivery address form, holding bindable name, phone and address fields seeded
 * from the incoming param, plus loading, save and map flags for the view. On creation it prefills
 * the phone numbers from the saved account and the stored order phone, and it fetches the
 * required-field options in the background. refreshCashOnDeliveryOptions fetches those options
 * again and checks each required field. It posts the blank fields as invalid, and when none are
 * blank it hands a copy of the address to the address submitter. The contract methods addAddress
 * and updateAddress run the save or update use case, and on success they record analytics, store
 * addressFormResult and dismiss the dialog. openMapLocation sends the current values to the map,
 * and onMapLocationResult writes back the picked address and coordinate.
 */
package viewmodel2

import app.treatments.FeatureOverrides
import app.treatments.Mode
import app.usecase.GetAccountDataUseCase
import address.AddressFormContract
import analytics.AddressAnalytics as AnalyticsTracker
import android.app.Application
import androidx.databinding.Bindable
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
import app.order.model.CashOnDeliveryOptions
import app.domain.model.Resource
import app.funnel.usecase.GetFunnelVerticalStorageUseCase
import app.funnel.usecase.GetOrderPhoneNumberDataStorageUseCase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import cod.CodMode
import app.navigation.ScreenName
import app.common.observable.Event
import app.resources.ProfileEvent
import submission.AddressSubmitter
import order2.CashOnDeliveryOrderUseCase
import order2.SaveCashOnDeliveryAddressUseCase
import order2.UpdateCashOnDeliveryAddressUseCase

class AddressFormViewModel(
    private val addAddressUseCase: SaveCashOnDeliveryAddressUseCase,
    private val updateAddressUseCase: UpdateCashOnDeliveryAddressUseCase,
    private val getCashOnDeliveryOptionsUseCase: CashOnDeliveryOrderUseCase,
    private val getSavedUserUseCase: GetAccountDataUseCase,
    private val getFunnelVerticalStorageUseCase: GetFunnelVerticalStorageUseCase,
    private val param: AddressFormParam,
    private val getOrderPhoneNumberDataStorageUseCase: GetOrderPhoneNumberDataStorageUseCase,
    context: Application
) : LegacyBaseViewModel(context), AddressFormContract {

    /**
     * Fields reported by validateFields, which adds them in the order NAME, PHONE1, PHONE2,
     * ADDRESS, each at most once per check.
     */
    enum class InvalidFieldType {
        NAME, ADDRESS, PHONE1, PHONE2
    }

    /**
     * Set only by openMapLocation and exposed to the view as the read-only mapLocationEvent.
     */
    private val mutableMapLocationEvent: MutableLiveData<Event<MapLocationParam>> =
        MutableLiveData()
    val mapLocationEvent: LiveData<Event<MapLocationParam>> = mutableMapLocationEvent

    /**
     * Posted on every validation, including an empty list when no required field is blank.
     */
    private val mutableInvalidFields = MutableLiveData<Event<List<InvalidFieldType>>>()
    val invalidFields: LiveData<Event<List<InvalidFieldType>>> = mutableInvalidFields

    /**
     * Set true when a fetch, save or update starts and false when it ends; hideLoading and the
     * exception handler also reset it.
     */
    val loading = MutableLiveData(false)

    /**
     * Each field setter notifies binding with its ProfileEvent id, so values written in code, such
     * as by prefillPhoneNumber or a map result, also reach the view.
     */
    @Bindable
    var name: String = param.address.fullName
        set(value) {
            field = value
            notifyPropertyChanged(ProfileEvent.name)
        }

    @Bindable
    var phone1 = param.address.firstPhoneNumber
        set(value) {
            field = value
            notifyPropertyChanged(ProfileEvent.phone1)
        }

    @Bindable
    var phone2: String = param.address.secondPhoneNumber
        set(value) {
            field = value
            notifyPropertyChanged(ProfileEvent.phone2)
        }

    @Bindable
    var address: String = param.address.address
        set(value) {
            field = value
            notifyPropertyChanged(ProfileEvent.address)
        }
    /**
     * Both flags change only through setSaveEnabled and setMapEnabled; nothing in this class reads
     * them.
     */
    val saveEnabled = MutableLiveData(false)
    val mapEnabled = MutableLiveData(false)

    /**
     * Replaced only by a successful map result; when it is null, address copies fall back to the
     * param's coordinate.
     */
    private var coordinate: CoordinateDomainModel? = param.address.coordinate

    /**
     * Called only from submitValidatedAddress, after every required field has passed.
     */
    private val addressSubmitter = AddressSubmitter(this, param.codMode)
    /**
     * Attached to the coroutines launched in init, addAddress and updateAddress;
     * prefillPhoneNumber and refreshCashOnDeliveryOptions launch without it.
     */
    private val exceptionHandler: CoroutineExceptionHandler = ExceptionHandler()

    /**
     * Holds the unchanged param address with false until a save or update succeeds, then holds the
     * returned address with true.
     */
    var addressFormResult = AddressFormResultParam(param.address, false, param.codMode)

    /**
     * Defaults used until the init fetch succeeds; each validateFields call also overwrites it.
     */
    var validationState: CashOnDeliveryOptions =
        CashOnDeliveryOptions(false, true, true, true)

    init {
        // The funnel vertical is given to analytics before the prefill and options fetch are
        // launched.
        AnalyticsTracker.setFunnelVerticalStorage(getFunnelVerticalStorageUseCase())
        prefillPhoneNumber()
        // Failures are swallowed by runCatching and any result other than Success is ignored, so
        // the form opens without waiting for or depending on this call.
        viewModelScope.launch(exceptionHandler) {
            val result = runCatching {
                getCashOnDeliveryOptionsUseCase.getCashOnDeliveryOrder()
            }
            result.getOrNull()?.let { options ->
                if (options is Resource.Success) {
                    validationState = options.data
                }
            }
        }
    }

    /**
     * Both values are read inside one coroutine, so the fields change asynchronously after the
     * form has opened.
     */
    private fun prefillPhoneNumber() {
        viewModelScope.launch {
            val savedUserInfo = getSavedUserUseCase()
            val storedPhoneNumber = getOrderPhoneNumberDataStorageUseCase()

            // With no account phone this is an empty string, so the else branch leaves a blank
            // phone1 blank.
            val savedUserPhoneNumber = savedUserInfo?.phoneNumber?.fullNumber.orEmpty()
            // When the panel is shown for a new address, prefer the account's number and keep the stored one as second
            if (FeatureOverrides.PanelVisibility == Mode.PanelVisibility.ShownPanel &&
                param.codMode == CodMode.ADD
            ) {
                // For example, with account number A and stored number B, phone1 becomes A and
                // phone2 becomes B; with no account number, phone1 becomes B and phone2 is
                // cleared.
                if (!savedUserPhoneNumber.isBlank()) {
                    phone1 = savedUserPhoneNumber
                    phone2 = storedPhoneNumber?.fullNumber.orEmpty()
                } else {
                    phone1 = storedPhoneNumber?.fullNumber.orEmpty()
                    phone2 = ""
                }
            } else {
                // Outside the panel/add case the account number only fills an empty first phone,
                // while phone2 always comes from the address being edited.
                if (phone1.isBlank()) phone1 = savedUserPhoneNumber
                phone2 = param.address.secondPhoneNumber
            }
        }
    }

    /**
     * Resource variants other than Success and Failure are ignored here; the caller resets loading
     * afterwards in every case.
     */
    private fun handleAddressResult(addressResult: Resource<AddressItemDomainModel>) {
        if (addressResult is Resource.Success) {
            AnalyticsTracker
                .trackAddressSaved(param.codMode, getFunnelVerticalStorageUseCase())
            addressFormResult =
                AddressFormResultParam(addressResult.data, true, param.codMode)
            dismissAddressForm()
        } else if (addressResult is Resource.Failure) {
            hideLoading()
        }
    }

    /**
     * Only a Success response continues to validation, and any other variant is dropped without
     * posting field errors.
     */
    private fun handleValidatedResult(validatedResult: Resource<CashOnDeliveryOptions>) {
        when (validatedResult) {
            is Resource.Success -> submitValidatedAddress(validatedResult)
            else -> Unit
        }
    }

    /**
     * The current field values are copied over param.address, so any property not edited in the
     * form keeps its incoming value.
     */
    private fun submitValidatedAddress(validatedResult: Resource.Success<CashOnDeliveryOptions>) {
        val isAddressValidated = validateFields(validatedResult.data)
        if (isAddressValidated) {
            addressSubmitter.submit(
                param.address.copy(
                    fullName = name,
                    firstPhoneNumber = phone1,
                    secondPhoneNumber = phone2,
                    address = address,
                    coordinate = coordinate ?: param.address.coordinate
                )
            )
        }
    }

    override fun hideLoading() {
        loading.value = false
    }

    /**
     * For example, if the options require the name and the first phone, a name of spaces and an
     * empty phone1 give [NAME, PHONE1]. The method then returns false, and nothing is submitted.
     */
    private fun validateFields(validatedResponse: CashOnDeliveryOptions): Boolean {
        validationState = validatedResponse
        val invalidFields = mutableListOf<InvalidFieldType>()

        if (validatedResponse.fullNameRequired && name.isBlank()) {
            invalidFields.add(InvalidFieldType.NAME)
        }
        if (validatedResponse.firstPhoneRequired && phone1.isBlank()) {
            invalidFields.add(InvalidFieldType.PHONE1)
        }
        if (validatedResponse.secondPhoneRequired && phone2.isBlank()) {
            invalidFields.add(InvalidFieldType.PHONE2)
        }
        if (validatedResponse.addressRequired && address.isBlank()) {
            invalidFields.add(InvalidFieldType.ADDRESS)
        }

        mutableInvalidFields.value = Event(invalidFields)
        return invalidFields.isEmpty()
    }

    /**
     * Posts the form's screen tag through the base class; it is called after a successful save or
     * update.
     */
    fun dismissAddressForm() {
        postDialogTag(ScreenName.ADDRESS_FORM)
    }

    fun setSaveEnabled(isEnabled: Boolean) {
        saveEnabled.value = isEnabled
    }

    /**
     * runCatching catches a throw from saveAddress, so that path resets loading here rather than
     * through the exception handler.
     */
    override fun addAddress(request: AddressItemRequestDomainModel) {
        viewModelScope.launch(exceptionHandler) {
            loading.value = true
            val result = runCatching {
                addAddressUseCase.saveAddress(request)
            }
            result.getOrNull()?.let { addressResult ->
                handleAddressResult(addressResult)
            }
            // A thrown save leaves getOrNull null, so handleAddressResult is skipped and loading
            // is cleared here.
            if (result.isFailure) {
                hideLoading()
            }
            loading.value = false
        }
    }

    /**
     * Without a successful result that carries details, the form keeps its current address and
     * coordinate.
     */
    fun onMapLocationResult(result: MapLocationResultParam) {
        val addressDetails = result.addressDetail
        if (result.isSuccessful && addressDetails != null) {
            address = addressDetails.address
            coordinate = addressDetails.coordinate
        }
    }

    /**
     * Sends the values currently typed, not the original param, with the mode and the fixed
     * request key string.
     */
    fun openMapLocation() {
        mutableMapLocationEvent.value = Event(
            MapLocationParam(
                param.address.copy(
                    fullName = name,
                    firstPhoneNumber = phone1,
                    secondPhoneNumber = phone2,
                    address = address,
                    coordinate = coordinate ?: param.address.coordinate
                ), param.codMode, "REQUEST_EDIT_LOCATION"
            )
        )
    }

    fun setMapEnabled(isEnabled: Boolean) {
        mapEnabled.value = isEnabled
    }

    /**
     * Mirrors addAddress, calling the update use case instead and handling the result the same
     * way.
     */
    override fun updateAddress(request: AddressItemRequestDomainModel) {
        viewModelScope.launch(exceptionHandler) {
            loading.value = true
            val result = runCatching {
                updateAddressUseCase.updateAddress(request)
            }
            result.getOrNull()?.let { addressResult ->
                handleAddressResult(addressResult)
            }
            if (result.isFailure) {
                hideLoading()
            }
            loading.value = false
        }
    }

    /**
     * Only a Success response leads to validation and submit. A thrown exception or any other
     * result just ends loading with no field errors posted.
     */
    fun refreshCashOnDeliveryOptions() {
        // The fetch is wrapped in runCatching, but a throw from validation or submit has no
        // exception handler in this launch.
        viewModelScope.launch {
            loading.value = true
            val result = runCatching {
                getCashOnDeliveryOptionsUseCase.getCashOnDeliveryOrder()
            }
            result.getOrNull()?.let { validatedResult ->
                handleValidatedResult(validatedResult)
            }
            loading.value = false
        }
    }

    /**
     * Declared inner so it can call hideLoading on this view model; it only clears loading and
     * drops the exception.
     */
    private inner class ExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            hideLoading()
        }
    }
}
