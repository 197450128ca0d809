/*
 * Stores one boolean per permission in SharedPreferences, telling whether a denied permission
 * should now send the user to settings. Each method maps the four Permission cases to one key
 * each: shouldOpenSettings reads it with false as the default, setOpenSettingsFlag writes true and
 * resetOpenSettingsFlag writes false. The when in shouldOpenSettings is an expression with no else
 * branch, so it must cover every Permission case to compile.
 */
package app.permission.state

import android.content.SharedPreferences
import app.nordavio.permission.Permission

internal class SharedPrefsPermissionStateRepository(
    private val sharedPreferences: SharedPreferences
) : PermissionStateRepository {

    override fun shouldOpenSettings(permission: Permission): Boolean {
        return when (permission) {
            // A key that was never written reads as false, so a permission that was never
            // permanently denied does not open settings.
            Permission.LocationPermission.CoarseLocation -> sharedPreferences.getBoolean(
                OPEN_SETTINGS_COARSE_LOCATION,
                false
            )
            Permission.LocationPermission.FineLocation -> sharedPreferences.getBoolean(
                OPEN_SETTINGS_FINE_LOCATION,
                false
            )
            Permission.StoragePermission.ReadStorage -> sharedPreferences.getBoolean(
                OPEN_SETTINGS_READ_STORAGE,
                false
            )
            Permission.StoragePermission.WriteStorage -> sharedPreferences.getBoolean(
                OPEN_SETTINGS_WRITE_STORAGE,
                false
            )
        }
    }

    override fun setOpenSettingsFlag(permission: Permission) {
        when (permission) {
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so a following shouldOpenSettings in this process already sees true.
            Permission.LocationPermission.CoarseLocation -> sharedPreferences.edit()
                .putBoolean(OPEN_SETTINGS_COARSE_LOCATION, true).apply()
            Permission.LocationPermission.FineLocation -> sharedPreferences.edit()
                .putBoolean(OPEN_SETTINGS_FINE_LOCATION, true).apply()
            Permission.StoragePermission.ReadStorage -> sharedPreferences.edit()
                .putBoolean(OPEN_SETTINGS_READ_STORAGE, true).apply()
            Permission.StoragePermission.WriteStorage -> sharedPreferences.edit()
                .putBoolean(OPEN_SETTINGS_WRITE_STORAGE, true).apply()
        }
    }

    override fun resetOpenSettingsFlag(permission: Permission) {
        when (permission) {
            // Writes false instead of removing the key; shouldOpenSettings treats a false value
            // and a missing key the same.
            Permission.LocationPermission.CoarseLocation -> sharedPreferences.edit()
                .putBoolean(OPEN_SETTINGS_COARSE_LOCATION, false).apply()
            Permission.LocationPermission.FineLocation -> sharedPreferences.edit()
                .putBoolean(OPEN_SETTINGS_FINE_LOCATION, false).apply()
            Permission.StoragePermission.ReadStorage -> sharedPreferences.edit()
                .putBoolean(OPEN_SETTINGS_READ_STORAGE, false).apply()
            Permission.StoragePermission.WriteStorage -> sharedPreferences.edit()
                .putBoolean(OPEN_SETTINGS_WRITE_STORAGE, false).apply()
        }
    }

    companion object {
        /**
         * Stored flags are read back by these exact strings, so changing any of them makes
         * previously saved flags read as false.
         */
        private const val OPEN_SETTINGS_COARSE_LOCATION = "OPEN_SETTINGS_FOR_COARSE_LOCATION_PERMISSION"
        private const val OPEN_SETTINGS_FINE_LOCATION = "OPEN_SETTINGS_FOR_FINE_LOCATION_PERMISSION"
        private const val OPEN_SETTINGS_READ_STORAGE = "OPEN_SETTINGS_FOR_READE_STORAGE_PERMISSION"
        private const val OPEN_SETTINGS_WRITE_STORAGE = "OPEN_SETTINGS_FOR_WRITE_STORAGE_PERMISSION"
    }
}
