/*
 * Handles one permission request at a time. A request call first checks whether the permission is
 * already held, and otherwise saves the callbacks in pending and shows the system prompt.
 * onRequestPermissionsResult then takes pending, clears it and calls exactly one of the three
 * callbacks. Location counts as held when either the fine or the coarse permission is granted.
 * Request code 4301 ties the answer back to this helper.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Asks for the camera or location permission; the activity hands its onRequestPermissionsResult
 * here. Permanently denied means the system will no longer show its prompt.
 */
class PermissionRequester(private val activity: Activity) {

    private class Request(
        val permissions: Array<String>,
        val onGranted: () -> Unit,
        val onDenied: () -> Unit,
        val onPermanentlyDenied: () -> Unit,
    )

    /**
     * Holds only the latest request; starting another before the answer comes replaces it, and the
     * first request's callbacks never run.
     */
    private var pending: Request? = null

    fun hasCameraPermission(): Boolean = isGranted(Manifest.permission.CAMERA)

    fun hasLocationPermission(): Boolean =
        isGranted(Manifest.permission.ACCESS_FINE_LOCATION) || isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

    fun requestCameraPermission(onGranted: () -> Unit, onDenied: () -> Unit, onPermanentlyDenied: () -> Unit) =
        request(Request(arrayOf(Manifest.permission.CAMERA), onGranted, onDenied, onPermanentlyDenied))

    fun requestLocationPermission(onGranted: () -> Unit, onDenied: () -> Unit, onPermanentlyDenied: () -> Unit) =
        request(
            Request(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                onGranted, onDenied, onPermanentlyDenied
            )
        )

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        // Without a pending request, or for another request code, the result is ignored and
        // pending stays as it was.
        val request = pending ?: return
        if (requestCode != REQUEST_CODE) return
        // Cleared before any callback runs, so a callback can start a new request.
        pending = null
        when {
            // Any single grant counts; for example, granting coarse but not fine location still
            // calls onGranted.
            grantResults.any { it == PackageManager.PERMISSION_GRANTED } -> request.onGranted()
            // If the system would show a rationale for none of the permissions after a refusal,
            // the prompt will not come back. An empty grantResults, which Android sends when the
            // dialog is interrupted, also reaches this check.
            permissions.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> request.onPermanentlyDenied()
            else -> request.onDenied()
        }
    }

    private fun request(request: Request) {
        // If any permission is already held, onGranted runs at once and no prompt is shown.
        if (request.permissions.any { isGranted(it) }) {
            request.onGranted()
            return
        }
        pending = request
        ActivityCompat.requestPermissions(activity, request.permissions, REQUEST_CODE)
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    private companion object {
        const val REQUEST_CODE = 4301
    }
}
