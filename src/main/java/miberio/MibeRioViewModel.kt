/*
 * Receives the stats model through its constructor and, once created, sends a
 * LAND_ON_ON_TIME_DETAILS analytics event carrying onTimePercent.
 */
package miberio

import analytics.AnalyticsEvent
import analytics.TrackingProperty
import app.nordavio.common.domain.model.MibeRioStatsDomainModel
import app.ui.base.BaseViewModel

class MibeRioViewModel(private val statistics: MibeRioStatsDomainModel) : BaseViewModel() {
    init {
        populateDetails()
    }

    private fun populateDetails() {
        trackEvent(
            AnalyticsEvent.LAND_ON_ON_TIME_DETAILS,
            mapOf(TrackingProperty.ON_TIME_PERCENTAGE to statistics.onTimePercent)
        )
    }
}
