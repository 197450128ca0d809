/*
 * Shows a bottom sheet with a Google map for picking a delivery location, seeded from a
 * MapLocationParam. Once the map is ready, the camera jumps to the view model's selected point.
 * The locate button checks permissions and location services before centring on the device. Each
 * touch on the overlay bumps the view model's selection index, and each location event reports the
 * camera centre back to it. When the sheet is destroyed, the view model's result is published
 * under the view model's title as the request key.
 */
package addresslist

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.nordavio.order.presentation.params.MapLocationParam
import app.ui.base.LegacyBaseBottomSheetDialogFragment
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import app.common.observable.EventObserver
import app.nordavio.databinding.BottomSheetBaseBinding2 as BottomSheetBaseBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import orderui.R
import viewmodel2.MapLocationViewModel
import app.nordavio.android.BR

class MapLocationFragment() : LegacyBaseBottomSheetDialogFragment<BottomSheetBaseBinding>() {
    /**
     * This uses the same lazy, argument-driven creation as the list screen, keyed by
     * "EXTRA_LOCATION_PARAM_KEY".
     */
    private val mapViewModel: MapLocationViewModel by viewModel(parameters = {
        val bundle = requireArguments()
        parametersOf(
            if (VERSION.SDK_INT >= VERSION_CODES.TIRAMISU) bundle.getParcelable(
                "EXTRA_LOCATION_PARAM_KEY", MapLocationParam::class.java
            ) else bundle.getParcelable<MapLocationParam>("EXTRA_LOCATION_PARAM_KEY")
        )
    })

    /**
     * It stays null until getMapAsync calls back, and every use goes through ?., so earlier calls
     * do nothing.
     */
    private var map: GoogleMap? = null
    private var locationClient: FusedLocationProviderClient? = null
    /**
     * This keeps the view found inside the map fragment after it is hidden.
     */
    private var myLocationView: View? = null

    companion object {
        fun newInstance(param: MapLocationParam) = MapLocationFragment().apply {
            arguments = bundleOf("EXTRA_LOCATION_PARAM_KEY" to param)
        }
    }

    private val mapReadyCallback = OnMapReadyCallback { googleMap ->
        onMapReady(googleMap)
    }

    /**
     * The camera moves without animation to the view model's point at zoom 12.
     */
    private fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                /* latLng*/ mapViewModel.getSelectedLatLng(), /* zoom level */ 12f

            )
        )
    }

    /**
     * Both coarse and fine must be granted, so a user who allows only coarse location gets the
     * permission request again.
     */
    private val locationPermissionGranted: Boolean
        private get() = (ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED)

    /**
     * The lint check is suppressed because locationPermissionGranted is tested before any location
     * API is touched.
     */
    @SuppressLint("MissingPermission")
    private fun centerOnUserLocation() {
        if (locationPermissionGranted) {
            if (isLocationEnabled()) {
                // The my-location layer is enabled before map.myLocation is read.
                map?.isMyLocationEnabled = true
                val mapFragment =
                    childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
                // hide the map's own view with id 2 inside the map fragment
                myLocationView = mapFragment?.view?.findViewById<View>(2)
                myLocationView?.setVisibility(View.GONE)
                // With a fix from the map, the camera animates to zoom 16 and the map is marked
                // ready. The fallback branch below only moves the camera and does not call
                // setMapReady.
                val location = map?.myLocation
                if (location != null) {
                    map?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(location.latitude, location.longitude), /* zoom */ 16f
                        )
                    )
                    mapViewModel.setMapReady(true)
                } else {
                    // try to get future location
                    locationClient?.getCurrentLocation(Priority.PRIORITY_HIGH_ACCURACY, null)
                        ?.addOnSuccessListener { location ->
                            if (location != null) map?.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(location.latitude, location.longitude), 16f
                                )
                            )
                        }


                }

                // notLoading is set right after the request starts, not when a fix arrives.
                mapViewModel.getNotLoading().value = true
            } else {
                // Nothing in this class retries centring after the settings screen closes, so the
                // user must tap locate again.
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        } else {
            // The request goes through the activity, so its outcome is delivered to the activity
            // and not handled here.
            requestLocationPermission()
        }
    }

    /**
     * Either the GPS or the network provider being enabled counts as location being on.
     */
    private fun isLocationEnabled(): Boolean {
        val locationManager =
            requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )
    }


    private fun onLocateButtonClick(view: View?) {
        centerOnUserLocation()
    }


    /**
     * Each ACTION_DOWN raises the index by one, for example from 3 to 4, and installs a
     * camera-idle listener that replaces any earlier one. Returning false leaves the event
     * unconsumed by this listener.
     */
    private fun onMapTouch(v: View, e: MotionEvent): Boolean {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mapViewModel.setSelectedIndex(mapViewModel.getSelectedIndex() + 1)
            map?.setOnCameraIdleListener {
                onCameraIdle()
            }
        }
        return false
    }

    /**
     * This runs each time the camera settles after a touch has installed the listener.
     */
    private fun onCameraIdle() {
        mapViewModel.getNotLoading().value = true
    }

    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            requireActivity(),
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
            ),  /* requestCode = */
            42
        )
    }


    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // If R.id.map is not in the child fragment manager, getMapAsync is never called and map
        // stays null.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(mapReadyCallback)
        binding.fabAction.setOnClickListener {
            onLocateButtonClick(it)
        }
        binding.overlayView.setOnTouchListener { v, event ->
            onMapTouch(v, event)
        }
    }

    override fun getViewModel(): MapLocationViewModel {
        return this@MapLocationFragment.mapViewModel
    }

    override fun observeEvents() {
        super.observeEvents()
        // Each event sends the current camera centre to onMapMoved. It is skipped while map is
        // still null.
        mapViewModel.getLocationLiveData().observe(viewLifecycleOwner, EventObserver {
            map?.let {
                mapViewModel.onMapMoved(
                    it.cameraPosition.target.latitude, it.cameraPosition.target.longitude
                )
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setKeepNavigationBar(false)
        // The client is created before the view exists, so it is ready by the time the locate
        // button can be tapped.
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

    }

    /**
     * The result is published every time the fragment is destroyed, including a recreation on
     * configuration change, however the sheet was closed.
     */
    override fun onDestroy() {
        setFragmentResult(
            mapViewModel.title,
            bundleOf("RESULT_LOCATION_KEY" to mapViewModel.getResult())
        )
        super.onDestroy()
    }

    override fun createView(
        layoutInflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return createBindingView(
            layoutInflater,
            R.layout.fragment_select_location_on_map,
            parent,
            BR.viewModel,
            mapViewModel
        )
    }
}
