/*
 * Persists the hotel animation's direction flag, version and URL in SharedPreferences under three
 * fixed keys, and rebuilds an AvailableAnimationDomainModel from them. saveAnimationInfo writes
 * the values, while getAnimationInfo reads them back and derives localPath from direction and
 * version instead of storing it.
 */
package data.repository

import android.content.SharedPreferences
import app.destination.model.AvailableAnimationDomainModel
import domain.repository.AnimationStore

class SharedPreferencesAnimationStore(
    private val sharedPreferences: SharedPreferences
) : AnimationStore {

    /**
     * Joins direction and version into a tag, for example isRtl true and version 3 give "RTL-v3".
     */
    private fun buildDirectionVersionKey(isRtl: Boolean, version: Int): String {
        return "${if (isRtl) "RTL" else "LTR"}-v$version"
    }

    override fun getAnimationInfo(): AvailableAnimationDomainModel {
        // Before any save, reads fall back to LTR and version 0, so localPath comes out as
        // "LTR-v0".
        val isRtl = sharedPreferences.getBoolean(HOTEL_ANIMATION_DIRECTION_KEY, false)
        val version = sharedPreferences.getInt(HOTEL_ANIMATION_VERSION_KEY, 0)
        val url = sharedPreferences.getString(HOTEL_ANIMATION_URL_KEY, "") ?: ""
        return AvailableAnimationDomainModel(
            url = url,
            version = version
        ).apply {
            localPath = buildDirectionVersionKey(isRtl, version)
        }
    }

    override fun saveAnimationInfo(
        isRtl: Boolean,
        info: AvailableAnimationDomainModel
    ) {
        // Each key is written in its own edit and applied asynchronously, so the three values are
        // not committed as one unit.
        sharedPreferences.edit().putBoolean(HOTEL_ANIMATION_DIRECTION_KEY, isRtl).apply()
        sharedPreferences.edit().putInt(HOTEL_ANIMATION_VERSION_KEY, info.version).apply()
        sharedPreferences.edit().putString(HOTEL_ANIMATION_URL_KEY, info.url).apply()
    }

    companion object {
        private const val HOTEL_ANIMATION_DIRECTION_KEY = "HOTEL_ANIMATION_DIRECTION_KEY"
        private const val HOTEL_ANIMATION_VERSION_KEY = "HOTEL_ANIMATION_VERSION_KEY"
        private const val HOTEL_ANIMATION_URL_KEY = "HOTEL_ANIMATION_URL_KEY"
    }
}
