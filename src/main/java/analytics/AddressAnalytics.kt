/*
 * Sends address-flow events through AnalyticsHelper.trackEvent, each tagged with the product
 * vertical as its enum name. The list events also carry how many addresses there were.
 */
package analytics

import cod.CodMode
import model.ProductType

object AddressAnalytics {

    fun trackAddressesShown(addressCount: Int, vertical: ProductType) = AnalyticsHelper.trackEvent(
        AnalyticsEvent.LAND_ON_ADDRESSES,
        mapOf(TrackingProperty.NUMBER_OF_ADDRESSES to addressCount, TrackingProperty.VERTICAL to vertical.name)
    )

    /**
     * Sends TAP_ON_ADD_NEW_ADDRESS with the same count and vertical as the landing event.
     */
    fun trackAddressesContinued(addressCount: Int, vertical: ProductType) = AnalyticsHelper.trackEvent(
        AnalyticsEvent.TAP_ON_ADD_NEW_ADDRESS,
        mapOf(TrackingProperty.NUMBER_OF_ADDRESSES to addressCount, TrackingProperty.VERTICAL to vertical.name)
    )

    /**
     * Sends the address form landing event, carrying the vertical only.
     */
    fun setFunnelVerticalStorage(vertical: ProductType) = AnalyticsHelper.trackEvent(
        AnalyticsEvent.LAND_ON_ADDRESS_FORM,
        mapOf(TrackingProperty.VERTICAL to vertical.name)
    )

    /**
     * STATUS gets codMode.name, which is the enum constant's name as written.
     */
    fun trackAddressSaved(codMode: CodMode, vertical: ProductType) = AnalyticsHelper.trackEvent(
        AnalyticsEvent.ADDRESS_SAVED,
        mapOf(TrackingProperty.STATUS to codMode.name, TrackingProperty.VERTICAL to vertical.name)
    )
}
