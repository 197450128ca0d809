/*
 * Reports runtime permission state and decides whether a denied permission should send the user to
 * system settings. evaluatePermission builds a PermissionResult for a permission name and clears
 * the stored settings flag whenever it finds the permission granted. requestPermissions then takes
 * a list of such results and consults and updates the repository flag for results marked
 * do-not-ask. Through that flag, a permission's first permanent denial is only recorded, and
 * settings open from the next one onward.
 */
package app.permission.request

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker as CorePermissionChecker
import app.nordavio.permission.Permission
import app.nordavio.permission.PermissionResult
import app.permission.state.PermissionStateRepository

class PermissionChecker(
    private val context: Context,
    private val permissionStateRepository: PermissionStateRepository
) {

    fun isGranted(permission: Permission): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission.name
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun hasStorageAccess(): Boolean {
        // From Android 10 (API 29, Q) storage counts as accessible without asking; below that, the
        // write permission must be granted.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || isGranted(Permission.StoragePermission.WriteStorage)
    }

    fun requestPermissions(
        permissions: List<PermissionResult>,
        openSettings: () -> Unit,
        proceed: () -> Unit
    ) {
        // The two checks are independent: both callbacks can fire in one call, and an empty list
        // calls proceed because all is true when there are no elements.
        if (needsSettings(permissions)) openSettings()
        if (permissions.all { it.result == PermissionResult.PermissionStatus.GRANTED }) proceed.invoke()
    }

    private fun needsSettings(results: List<PermissionResult>): Boolean {
        if (results.none { it.isMarkedAsDoNotAsk }) return false
        // any stops at the first result whose flag is already set, so later do-not-ask results in
        // the same list are not recorded in this call.
        return results
            .filter { it.isMarkedAsDoNotAsk }
            .any { checkAndStoreFlag(it) }
    }

    // Returns the stored flag and marks the permission for the settings screen on its first permanent denial.
    private fun checkAndStoreFlag(result: PermissionResult): Boolean {
        val openDialog = permissionStateRepository.shouldOpenSettings(result.permission)
        if (!openDialog && result.isMarkedAsDoNotAsk) {
            permissionStateRepository.setOpenSettingsFlag(result.permission)
        }
        return openDialog
    }

    fun evaluatePermission(activity: Activity, value: String): PermissionResult {
        val permission = Permission.fromName(value)

        return PermissionResult(
            permission = permission,
            result = resolvePermissionStatus(activity, permission),
            isMarkedAsDoNotAsk = isPermanentlyDenied(activity, permission)
        )
    }

    private fun resolvePermissionStatus(
        activity: Activity,
        permission: Permission
    ): PermissionResult.PermissionStatus {
        val status = ContextCompat.checkSelfPermission(activity, permission.name)
        // Any status other than these two, such as PERMISSION_DENIED, maps to DENIED.
        return when (status) {
            CorePermissionChecker.PERMISSION_DENIED_APP_OP -> PermissionResult.PermissionStatus.DENIED_APP_OP
            PackageManager.PERMISSION_GRANTED -> {
                // Clearing the flag on a grant means a later permanent denial starts again from
                // the record-only first step.
                permissionStateRepository.resetOpenSettingsFlag(permission)
                PermissionResult.PermissionStatus.GRANTED
            }
            else -> PermissionResult.PermissionStatus.DENIED
        }
    }

    private fun isPermanentlyDenied(
        activity: Activity,
        permission: Permission
    ): Boolean {
        // No rationale plus not granted is read as do-not-ask; the rationale check also returns
        // false before the permission has ever been requested, so a never-asked permission is
        // marked as well.
        return !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission.name)
                && ContextCompat.checkSelfPermission(activity, permission.name) != PackageManager.PERMISSION_GRANTED
    }
}
