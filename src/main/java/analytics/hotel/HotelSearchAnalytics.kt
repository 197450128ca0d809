/*
 * Builds hotel search analytics. It chooses the search source for a given entry context and sends
 * events for destination queries, result taps and opening the search module, each as a
 * TrackingProperty map passed to AnalyticsHelper.trackEvent. The object holds no state.
 * resolveAutomationSource returns a HotelSearchViewModel.SearchSource, which is the type
 * trackOpenSearchModule takes as its source.
 */
package analytics.hotel

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import app.nordavio.common.presentation.widget.date_selector.entity.DateMetaParam
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import destinationsearch.DestinationSearchViewModel
import app.nordavio.hotel_search.HotelSearchViewModel
import destination.DestinationType
import hotel_search.SearchMode
import hotel_search.SearchOrigin

object HotelSearchAnalytics {

    /**
     * The when branches are checked top to bottom, so quickAccess overrides mode and origin. For
     * example, quickAccess false, SearchMode.NEW and SearchOrigin.PLP gives HOME, not PLP_EDIT.
     * Any other mode with a null or non-PLP origin falls through to PDP_EDIT.
     */
    fun resolveAutomationSource(
        searchMode: SearchMode,
        origin: SearchOrigin?,
        quickAccess: Boolean
    ): HotelSearchViewModel.SearchSource =
        when {
            quickAccess -> HotelSearchViewModel.SearchSource.QUICK_ACCESS
            searchMode == SearchMode.NEW -> HotelSearchViewModel.SearchSource.HOME
            origin == SearchOrigin.PLP -> HotelSearchViewModel.SearchSource.PLP_EDIT
            else -> HotelSearchViewModel.SearchSource.PDP_EDIT
        }

    /**
     * Tracks that no city or hotel matched the given query.
     */
    fun trackNoCityHotelFound(query: String) {
        // This event sends the same single KEYWORD property as trackDestinationSearchStart, and
        // only the event name differs.
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.NO_CITY_HOTEL_FOUND,
            mapOf(TrackingProperty.KEYWORD to query)
        )
    }

    /**
     * Tracks the start of a hotel destination search for the given query.
     */
    fun trackDestinationSearchStart(query: String) {
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.HOTEL_DESTINATION_ITEM_SEARCH_START,
            mapOf(TrackingProperty.KEYWORD to query)
        )
    }

    /**
     * Tracks a tap on a hotel or city search result.
     */
    fun trackSearchItemTap(
        destination: DestinationSearchDomainModel,
        query: String,
        searchTermCount: Int,
        position: Int,
        type: DestinationSearchViewModel.DestinationSource,
        listOfQueries: List<String>
    ) {
        // Both when expressions on destination.type have no else branch, so they must list every
        // DestinationType value, and a new type will not compile until it is handled here.
        // listOfQueries is joined with ", ", so ["par", "paris"] becomes "par, paris" and an empty
        // list sends an empty string.
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.HOTEL_TAP_ON_SEARCH_ITEM,
            mapOf(
                TrackingProperty.CITY_OR_HOTEL to when (destination.type) {
                    DestinationType.HOTEL -> "Hotel"
                    DestinationType.CITY -> "City"
                },
                TrackingProperty.CITY_NAME to destination.cityName.text,
                TrackingProperty.COUNTRY_NAME to destination.countryName.text,
                TrackingProperty.LAST_SEARCH_TERM to query,
                TrackingProperty.NUMBER_OF_SEARCH_TERMS to searchTermCount,
                TrackingProperty.POSITION to position,
                TrackingProperty.TYPE to type.value,
                TrackingProperty.ITEM_TITLE_NAME to when (destination.type) {
                    // For a city result, ITEM_TITLE_NAME repeats cityName, so it equals CITY_NAME.
                    // Only hotel results send their own name.
                    DestinationType.HOTEL -> destination.name.text
                    DestinationType.CITY -> destination.cityName.text
                },
                TrackingProperty.LIST_OF_QUERIES to listOfQueries.joinToString(", ")
            )
        )
    }

    /**
     * Tracks the opening of the hotel search module.
     */
    fun trackOpenSearchModule(
        source: HotelSearchViewModel.SearchSource,
        tranmissionType: AnalyticsHelper.TransmissionType,
        personalizationTab: AnalyticsHelper.SearchTab,
        dateMetaParam: DateMetaParam? = null
    ) {
        // CALENDAR_TAP_COUNT and CALENDAR_DRAG_USED are null whenever dateMetaParam is left at its
        // default. tranmissionType is reported as OPEN_TYPE and personalizationTab as TYPE.
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.HOTEL_OPEN_SEARCH_MODULE,
            mapOf(
                TrackingProperty.SOURCE to source.source,
                TrackingProperty.OPEN_TYPE to tranmissionType.type,
                TrackingProperty.TYPE to personalizationTab.type,
                TrackingProperty.CALENDAR_TAP_COUNT to dateMetaParam?.calendarTapCount,
                TrackingProperty.CALENDAR_DRAG_USED to dateMetaParam?.dragUsed
            )
        )
    }
}
