/*
 * Sends fixed analytics events through AnalyticsHelper.track, each with a small property map. The
 * object holds no state, and each method maps to exactly one track call. The update helpers share
 * two event names and differ only in the string stored under TYPE or SOURCE.
 */
package app.di.modules

import model.ProductType
import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import ui.helpers.capitalizeFirst

object TrackingEvents {

    /**
     * Accept and Decline both report TAP_ON_UPDATE_OPTION, so reports must split the two on the
     * TYPE value.
     */
    fun trackAcceptUpdate() {
        AnalyticsHelper.track(
            AnalyticsEvent.TAP_ON_UPDATE_OPTION,
            mapOf(TrackingProperty.TYPE to "Accept")
        )
    }

    fun trackDeclineUpdate() {
        AnalyticsHelper.track(
            AnalyticsEvent.TAP_ON_UPDATE_OPTION,
            mapOf(TrackingProperty.TYPE to "Decline")
        )
    }

    fun trackForceUpdateLanding() {
        AnalyticsHelper.track(
            AnalyticsEvent.LAND_ON_UPDATE,
            mapOf(TrackingProperty.SOURCE to "Force")
        )
    }

    fun trackSoftUpdateLanding() {
        AnalyticsHelper.track(
            AnalyticsEvent.LAND_ON_UPDATE,
            mapOf(TrackingProperty.SOURCE to "Soft")
        )
    }

    /**
     * The vertical's name goes through capitalizeFirst before sending, and both counts pass
     * through unchanged. Callers give past before upcoming, but the map keys keep the two apart.
     */
    fun trackMyTripsLoaded(vertical: ProductType, pastItems: Int, upcomingItems: Int) {
        AnalyticsHelper.track(
            AnalyticsEvent.MY_TRIPS_RESULT_LOADED,
            mapOf(
                TrackingProperty.VERTICAL to vertical.verticalName.capitalizeFirst(),
                TrackingProperty.UPCOMING_ITEMS to upcomingItems,
                TrackingProperty.PAST_ITEMS to pastItems
            )
        )
    }
}
