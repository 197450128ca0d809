/*
 * Lets the user view a saved location or pick a new one on a Google map. Once the map is ready,
 * the "location" extra decides the mode. A saved MapLocation gets a fixed marker and RESULT_OK.
 * Without it, a pin and confirm button appear and the camera moves to the device location.
 * Confirming writes the camera target's latitude and longitude into the launching intent and
 * returns it. Settings and permission round trips go through two helpers, which rely on this
 * activity forwarding its result and permission callbacks to them.
 */
package com.garmevia.ui.map

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import app.model2.MapLocation
import app.device.FeatureFlags
import app.util.ForResultLauncher as ActivityResultHandler
import app.util.PermissionRequester
import res.R
import utils.ActivityUtils
import utils.ViewUtils

class GarmeviaMapActivity : FragmentActivity(), OnMapReadyCallback {

    /**
     * Null until onMapReady, and calls through ?. do nothing before then. onConfirmLocation uses
     * !!, but its listener is only set after onMapReady assigns this.
     */
    private var googleMap: GoogleMap? = null

    private val locationManager by lazy { getSystemService(LOCATION_SERVICE) as LocationManager }
    private val locationClient by lazy { LocationServices.getFusedLocationProviderClient(this) }

    /**
     * Both helpers depend on onActivityResult and onRequestPermissionsResult below forwarding to
     * them.
     */
    private val resultHandler by lazy { ActivityResultHandler(this) }
    private val permissionRequester by lazy { PermissionRequester(this) }

    /**
     * Read on every request, so a GPS change made in settings is seen on the retry.
     */
    private val isGpsEnabled: Boolean
        get() = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

    /**
     * Of the three lambdas given to the permission helper, the first runs the location flow, the
     * second does nothing and the third offers app settings.
     */
    private fun requestCurrentLocation(
        zoom: Boolean = true,
        animation: Boolean = false,
    ) {
        permissionRequester.requestLocationPermission({
            if (isGpsEnabled) {
                googleMap?.isMyLocationEnabled = true
                // Turns on the map's own location layer but hides its built-in button, while the
                // layout's myLocationButton triggers this method.
                googleMap?.uiSettings?.isMyLocationButtonEnabled = false

                // The cached fix is tried first. If the task fails or yields null, high-accuracy
                // updates are requested every LATITUDE_INTERVAL_MS.
                locationClient.lastLocation.addOnCompleteListener { task ->
                    val lastLocation = if (task.isSuccessful) task.result else null
                    if (lastLocation != null) {
                        moveCamera(lastLocation, zoom, animation)
                    } else {
                        locationClient.requestLocationUpdates(
                            LocationRequest.Builder(LATITUDE_INTERVAL_MS)
                                .setPriority(Priority.PRIORITY_HIGH_ACCURACY).build(),
                            object : LocationCallback() {
                                override fun onLocationResult(locationResult: LocationResult) {
                                    locationResult.lastLocation?.let {
                                        moveCamera(it, zoom, animation)
                                        // Removing the callback here makes the request one-shot.
                                        // Results with a null lastLocation leave it registered
                                        // until a real fix arrives.
                                        locationClient.removeLocationUpdates(this)
                                    }
                                }
                            },
                            null,
                        )
                    }
                }
            } else {
                // The retry uses default arguments. A call from the my-location button (zoom
                // false, animation true) therefore comes back from settings as a zoom to 14 with
                // no animation.
                ActivityUtils.showDialog(
                    this,
                    message = getString(R.string.location_disabled_text),
                    positiveText = getString(R.string.enable_location),
                    onPositive = { resultHandler.openLocationSettings({ requestCurrentLocation() }) }
                )
            }
        }, {
        }, {
            // As with GPS, the retry after app settings drops the original zoom and animation
            // choices.
            ActivityUtils.showDialog(
                this,
                message = getString(R.string.location_permission_denied_text),
                positiveText = getString(R.string.open_settings),
                onPositive = { resultHandler.openAppSettings({ requestCurrentLocation() }) },
            )
        })
    }

    /**
     * zoom applies USER_FINE_ZOOM (14f) with the move, otherwise the current zoom is kept.
     * animation picks animateCamera over an instant jump.
     */
    private fun moveCamera(location: Location, zoom: Boolean, animation: Boolean) {
        val latLng = LatLng(location.latitude, location.longitude)
        if (animation) {
            if (zoom) googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, USER_FINE_ZOOM))
            else googleMap?.animateCamera(CameraUpdateFactory.newLatLng(latLng))
        } else {
            if (zoom) googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, USER_FINE_ZOOM))
            else googleMap?.moveCamera(CameraUpdateFactory.newLatLng(latLng))
        }
    }

    override fun attachBaseContext(newBase: Context) {
        ActivityUtils.prepareContext(this)
        super.attachBaseContext(newBase)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results the helper recognises stop here. All others go to the default handling.
        if (!resultHandler.handleResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data)
    }

    private val backButton by ActivityUtils.bindView<ImageButton>(this, R.id.back_button)
    private val confirmButton by ActivityUtils.bindView<Button>(this, R.id.confirm_button)
    private val myLocationButton by ActivityUtils.bindView<ImageButton>(this, R.id.my_location_button)
    private val placeholderView by ActivityUtils.bindView<ImageView>(this, R.id.pin)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        ActivityUtils.setupEdgeToEdge(this)
        ActivityUtils.setupStatusBar(this)

        // Under edge-to-edge, a top margin of the status bar height keeps the back button below
        // the status bar.
        ViewUtils.setTopMargin(backButton, FeatureFlags.statusBarHeight())
        backButton.setOnClickListener {
            onBackPressedClick(this, it)
        }

        // The cast requires R.id.map in activity_map to be a SupportMapFragment. onMapReady is
        // called back later.
        val mapFragment = supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    private fun onMyLocationClick(activity: GarmeviaMapActivity, view: View) {
        activity.requestCurrentLocation(zoom = false, animation = true)
    }

    private fun onBackPressedClick(activity: GarmeviaMapActivity, view: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        // The listener is attached only here, so a click always finds googleMap set.
        myLocationButton.setOnClickListener {
            onMyLocationClick(this, it)
        }

        // A missing extra and one of another type both lead, through as?, to picking mode.
        val existingLocation =
            (intent?.getSerializableExtra("location") as? MapLocation)

        if (existingLocation != null) {
            showSavedLocation(existingLocation)
        } else {
            setupFallbackLocation()
        }
    }

    private fun showSavedLocation(location: MapLocation) {
        ViewUtils.hide(confirmButton)
        ViewUtils.hide(placeholderView)

        val latLng = LatLng(location.latitude, location.longitude)

        // Anchor (0.5, 1.0) places the icon's bottom centre on the saved point.
        googleMap?.addMarker(
            MarkerOptions().icon(
                BitmapDescriptorFactory.fromResource(R.drawable.location_marker)
            ).anchor(0.5f, 1.0f).position(latLng)
        )
        // The saved scale becomes the zoom, so a scale of 17 zooms to 17f. With no scale, 14f is
        // used.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, location.scale?.toFloat() ?: USER_FINE_ZOOM))

        // OK is set without data, so in view mode the caller receives no coordinates.
        setResult(RESULT_OK)
    }

    private fun setupFallbackLocation() {
        ViewUtils.show(confirmButton)
        ViewUtils.show(placeholderView)
        confirmButton.setOnClickListener { onConfirmLocation(this, it) }
        // Default arguments: the first fix zooms to 14f with no animation.
        requestCurrentLocation()
    }

    private fun onConfirmLocation(activity: GarmeviaMapActivity, view: View) {
        // The coordinates are written into the launching intent, which is then reused as the
        // result data.
        activity.intent.putExtra("latitude", googleMap!!.cameraPosition.target.latitude)
        activity.intent.putExtra("longitude", googleMap!!.cameraPosition.target.longitude)

        activity.setResult(RESULT_OK, activity.intent)
        activity.finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // The same arguments, plus this activity, are then passed on to the helper.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionRequester.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults,
        )
    }

    companion object {

        /**
         * Interval for the fallback location request, in milliseconds (5 s).
         */
        private const val LATITUDE_INTERVAL_MS = 5000L
        private const val USER_FINE_ZOOM = 14.0f
    }
}
