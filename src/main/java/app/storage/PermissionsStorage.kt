/*
 * Per app flags for five kinds of access, one has and set pair each.
 */
package app.storage

/**
 * Per mini app grants the user gave inside the SDK's own dialogs.
 */
interface PermissionsStorage {
    /**
     * Each getter reads the flag that its matching setter stored for the same app id.
     */
    fun hasLocationPermission(appId: String): Boolean

    fun setLocationPermission(appId: String, granted: Boolean)

    fun hasUserInfoPermission(appId: String): Boolean

    fun setUserInfoPermission(appId: String, granted: Boolean)

    fun hasCameraPermission(appId: String): Boolean

    fun setCameraPermission(appId: String, granted: Boolean)

    fun hasMarketingPermission(appId: String): Boolean

    fun setMarketingPermission(appId: String, granted: Boolean)

    fun hasAnalyticsPermission(appId: String): Boolean

    fun setAnalyticsPermission(appId: String, granted: Boolean)
}
