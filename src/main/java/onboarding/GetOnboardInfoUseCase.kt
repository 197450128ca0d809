/*
 * Writes the onboarded flag to SharedPreferences with apply, which returns at once and saves to
 * disk in the background.
 */
package onboarding

import android.content.SharedPreferences

class GetOnboardInfoUseCase(
    private val sharedPreferences: SharedPreferences
) {
    /**
     * Keeps whether the onboarding was gone through.
     */
    fun update(clicked: Boolean) {
        sharedPreferences.edit().putBoolean(ONBOARDED, clicked).apply()
    }

    companion object {
        private const val ONBOARDED = "ONBOARDED"
    }
}
