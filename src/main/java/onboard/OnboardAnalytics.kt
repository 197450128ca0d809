/*
 * Holds the selection enum that OnboardTracker reports, and sends the skip event.
 */
package onboard

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty

object OnboardAnalytics {

    /**
     * How the user reached the page now shown: none for the first page.
     */
    enum class OnboardSelection { NONE, BUTTON, SWIPE }

    /**
     * The onboarding was left from its secondary button; page numbers start at 1.
     */
    fun track(page: Int) {
        // Sends page as given under PAGE_NUMBER, with no other properties.
        AnalyticsHelper.track(AnalyticsEvent.TAP_ON_SKIP_ONBOARDING, mapOf(TrackingProperty.PAGE_NUMBER to page))
    }
}
