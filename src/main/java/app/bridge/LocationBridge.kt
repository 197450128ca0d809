/*
 * Answers a web miniapp's requests for the device position, for a point picked on a map and for
 * opening a location, sending each result back as script through evaluateJavascript. startLocation
 * checks the per-app consent kept in PermissionsStorage and shows a consent dialog when it is
 * absent. requestLocation then walks through the runtime permission, the GPS check and the fused
 * provider. Refusals and cancellations along this path send geodata with a null location.
 */
package app.bridge

import android.content.Context
import android.location.LocationManager
import app.bridge2.WebAppEventBuilder
import app.dialogs.AppFeature
import app.dialogs.PermissionDialog
import app.miniapp.MiniappViewModel
import app.model2.MapLocation
import app.storage.PermissionsStorage
import com.garmevia.ui.main.GarmeviaActivity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import app.util.ForResultLauncher
import app.util.PermissionRequester
import app.ui.showDialog
import app.res.R
import app.jsapi.LocationJsInterface

class LocationBridge(
    private val activity: GarmeviaActivity,
    private val viewModel: MiniappViewModel,
    private val permissionsStorage: PermissionsStorage,
    private val permissions: PermissionRequester,
    private val jsFunctions: WebAppEventBuilder,
    private val forResult: ForResultLauncher,
    private val evaluateJavascript: (String) -> Unit
) : LocationJsInterface {

    /**
     * Both clients are created on first use, not when the bridge is built.
     */
    private val fusedClient by lazy { LocationServices.getFusedLocationProviderClient(activity) }
    private val locationManager by lazy { activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    /**
     * Holds the id of the latest startLocation call, and every callback reads it when it fires, so
     * a second call before the first finishes makes both replies carry the newer id.
     */
    private var requestId: String = ""

    override fun startLocation(requestId: String) {
        this.requestId = requestId
        if (permissionsStorage.hasLocationPermission(viewModel.appId)) {
            requestLocation()
        } else {
            PermissionDialog(viewModel.miniappSettings.miniAppInfo.name, AppFeature.LOCATION)
                .onGranted { requestLocation() }
                .onDenied { evaluateJavascript(jsFunctions.getGeodata(this.requestId, null)) }
                .show(activity.supportFragmentManager, "permission_dialog")
        }
    }

    private fun requestLocation() {
        // The per-app consent is stored as granted before the system permission is asked, so the
        // next startLocation skips the consent dialog even if the system request is then denied.
        permissionsStorage.setLocationPermission(viewModel.appId, true)
        permissions.requestLocationPermission(
            onGranted = {
                if (isGpsEnabled()) {
                    // The cached last location is used when available; a failed task or a null
                    // result falls through to a fresh high-accuracy request.
                    fusedClient.lastLocation.addOnCompleteListener {
                        if (it.isSuccessful && it.result != null) {
                            evaluateJavascript(jsFunctions.getGeodata(requestId, it.result))
                        } else {
                            // No cached location: ask for updates and stop after the first result
                            fusedClient.requestLocationUpdates(
                                LocationRequest.Builder(5000L)
                                    .setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                                    .build(),
                                object : LocationCallback() {
                                    // result.lastLocation is the newest fix in the batch and is
                                    // passed on as is, including when it is null.
                                    override fun onLocationResult(result: LocationResult) {
                                        evaluateJavascript(
                                            jsFunctions.getGeodata(
                                                requestId,
                                                result.lastLocation
                                            )
                                        )
                                        fusedClient.removeLocationUpdates(this)
                                    }
                                },
                                null
                            )
                        }
                    }
                } else {
                    // Only the GPS provider is checked, so a device with network location alone
                    // still gets this dialog; returning from the settings screen reruns
                    // requestLocation from the start.
                    activity.showDialog(
                        message = activity.getString(R.string.locationDisabledText),
                        buttonText = activity.getString(R.string.enableLocation),
                        onCancel = { evaluateJavascript(jsFunctions.getGeodata(requestId, null)) },
                        onConfirm = { forResult.openLocationSettings { requestLocation() } }
                    )
                }
            },
            onDenied = { evaluateJavascript(jsFunctions.getGeodata(requestId, null)) },
            onPermanentlyDenied = {
                activity.showDialog(
                    message = activity.getString(R.string.permissionDeniedText),
                    buttonText = activity.getString(R.string.openSettings),
                    onCancel = { evaluateJavascript(jsFunctions.getGeodata(requestId, null)) },
                    onConfirm = { forResult.openAppSettings { requestLocation() } }
                )
            }
        )
    }

    override fun watchLocation(requestId: String) {
        // The picked coordinates are sent with the requestId given here, not the stored field.
        forResult.pickLocation { latitude, longitude ->
            evaluateJavascript(jsFunctions.chooseLocation(requestId, latitude, longitude))
        }
    }

    override fun sendLocationState(location: MapLocation) {
        // The reply uses the requestId carried inside the MapLocation, together with the boolean
        // returned by the opened screen.
        forResult.openLocation(location) { isEnabled ->
            evaluateJavascript(jsFunctions.openLocation(location.requestId, isEnabled))
        }
    }

    private fun isGpsEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
