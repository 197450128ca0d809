/*
 * Sends support-related user actions to analytics. A WhatsApp click goes to three trackers, while
 * landing on support options and tapping one go to AnalyticsHelper only. The methods keep no state
 * and can be called in any order. Each one builds its properties from the models passed in at call
 * time.
 */
package app.pagetype

import android.content.Context
import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import analytics2.Analytics
import analytics2.AnalyticsParam
import analytics2.AnalyticsEvent as LogEvent
import androidx.core.os.bundleOf
import app.nordavio.common.domain.model.SupportOptionDomainModel
import app.nordavio.common.presentation.support.SupportAmplitudeProperties
import attribution.BranchEventType as BranchEvent
import io.branch.referral.util.BranchEvent as TrackedEvent

object SupportAnalytics {

    fun trackWhatsAppClick(
        status: String,
        placement: PageType,
        context: Context
    ) {
        // Branch receives only the event name, with no status or placement.
        TrackedEvent(BranchEvent.CLICK_ON_WHATSAPP.eventName).logEvent(context)

        // Only this tracker gets the status, and the placement type is sent under the source-type
        // key.
        AnalyticsHelper.track(
            AnalyticsEvent.WHATSAPP_SUPPORT,
            mapOf(
                TrackingProperty.SOURCE_TYPE to placement.type,
                TrackingProperty.STATUS to status
            )
        )

        // This tracker gets the contact event, with the placement type as the page parameter.
        Analytics.trackEvent(
            LogEvent.CONTACT.eventName,
            bundleOf(
                AnalyticsParam.PAGE.paramName to placement.type
            )
        )
    }

    fun trackLandingOnSupport(
        eventsProperties: SupportAmplitudeProperties,
    ) {
        // Placement is sent as its type string, and the route, date and trip fields are passed
        // through from the properties model unchanged.
        AnalyticsHelper.track(
            event = AnalyticsEvent.LAND_ON_SUPPORT_OPTIONS,
            properties = mapOf(
                TrackingProperty.PLACEMENT to eventsProperties.placement.type,
                TrackingProperty.ARRIVAL_IATA to eventsProperties.arrivalIata,
                TrackingProperty.DEPARTURE_IATA to eventsProperties.departureIata,
                TrackingProperty.ARRIVAL_CITY to eventsProperties.arrivalCity,
                TrackingProperty.DEPARTURE_CITY to eventsProperties.departureCity,
                TrackingProperty.DEPARTURE_DATE to eventsProperties.departureDate,
                TrackingProperty.TRIP_TYPE to eventsProperties.tripType,
            )
        )
    }

    fun trackSupportOptionTap(
        option: SupportOptionDomainModel,
        eventsProperties: SupportAmplitudeProperties
    ) {
        // Sends the same route, date and trip keys as the landing event, plus the option key and
        // the number from the option's action, so the two events share those keys.
        AnalyticsHelper.track(
            event = AnalyticsEvent.TAP_ON_SUPPORT_OPTIONS,
            properties = mapOf(
                TrackingProperty.OPTION to option.key,
                TrackingProperty.PLACEMENT to eventsProperties.placement.type,
                TrackingProperty.NUMBER to option.action.number,
                TrackingProperty.ARRIVAL_IATA to (eventsProperties.arrivalIata),
                TrackingProperty.DEPARTURE_IATA to (eventsProperties.departureIata),
                TrackingProperty.ARRIVAL_CITY to (eventsProperties.arrivalCity),
                TrackingProperty.DEPARTURE_CITY to (eventsProperties.departureCity),
                TrackingProperty.DEPARTURE_DATE to (eventsProperties.departureDate),
                TrackingProperty.TRIP_TYPE to (eventsProperties.tripType),
            )
        )
    }
}
