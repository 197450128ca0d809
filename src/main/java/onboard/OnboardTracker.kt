/*
 * Sends one LAND_ON_ONBOARDING event per page view, carrying the page number, the section name and
 * how the page was reached.
 */
package onboard

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import onboard.OnboardAnalytics.OnboardSelection

object OnboardTracker {

    enum class NavigationType { SWIPE }

    fun trackPageView(page: Int, name: String, source: OnboardSelection) {
        AnalyticsHelper.track(
            AnalyticsEvent.LAND_ON_ONBOARDING,
            mapOf(
                TrackingProperty.PAGE_NUMBER to page,
                TrackingProperty.SECTION_NAME to name,
                TrackingProperty.TAP_SOURCE to source.name,
            )
        )
    }
}
