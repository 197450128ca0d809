/*
 * Sends the map screen's two analytics events through AnalyticsHelper.trackEvent, each tagged with
 * the name of the CodMode constant.
 */
package tracking

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import app.nordavio.order.domain.model.CoordinateDomainModel
import cod.CodMode
import model.ProductType

object MapLocationAnalytics {

    fun trackScreenOpened(codMode: CodMode) = AnalyticsHelper.trackEvent(
        AnalyticsEvent.LAND_ON_MAP,
        mapOf(TrackingProperty.STATUS to codMode.name)
    )

    /**
     * The coordinate goes as one string, latitude first, so 25.2 and 55.3 become "25.2, 55.3".
     * USE_CURRENT_LOCATION carries isMapReady, and the vertical goes by its enum name.
     */
    fun trackLocationSelected(
        codMode: CodMode,
        selectedIndex: Int,
        coordinate: CoordinateDomainModel,
        isMapReady: Boolean,
        vertical: ProductType,
    ) = AnalyticsHelper.trackEvent(
        AnalyticsEvent.ADDRESS_LOCATION_SAVED,
        mapOf(
            TrackingProperty.STATUS to codMode.name,
            TrackingProperty.ADDRESS_NUMBER to selectedIndex,
            TrackingProperty.LAT_LONG to "${coordinate.latitude}, ${coordinate.longitude}",
            TrackingProperty.USE_CURRENT_LOCATION to isMapReady,
            TrackingProperty.VERTICAL to vertical.name,
        )
    )
}
