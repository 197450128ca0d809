/*
 * Backs a map screen where the user picks a point. Each map move starts an address lookup for that
 * point, and only a successful lookup is reported to analytics, written into the map state and
 * followed by navigation. The fetchingAddress and submitting flags are set true when a lookup
 * starts and false when it ends, whether it succeeds, returns a non-Success resource or throws.
 * The map state is seeded with the param's initial location, and buildResultParam reads its
 * coordinates back together with the param's source.
 */
package app.nordavio.order.presentation.screen.new_payment.cash_on_delivery.viewmodel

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
import funnel.GetFunnelVerticalStorageUseCase
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import locationanalytics.AnalyticsTracker
import maps.MapState
import app.navigation.Destination
import app.domain.model.Resource as ApiResult
import usecase.GetAddressByPointUseCase

class SelectLocationOnMapViewModel(
    private val param: MapLocationParam,
    private val getAddressByPointUseCase: GetAddressByPointUseCase,
    private val getFunnelVerticalStorageUseCase: GetFunnelVerticalStorageUseCase,
    context: Application,
) : LegacyBaseViewModel(context) {

    /**
     * Posted by emitDismiss; the public LiveData view keeps the mutable source private to this
     * class.
     */
    private val navigationEventSource = MutableLiveData<Event<Unit>>()
    val navigationEvents: LiveData<Event<Unit>> = navigationEventSource

    /**
     * These are read only when a successful lookup is tracked, so the values held at that moment
     * are the ones reported.
     */
    var selectedPosition = 0
    var locationChanged = false

    private val fetchingAddress = MutableLiveData(false)
    private val submitting = MutableLiveData(false)
    /**
     * Holds the last resolved point and address; it is updated only by saveLocationAddress after a
     * Success result.
     */
    private val mapState = MapState(
        initialLatLng = param.initialLocation,
    )

    init {
        AnalyticsTracker.trackScreenOpened(
            source = param.source,
        )
    }

    fun onMapMoved(
        latitude: Double,
        longitude: Double,
    ) {
        fetchAddressForPoint(
            latitude,
            longitude,
        )
    }

    private fun saveLocationAddress(
        latitude: Double,
        longitude: Double,
        address: String,
    ) {
        mapState.update(
            latitude = latitude,
            longitude = longitude,
            address = address,
        )
    }

    fun navigateToSelectLocation() {
        navigate(Destination.SELECT_LOCATION_ON_MAP)
    }

    fun emitDismiss() {
        navigationEventSource.postValue(Event(Unit))
    }

    fun getFetchingAddress(): MutableLiveData<Boolean> = fetchingAddress

    fun getSubmitting(): MutableLiveData<Boolean> = submitting

    fun getMapLatLng(): LatLng = mapState.toLatLng()

    fun getAddressTitle(): String = param.title

    fun buildResultParam(): MapLocationResultParam =
        MapLocationResultParam(
            lat = mapState.currentLat,
            lng = mapState.currentLng,
            source = param.source,
        )

    private fun fetchAddressForPoint(
        latitude: Double,
        longitude: Double,
    ) {
        // errorHandler covers exceptions outside runCatching, such as those thrown from tracking
        // or navigation in onLocationSelected, and clears both flags for them.
        viewModelScope.launch(errorHandler()) {
            onAddressRequested()
            // A thrown use-case exception becomes a failure result here, so the code below still
            // runs and resets the flags.
            val result = runCatching {
                getAddressByPointUseCase.execute(
                    param = CoordinateDomainModel(
                        latitude = latitude,
                        longitude = longitude,
                    )
                )
            }
            // A call that does not throw can still return a non-Success resource; onToMinimum
            // decides between those cases.
            if (result.isSuccess) {
                onToMinimum(latitude, longitude, result.getOrThrow())
            }
            if (result.isFailure) {
                onAddressFailed()
            }
            // This runs after both branches, so the flags end false after a success as well as
            // after a failure.
            onAddressReceived()
        }
    }

    /**
     * Only ApiResult.Success leads to tracking, saving and navigating; any other resource kind
     * clears the flags in the same way as a thrown error.
     */
    private fun onToMinimum(
        latitude: Double,
        longitude: Double,
        result: ApiResult<String>,
    ) = when (result) {
        is ApiResult.Success -> onLocationSelected(latitude, longitude, result)
        else -> onAddressFailed()
    }

    private fun onLocationSelected(
        latitude: Double,
        longitude: Double,
        result: ApiResult.Success<String>,
    ) {
        // The point is reported with the current selectedPosition and locationChanged values
        // before the map state changes.
        AnalyticsTracker.trackLocationSelected(
            source = param.source,
            selectedPositionType = selectedPosition,
            latLng = CoordinateDomainModel(
                latitude = latitude,
                longitude = longitude
            ),
            changedPosition = locationChanged,
            funnelVertical = getFunnelVerticalStorageUseCase.isFunnelVertical(),
        )
        saveLocationAddress(
            latitude = latitude,
            longitude = longitude,
            address = result.data,
        )
        navigateToSelectLocation()
    }

    private fun onAddressRequested() {
        submitting.postValue(true)
        fetchingAddress.postValue(true)
    }

    private fun onAddressReceived() {
        submitting.postValue(false)
        fetchingAddress.postValue(false)
    }

    private fun onAddressFailed() {
        submitting.postValue(false)
        fetchingAddress.postValue(false)
    }

    /**
     * This handler is attached to each lookup coroutine, so an uncaught exception resets the
     * progress flags instead of leaving them true.
     */
    private fun errorHandler() = CoroutineExceptionHandler { _, _ ->
        onAddressFailed()
    }
}
