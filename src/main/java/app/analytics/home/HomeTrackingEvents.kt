/*
 * Sends home-screen analytics events through AnalyticsHelper, each built as a map of tracking
 * properties. The carousel-click and hotel quick-access events carry the same three properties
 * (rank, title and type) and differ only in the event name.
 */
package app.analytics.home

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import trips.domain.model.HomePageBannerSliderItemDomainModel

object HomeTrackingEvents {
  fun trackCarouselClick(rank: Int, title: String, type: String) {
    AnalyticsHelper.track(AnalyticsEvent.CAROUSEL_CLICK, mapOf(
        TrackingProperty.POSITION_RANK to rank,
        TrackingProperty.CAROUSEL_TITLE to title,
        TrackingProperty.CAROUSEL_TYPE to type,
    ))
  }

  /**
   * The title and link come from the banner, while the source is always the fixed value "Home".
   */
  fun trackBannerTap(banner: HomePageBannerSliderItemDomainModel) {
    AnalyticsHelper.track(AnalyticsEvent.TAP_ON_BANNER, mapOf(
        TrackingProperty.TITLE to banner.title,
        TrackingProperty.SOURCE to "Home",
        TrackingProperty.DESTINATION_LINK to banner.link,
    ))
  }

  fun trackHotelQuickAccess(rank: Int, title: String, type: String) {
    AnalyticsHelper.track(AnalyticsEvent.HOTEL_QUICK_ACCESS, mapOf(
        TrackingProperty.POSITION_RANK to rank,
        TrackingProperty.CAROUSEL_TITLE to title,
        TrackingProperty.CAROUSEL_TYPE to type,
    ))
  }
}
