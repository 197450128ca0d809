/*
 * Mini app settings, tokens and launch flags, each stored under the app id.
 */
package app.storage

import app.remoteconfig.AppConfig

/**
 * The SDK's own store: each mini app's cached settings, its token and launch flags.
 */
interface MainStorage {
    /**
     * Null when no settings have been saved for that app.
     */
    fun getSettings(appId: String): AppConfig?

    fun saveSettings(appId: String, miniappSettings: AppConfig)

    fun markFirstLaunchDone(appId: String)

    /**
     * Read together with getSettings to judge how old the cached copy is.
     */
    fun getSettingsTimestamp(appId: String): Long

    fun isFirstLaunch(appId: String): Boolean

    fun clearToken(appId: String)

    fun saveToken(appId: String, token: String)

    /**
     * Takes a nullable app id, unlike every other method here.
     */
    fun clearAppState(appId: String?)

    fun getStorageValue(appId: String): String?

    fun getGuid(): String
}
