/*
 * Wraps home page sections and feedback items in one sealed hierarchy, so a when over ItemWrapper
 * can cover every kind, including the Loading placeholder. Each wrapper except Loading holds its
 * source item privately.
 */
package homelist

import app.domain.model.ImageRatio
import trips.domain.model.HomePageFeedbackItemDomainModel
import trips.domain.model.HomePageSection

sealed class ItemWrapper {

    class HotelItem(
        private val item: HomePageSection.HomePageSectionFirst
    ) : ItemWrapper()

    class RoomItem(
        private val item: HomePageSection.HomePageSectionSecond
    ) : ItemWrapper()

    class PriceItem(
        private val item: HomePageFeedbackItemDomainModel
    ) : ItemWrapper() {
        companion object {
            /**
             * JvmField exposes limit to Java callers as a plain static field; its value comes from
             * ImageRatio.DEFAULT_VALUE.
             */
            @JvmField
            val limit: Int = ImageRatio.DEFAULT_VALUE
        }
    }

    object Loading : ItemWrapper()

    class ErrorItem(
        private val item: HomePageSection.HomePageSectionFourth
    ) : ItemWrapper()

    class SearchItem(
        private val item: HomePageSection.HomePageSectionFifth
    ) : ItemWrapper()

    class EmptyItem(
        private val item: HomePageSection.HomePageSectionSixth
    ) : ItemWrapper()
}
