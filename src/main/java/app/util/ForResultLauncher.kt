/*
 * Starts each helper screen with a fixed request code and saves a callback under that code.
 * handleResult later takes the callback out and calls it with the result code and data. Each
 * helper turns that raw pair into a typed answer. Callbacks are kept only in this instance's map,
 * so a launcher created after the activity is recreated has none to match. handleResult then
 * returns false for those results.
 */
package app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.model2.MapLocation
import com.garmevia.ui.gallery.GalleryActivity
import com.garmevia.ui.map.GarmeviaMapActivity
import com.garmevia.ui.qrscanner.QRScannerActivity

/**
 * Opens the SDK's helper screens and the system settings for a result. The activity hands its
 * onActivityResult to handleResult.
 */
class ForResultLauncher(private val activity: Activity) {

    /**
     * One pending callback per request code; launching the same screen again before it returns
     * replaces the earlier callback, which then never runs.
     */
    private val callbacks = mutableMapOf<Int, (Int, Intent?) -> Unit>()

    fun scanQrCode(onResult: (String?) -> Unit) =
        launch(Intent(activity, QRScannerActivity::class.java), SCAN_QR_CODE) { resultCode, data ->
            onResult(if (resultCode == Activity.RESULT_OK) data?.getStringExtra("qr_result") else null)
        }

    fun viewImages(images: List<String>, onResult: (Boolean) -> Unit) =
        launch(
            Intent(activity, GalleryActivity::class.java).putStringArrayListExtra("images", ArrayList(images)),
            VIEW_IMAGES
        ) { resultCode, _ -> onResult(resultCode == Activity.RESULT_OK) }

    fun pickLocation(onResult: (Double, Double) -> Unit) =
        launch(Intent(activity, GarmeviaMapActivity::class.java), PICK_LOCATION) { resultCode, data ->
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing coordinate extra reads as 0.0.
                onResult(data.getDoubleExtra("latitude", 0.0), data.getDoubleExtra("longitude", 0.0))
            }
        }

    fun openLocation(location: MapLocation, onResult: (Boolean) -> Unit) =
        launch(Intent(activity, GarmeviaMapActivity::class.java).putExtra("location", location), OPEN_LOCATION) { resultCode, _ ->
            onResult(resultCode == Activity.RESULT_OK)
        }

    /**
     * The result code is ignored here, so onResult runs however the user leaves the screen.
     */
    fun openLocationSettings(onResult: () -> Unit) =
        launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), LOCATION_SETTINGS) { _, _ -> onResult() }

    fun openAppSettings(onResult: () -> Unit) =
        launch(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)),
            APP_SETTINGS
        ) { _, _ -> onResult() }

    /**
     * True when the request code was one of this launcher's.
     */
    fun handleResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Removing the callback means it runs at most once; an unknown code leaves the map
        // unchanged and returns false.
        val callback = callbacks.remove(requestCode) ?: return false
        callback(resultCode, data)
        return true
    }

    /**
     * The callback is stored before the screen starts, so a result can never arrive before the
     * callback is registered.
     */
    private fun launch(intent: Intent, requestCode: Int, callback: (Int, Intent?) -> Unit) {
        callbacks[requestCode] = callback
        activity.startActivityForResult(intent, requestCode)
    }

    private companion object {
        /**
         * Codes 4401 to 4406 are distinct from each other and from PermissionRequester's 4301, so
         * handleResult can tell them apart.
         */
        const val SCAN_QR_CODE = 4401
        const val VIEW_IMAGES = 4402
        const val PICK_LOCATION = 4403
        const val OPEN_LOCATION = 4404
        const val LOCATION_SETTINGS = 4405
        const val APP_SETTINGS = 4406
    }
}
