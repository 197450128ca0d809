/*
 * Stores per-app records in one shared-preferences file under keys made of the app id plus a fixed
 * suffix: the settings JSON and its save time, a first-launch flag and a token, plus one
 * install-wide random id. Writes go through a single shared editor and commit synchronously.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.remoteconfig.AppConfig
import app.remoteconfig.parse
import java.util.UUID
import storage.MiniappInfoProvider

class MiniAppSettingsStore(context: Context) : MainStorage, MiniappInfoProvider {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        "GarmeviaSDK_Main",
        Context.MODE_PRIVATE
    )
    private val editor: SharedPreferences.Editor = prefs.edit()

    internal companion object {
        private const val KEY_GUID = "guid"
        private const val SETTINGS_SUFFIX_JSON = "_miniapp_settings"
        private const val SETTINGS_SUFFIX_TIME = "_miniapp_settings_saved_time"
        private const val KEY_IS_FIRST_LAUNCH = "_is_first_launch"
        private const val KEY_SELF_TOKEN_PREFIX = "_self_token"
    }

    override fun getSettings(appId: String): AppConfig? {
        val json = prefs.getString(appId + SETTINGS_SUFFIX_JSON, null)
        // Returns null when nothing was saved for this app id; otherwise the stored JSON goes
        // through parse.
        return json?.parse()
    }

    override fun saveSettings(appId: String, miniappSettings: AppConfig) {
        // Both keys go into one commit, so the timestamp always changes together with the JSON it
        // describes.
        editor.putString(appId + SETTINGS_SUFFIX_JSON, miniappSettings.json)
            .putLong(appId + SETTINGS_SUFFIX_TIME, System.currentTimeMillis())
            .commit()
    }

    override fun markFirstLaunchDone(appId: String) {
        editor.putBoolean(appId + KEY_IS_FIRST_LAUNCH, false).commit()
    }

    override fun getSettingsTimestamp(appId: String): Long {
        return prefs.getLong(appId + SETTINGS_SUFFIX_TIME, 0L)
    }

    override fun isFirstLaunch(appId: String): Boolean {
        // Defaults to true, so an app id counts as a first launch until markFirstLaunchDone stores
        // false.
        return prefs.getBoolean(appId + KEY_IS_FIRST_LAUNCH, true)
    }

    override fun clearToken(appId: String) {
        editor.remove(appId + KEY_SELF_TOKEN_PREFIX).commit()
    }

    override fun saveToken(appId: String, token: String) {
        editor.putString(appId + KEY_SELF_TOKEN_PREFIX, token).commit()
    }

    override fun clearAppState(appId: String?) {
        if (appId == null) {
            return
        }
        clearToken(appId)
        // Removes the token and the "_last_state" key in two separate commits; a null id does
        // nothing.
        editor.remove(appId + "_last_state")
            .commit()
    }

    override fun getStorageValue(appId: String): String? {
        return prefs.getString(appId + KEY_SELF_TOKEN_PREFIX, null)
    }

    override fun getMiniapp(appId: String): AppConfig? = getSettings(appId)

    override fun getGuid(): String {
        var guid = prefs.getString(KEY_GUID, null)
        // A missing or blank id is replaced by a fresh random UUID and committed, so later calls
        // return that same value.
        if (guid == null || guid.isBlank()) {
            guid = UUID.randomUUID().toString()
            editor.putString(KEY_GUID, guid).commit()
        }
        return guid
    }
}
