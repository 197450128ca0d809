/*
 * Records five per-app consent flags (camera, location, user info, marketing, analytics) in their
 * own shared-preferences file, each under the app id followed by a fixed suffix. Every getter
 * defaults to false, so a permission counts as denied until its setter stores true; setters commit
 * synchronously through one shared editor.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences

class PermissionStore(context: Context) : PermissionsStorage {

    private val prefs: SharedPreferences = context.getSharedPreferences(
        "GarmeviaSDK_Permissions",
        Context.MODE_PRIVATE
    )
    /**
     * The same editor serves all setters, and each commits at once, so a stored flag is on disk
     * before the setter returns.
     */
    private val editor: SharedPreferences.Editor = prefs.edit()

    private companion object {
        private const val KEY_HAS_CAMERA_PERMISSION = "_has_camera_permission"
        private const val KEY_HAS_LOCATION_PERMISSION = "_has_location_permission"
        private const val KEY_HAS_USER_INFO_PERMISSION = "_has_user_info_permission"
        private const val KEY_HAS_MARKETING_PERMISSION = "_has_marketing_permission"
        // Keys are joined to the app id without a separator: app id "abc" gives
        // "abc_has_analytics_permission".
        private const val KEY_HAS_ANALYTICS_PERMISSION = "_has_analytics_permission"
    }

    override fun hasLocationPermission(appId: String): Boolean {
        // Reading never writes, so a flag that was never set stays absent from the file rather
        // than being stored as false.
        return prefs.getBoolean(appId + KEY_HAS_LOCATION_PERMISSION, false)
    }

    override fun hasUserInfoPermission(appId: String): Boolean {
        return prefs.getBoolean(appId + KEY_HAS_USER_INFO_PERMISSION, false)
    }

    override fun setUserInfoPermission(appId: String, granted: Boolean) {
        // The granted value is stored as given, so false overwrites an earlier true rather than
        // removing the key.
        editor.putBoolean(appId + KEY_HAS_USER_INFO_PERMISSION, granted).commit()
    }

    override fun setCameraPermission(appId: String, granted: Boolean) {
        editor.putBoolean(appId + KEY_HAS_CAMERA_PERMISSION, granted).commit()
    }

    override fun hasCameraPermission(appId: String): Boolean {
        return prefs.getBoolean(appId + KEY_HAS_CAMERA_PERMISSION, false)
    }

    override fun setLocationPermission(appId: String, granted: Boolean) {
        editor.putBoolean(appId + KEY_HAS_LOCATION_PERMISSION, granted).commit()
    }

    override fun hasMarketingPermission(appId: String): Boolean {
        return prefs.getBoolean(appId + KEY_HAS_MARKETING_PERMISSION, false)
    }

    override fun setMarketingPermission(appId: String, granted: Boolean) {
        editor.putBoolean(appId + KEY_HAS_MARKETING_PERMISSION, granted).commit()
    }

    override fun hasAnalyticsPermission(appId: String): Boolean {
        return prefs.getBoolean(appId + KEY_HAS_ANALYTICS_PERMISSION, false)
    }

    override fun setAnalyticsPermission(appId: String, granted: Boolean) {
        editor.putBoolean(appId + KEY_HAS_ANALYTICS_PERMISSION, granted).commit()
    }

}
