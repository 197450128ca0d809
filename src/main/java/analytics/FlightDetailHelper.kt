/*
 * Reports flight detail activity to three channels. AnalyticsHelper events carry a shared property
 * map built by detailProperties. The Facebook viewed-content event goes through Analytics with the
 * proposal id. A Branch VIEW_ITEM event carries that same id as its description. The landing,
 * terms and policy events differ only in their event name.
 */
package analytics

import android.content.Context
import androidx.core.os.bundleOf
import analytics2.Analytics
import app.nordavio.common.domain.model.ZallaNixDetailDomainModel
import app.nordavio.navigation.Action.FlightPdpModule.FlightSearchResultDetailExtraData
import attribution.BranchEventType
import com.facebook.appevents.AppEventsConstants
import io.branch.referral.util.BranchEvent

/**
 * Analytics of the flight detail screen.
 */
object FlightDetailHelper {

    /**
     * Builds a fresh map on each call from the search extras and the loaded detail. Values may be
     * null; for example, AIRLINE_NAME_RETURNING is null when the proposal has no returning flight
     * group.
     */
    private fun detailProperties(
        detail: ZallaNixDetailDomainModel,
        extra: FlightSearchResultDetailExtraData
    ): Map<TrackingProperty, Any?> = mapOf(
        TrackingProperty.TRIP_TYPE to extra.tripType,
        TrackingProperty.DEPARTURE_IATA_CODE to extra.origin,
        TrackingProperty.ARRIVAL_IATA_CODE to extra.destination,
        TrackingProperty.DEPARTURE_DATE to extra.departureDate,
        TrackingProperty.AIRLINE_NAME_LEAVING to detail.proposal.leavingFlightGroup.airlineName,
        TrackingProperty.AIRLINE_NAME_RETURNING to detail.proposal.returningFlightGroup?.airlineName,
        TrackingProperty.TOTAL_PRICE to detail.priceInIqd,
        TrackingProperty.TAP_SOURCE to extra.tapSource,
        TrackingProperty.DIFFERENCE_FROM_LOWEST_PRICE to extra.differenceFromLowestPrice,
    )

    fun trackPdpView(detail: ZallaNixDetailDomainModel, extra: FlightSearchResultDetailExtraData) {
        AnalyticsHelper.trackEvent(AnalyticsEvent.LAND_ON_PDP, detailProperties(detail, extra))
    }

    /**
     * Uses the Facebook event name and parameter key, with the proposal id as the content id.
     */
    fun logProposal(detail: ZallaNixDetailDomainModel) {
        Analytics.trackEvent(
            AppEventsConstants.EVENT_NAME_VIEWED_CONTENT,
            bundleOf(AppEventsConstants.EVENT_PARAM_CONTENT_ID to detail.proposal.proposalId)
        )
    }

    /**
     * Branch needs a context to send the event.
     */
    fun saveProposal(detail: ZallaNixDetailDomainModel, context: Context) {
        BranchEvent(BranchEventType.VIEW_ITEM.eventName)
            .setDescription(detail.proposal.proposalId)
            .logEvent(context)
    }

    /**
     * Placement is the fixed text "PDP", and no detail properties are sent with it.
     */
    fun trackSupportClick() {
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.LAND_ON_SUPPORT_OPTIONS,
            mapOf(TrackingProperty.PLACEMENT to "PDP")
        )
    }

    /**
     * Sends TAP_ON_PDP_TERMS with the full detail property map.
     */
    fun trackPriceDetailLogin(detail: ZallaNixDetailDomainModel, extra: FlightSearchResultDetailExtraData) {
        AnalyticsHelper.trackEvent(AnalyticsEvent.TAP_ON_PDP_TERMS, detailProperties(detail, extra))
    }

    /**
     * Sends TAP_ON_PDP_POLICY with the same map as the landing event.
     */
    fun trackPriceDetailAction(detail: ZallaNixDetailDomainModel, extra: FlightSearchResultDetailExtraData) {
        AnalyticsHelper.trackEvent(AnalyticsEvent.TAP_ON_PDP_POLICY, detailProperties(detail, extra))
    }
}
