/*
 * Decides whether a soft-update reminder is due from the stored dismissal time.
 */
package usecases

import app.domain.repository.HomeRepository

class AppUpdateReminder(
    private val homeRepository: HomeRepository
) {

    private fun now(): Long = System.currentTimeMillis()

    fun isOutdated(): Boolean {
        val last = homeRepository.getLastDismissedSoftUpdateTime()
        // Whole days are truncated, so 47 hours gives 1 and true needs at least 48 hours.
        val days = (now() - last) / (24 * 60 * 60 * 1000)
        return days > 1
    }

    fun markUpdated() {
        homeRepository.setLastDismissedSoftUpdateTime(now())
    }
}
