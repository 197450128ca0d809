/*
 * Persists the listing animation's direction, version and URL in SharedPreferences under three
 * keys and rebuilds them into a domain model on read, with a label derived from direction and
 * version set as its cachedContent.
 */
package app.search2

import android.content.SharedPreferences
import app.flight.domain.FlightAvailableOptionsAnimationDomainModel
import datasource.PlpAnimationStore

class PlpAnimationPrefs(
    private val preferences: SharedPreferences,
) : PlpAnimationStore {

    companion object {}

    override fun getAnimationInfo(): FlightAvailableOptionsAnimationDomainModel {
        val isRtl = preferences.getBoolean(
            "PLP_ANIMATION_DIRECTION_KEY",
            false
        )
        val version = preferences.getInt("PLP_ANIMATION_VERSION_KEY", 0)
        // orEmpty guarantees a non-null url even if getString returns null.
        val url = preferences.getString("PLP_ANIMATION_URL_KEY", "").orEmpty()

        return FlightAvailableOptionsAnimationDomainModel(
            url = url,
            version = version
        ).apply {
            // For example, isRtl true with version 3 gives "RTL-v3"; with no saved values the
            // label is "LTR-v0".
            cachedContent = animationLabel(isRtl, version)
        }
    }

    override fun saveAnimationInfo(
        isRtl: Boolean,
        info: FlightAvailableOptionsAnimationDomainModel,
    ) {
        preferences.edit().putBoolean(
            "PLP_ANIMATION_DIRECTION_KEY",
            isRtl
        ).apply()
        preferences.edit().putInt(
            "PLP_ANIMATION_VERSION_KEY",
            info.version
        ).apply()
        preferences.edit().putString(
            "PLP_ANIMATION_URL_KEY",
            info.url
        ).apply()
    }

    private fun animationLabel(
        isRtl: Boolean,
        version: Int
    ) = "${if (isRtl) "RTL" else "LTR"}-v$version"
}
