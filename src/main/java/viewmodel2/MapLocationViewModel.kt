/*
 * Drives a screen for picking a point on a map, whose starting selection comes from the passed
 * address. Each onMapMoved call launches a lookup that saves the coordinate through the use case.
 * On a Success result it logs analytics with the current selected index and map readiness, stores
 * the returned address and coordinates in the selection state, and dismisses the screen. loading
 * and notLoading are kept as opposite flags around every lookup. getResult reports the stored
 * address, whether the selection state holds a coordinate, and the cod mode.
 */
package viewmodel2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.order.domain.model.CoordinateDomainModel
import app.nordavio.order.presentation.params.MapLocationParam
import app.nordavio.order.presentation.params.MapLocationResultParam
import com.google.android.gms.maps.model.LatLng
import app.common.observable.Event
import app.funnel.usecase.GetFunnelVerticalStorageUseCase
import order2.CashOnDeliveryCoordinateUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import location.SelectedLocationState
import app.domain.model.Resource
import app.navigation.ScreenName
import tracking.MapLocationAnalytics

class MapLocationViewModel(
    private val param: MapLocationParam,
    private val getAddressByPointUseCase: CashOnDeliveryCoordinateUseCase,
    private val getFunnelVerticalStorageUseCase: GetFunnelVerticalStorageUseCase,
    context: Application
) : LegacyBaseViewModel(context) {
    /**
     * Only passed into the selection analytics; set from outside through setMapReady.
     */
    private var isMapReady = false
    /**
     * Like isMapReady, it is read only by the selection analytics.
     */
    private var selectedIndex = 0

    /**
     * Writable backing for location; each emitClickEvent call posts a fresh Event wrapper.
     */
    private val mutableLocation = MutableLiveData<Event<Unit>>()
    private val location: LiveData<Event<Unit>> = mutableLocation
    private val notLoading = MutableLiveData(false)
    private val loading = MutableLiveData(false)
    private val locationSelection = SelectedLocationState(param.address)

    init {
        MapLocationAnalytics.trackScreenOpened(param.codMode)
    }

    /**
     * Shared by the non-success branch, the runCatching failure and the coroutine handler; it
     * leaves the flags in the idle state.
     */
    private fun handleLoadFailure() {
        loading.value = false
        notLoading.value = true
    }

    private fun onAddressResult(latitude: Double, longitude: Double, result: Resource<*>) {
        when (result) {
            is Resource.Success<*> -> onAddressSuccess(latitude, longitude, result)
            else -> handleLoadFailure()
        }
    }

    private fun onAddressSuccess(latitude: Double, longitude: Double, result: Resource.Success<*>) {
        MapLocationAnalytics.trackLocationSelected(param.codMode, selectedIndex, CoordinateDomainModel(latitude, longitude), isMapReady, getFunnelVerticalStorageUseCase())
        // The success data is taken as the address text, and a null payload is stored as a null
        // address.
        saveSelectedLocation(latitude, longitude, result.data as String?)
        // Dismissal comes right after saving, so a getResult call made afterwards sees the new
        // address.
        navigateToLocationSelection()
    }

    fun navigateToLocationSelection() {dismiss(ScreenName.SELECT_LOCATION_ON_MAP)}

    fun getNotLoading(): MutableLiveData<Boolean> {
        return notLoading
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun getLoading(): MutableLiveData<Boolean> {
        return loading
    }

    fun getSelectedLatLng(): LatLng {
        return locationSelection.latLng
    }
    fun getLocationLiveData(): LiveData<Event<kotlin.Unit>> {
        return location
    }

    val title: String
        get() = param.request

    fun getResult(): MapLocationResultParam {
        return MapLocationResultParam(
            locationSelection.address,
            locationSelection.coordinate != null,
            param.codMode
        )
    }

    fun emitClickEvent() {
        mutableLocation.value = Event(kotlin.Unit)
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    fun onMapMoved(latitude: Double, longitude: Double) {
        fetchAddress(latitude, longitude)
    }

    fun setMapReady(ready: Boolean) {
        isMapReady = ready
    }

    private fun saveSelectedLocation(latitude: Double, longitude: Double, address: String?) {
        locationSelection.update(latitude, longitude, address)
    }

    private fun fetchAddress(latitude: Double, longitude: Double) {
        // Catches exceptions that escape the launch body, such as ones thrown inside onSuccess,
        // which runCatching does not cover.
        val handler = CoroutineExceptionHandler { _, _ ->
            handleLoadFailure()
        }
        viewModelScope.launch(handler) {
            // The flags start as opposites; every path below ends with loading false and
            // notLoading true.
            loading.setValue(true)
            notLoading.setValue(false)
            // Only building the model and saveCoordinate are guarded here; the returned Resource
            // is passed to onAddressResult.
            runCatching {
                val coordinates = CoordinateDomainModel(latitude, longitude)
                getAddressByPointUseCase.saveCoordinate(coordinates)
            }.onSuccess { result ->
                onAddressResult(latitude, longitude, result)
            }.onFailure {
                handleLoadFailure()
            }
            // Runs after either branch, so on failure it reassigns the same idle values that
            // handleLoadFailure already set.
            loading.setValue(false)
            notLoading.setValue(true)
        }
    }
}
