/*
 * Asks the system only for permissions not yet held and relays each outcome to a
 * PermissionResultCallback. requestPermissions either reports every permission as granted at once
 * or starts a system request under REQUEST_CODE. The owner must forward the activity's result
 * callback to onRequestPermissionsResult, which pairs each grant result with its permission by
 * index.
 */
package app.permission.request

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Requests runtime permissions from [activity] and reports each result to a callback.
 */
internal class PermissionRequestLauncher(private val activity: Activity) {

    interface PermissionResultCallback {
        fun onPermissionGranted(permission: String)
        fun onPermissionDenied(permission: String)
    }

    fun requestPermissions(
        permissions: List<String>,
        callback: PermissionResultCallback
    ) {
        val permissionsToRequest = permissions.filterNot { permission ->
            ContextCompat.checkSelfPermission(
                activity,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }

        // Only when nothing is missing is the whole input list reported as granted; otherwise
        // already-granted permissions get no callback, because only the requested subset comes
        // back in the result.
        if (permissionsToRequest.isEmpty()) {
            // All permissions already granted
            permissions.forEach { callback.onPermissionGranted(it) }
        } else {
            ActivityCompat.requestPermissions(
                activity,
                permissionsToRequest.toTypedArray(),
                REQUEST_CODE
            )
        }
    }

    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
        callback: PermissionResultCallback
    ) {
        // Results carrying any other request code are ignored, so they are left to whoever issued
        // them.
        if (requestCode == REQUEST_CODE) {
            permissions.forEachIndexed { index, permission ->
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    callback.onPermissionGranted(permission)
                } else {
                    callback.onPermissionDenied(permission)
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 123
    }
}
