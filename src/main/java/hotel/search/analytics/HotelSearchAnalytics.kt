/*
 * Turns hotel search state into analytics events for the search edit screen, the PLP, the sort and
 * filter screens, filter apply and reset, expiry and result loading. Each public method builds a
 * property map and passes it, with an event constant, to AnalyticsHelper.trackEvent. Shared search
 * properties come from one of two builders: the full set for PLP-level events and the smaller base
 * set for sort and filter landing. Extra keys are joined with map plus, where a right-hand key
 * replaces an equal left one. The object keeps no state, so the methods can be called in any
 * order.
 */
package hotel.search.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import pricebreakdown.StayDateFormatter
import app.destination.model.DestinationResultParam
import app.domain.model.Resource
import U6.StarsItemParam

/**
 * Analytics tracking events for hotel search, the PLP and its sort & filter screen.
 */
object HotelSearchAnalytics {

    // ─── Base params builders ───

    private fun buildFullParams(param: HotelSearchParam): Map<TrackingProperty, Any?> = mapOf(
        TrackingProperty.DESTINATION_CITY to param.destinationInfo.cityName.en,
        TrackingProperty.DESTINATION_COUNTRY to param.destinationInfo.countryName.en,
        TrackingProperty.CHECK_IN to param.checkIn.toDomainModel().toIsoDateTime(),
        TrackingProperty.CHECK_OUT to param.checkOut.toDomainModel().toIsoDateTime(),
        TrackingProperty.STAY_DURATION to StayDateFormatter.countNights(param.checkIn, param.checkOut),
        TrackingProperty.PASSENGER_COUNT to param.travelersCount.adultsCount + param.travelersCount.childrenCount,
        TrackingProperty.ADULT_PASSENGER_COUNT to param.travelersCount.adultsCount,
        TrackingProperty.CHILD_PASSENGER_COUNT to param.travelersCount.childrenCount,
        TrackingProperty.CHILD_AGES to param.travelersCount.childrenAgeList.joinToString(", "),
        TrackingProperty.SOURCE_TYPE to param.source?.sourceName,
    )

    /**
     * Holds only the first six entries of buildFullParams. It leaves out the adult and child
     * breakdown, the child ages and SOURCE_TYPE, and is used only for the sort and filter landing
     * events.
     */
    private fun buildBaseParams(param: HotelSearchParam): Map<TrackingProperty, Any?> = mapOf(
        TrackingProperty.DESTINATION_CITY to param.destinationInfo.cityName.en,
        TrackingProperty.DESTINATION_COUNTRY to param.destinationInfo.countryName.en,
        TrackingProperty.CHECK_IN to param.checkIn.toDomainModel().toIsoDateTime(),
        TrackingProperty.CHECK_OUT to param.checkOut.toDomainModel().toIsoDateTime(),
        TrackingProperty.STAY_DURATION to StayDateFormatter.countNights(param.checkIn, param.checkOut),
        TrackingProperty.PASSENGER_COUNT to param.travelersCount.adultsCount + param.travelersCount.childrenCount,
    )

    // ─── Private helpers ───

    private fun getErrorCode(error: Resource.Failure?): Int = when (error) {
        is Resource.Failure.ServerError -> error.code
        else -> 0
    }

    /**
     * Network and unknown failures report the wrapped throwable's message, and a server failure
     * reports its error title. Either one may be null.
     */
    private fun getErrorMessage(error: Resource.Failure?): String? = when (error) {
        is Resource.Failure.NetworkError -> error.error.message
        is Resource.Failure.UnknownError -> error.error.message
        is Resource.Failure.ServerError -> error.error?.title
        // With no failure, ERROR_TEXT is an empty string, not null, while getErrorCode gives 0 for
        // the same case.
        null -> ""
    }

    /**
     * Integer division truncates, so 1999 ms counts as 1 second. The start time must be epoch
     * milliseconds from the same clock.
     */
    private fun secondsSince(startTimeMs: Long): Long = (System.currentTimeMillis() - startTimeMs) / 1000

    // ─── Public tracking methods ───

    /**
     * Landing on the edit search query, opened from the PLP.
     */
    fun trackEditSearchQuery(searchParam: HotelSearchParam) {
        // SOURCE is a separate key from SOURCE_TYPE, so the fixed "PLP" is added next to the
        // param's own source name.
        AnalyticsHelper.trackEvent(
            amplitudeEvents = AnalyticsEvent.LAND_ON_HOTEL_EDIT_SEARCH_QUERY,
            properties = buildFullParams(searchParam) + (TrackingProperty.SOURCE to "PLP"),
        )
    }

    /**
     * Landing on the PLP.
     */
    fun trackLandOnPlp(searchParam: HotelSearchParam) {
        AnalyticsHelper.trackEvent(
            amplitudeEvents = AnalyticsEvent.HOTEL_LAND_ON_PLP,
            properties = buildFullParams(searchParam),
        )
    }

    /**
     * PLP → SORT & FILTER → PRICE
     */
    fun trackLandOnSortFilterPrice(searchParam: HotelSearchParam) {
        // This event and the stars one below share one event constant and differ only in the TYPE
        // value.
        AnalyticsHelper.trackEvent(
            amplitudeEvents = AnalyticsEvent.HOTEL_LAND_ON_SORT_FILTER,
            properties = buildBaseParams(searchParam) + (TrackingProperty.TYPE to "Price"),
        )
    }

    /**
     * PLP → SORT & FILTER → STARS
     */
    fun trackLandOnSortFilterStars(searchParam: HotelSearchParam) {
        AnalyticsHelper.trackEvent(
            amplitudeEvents = AnalyticsEvent.HOTEL_LAND_ON_SORT_FILTER,
            properties = buildBaseParams(searchParam) + (TrackingProperty.TYPE to "Stars"),
        )
    }

    /**
     * SORT & FILTER → APPLY
     * A price bound is reported as "None" when it is missing or equal to the compared one.
     */
    fun trackSortFilterApplied(
        stars: List<StarsItemParam>,
        defaultMin: Long?,
        defaultMax: Long?,
        min: Long?,
        max: Long?,
    ) {
        // "Stars" is added whenever star options exist, even if none is selected, and "Price" is
        // added when either default bound is set. Both give "Stars, Price", and neither gives an
        // empty string.
        val selectedFilters = buildList {
            if (stars.isNotEmpty()) add("Stars")
            if (defaultMin != null || defaultMax != null) add("Price")
        }.joinToString(", ")

        // Only selected stars are joined, so selecting 3 and 5 gives "3&5". With nothing selected
        // BY_STARS is null rather than an empty string.
        val selectedStarsStr = stars.filter { it.isSelected }
            .takeIf { it.isNotEmpty() }
            ?.map { it.star }
            ?.joinToString("&")

        // BY_PRICE reports the chosen bounds, each bound compared with its own default. With
        // defaultMin=50 and min=50 the first entry is "None"; with defaultMin=50 and min=80 it
        // is 80. The list therefore mixes strings and numbers.
        AnalyticsHelper.trackEvent(
            amplitudeEvents = AnalyticsEvent.HOTEL_SORT_FILTER_APPLIED,
            properties = mapOf(
                TrackingProperty.SELECTED_FILTERS to selectedFilters,
                TrackingProperty.BY_STARS to selectedStarsStr,
                TrackingProperty.BY_PRICE to listOf(
                    if (defaultMin == min || min == null) "None" else min,
                    if (defaultMax == max || max == null) "None" else max,
                ),
            ),
        )
    }

    /**
     * SORT → RESET (price filter)
     */
    fun trackResetPriceFilter() {
        // The reset events send only TYPE and carry no search properties.
        AnalyticsHelper.trackEvent(
            amplitudeEvents = AnalyticsEvent.HOTEL_TAP_ON_RESET_FILTER,
            properties = mapOf(TrackingProperty.TYPE to "Price"),
        )
    }

    /**
     * SORT → RESET (stars filter)
     */
    fun trackResetSolroZo() {
        // Sends the same reset event as trackResetPriceFilter, with TYPE "Stars".
        AnalyticsHelper.trackEvent(
            amplitudeEvents = AnalyticsEvent.HOTEL_TAP_ON_RESET_FILTER,
            properties = mapOf(TrackingProperty.TYPE to "Stars"),
        )
    }

    /**
     * PLP → availability expired
     */
    fun trackAvailableExpired(searchParam: HotelSearchParam) {
        // STEP marks where the expiry was seen, on top of the full search properties.
        AnalyticsHelper.trackEvent(
            amplitudeEvents = AnalyticsEvent.HOTEL_AVAILABLE_EXPIRED,
            properties = buildFullParams(searchParam) + (TrackingProperty.STEP to "PLP"),
        )
    }

    /**
     * PLP RESULT LOADED
     * Logs the result status, timings in seconds and error details.
     */
    fun trackPlpResultLoaded(
        searchParam: HotelSearchParam,
        loadStartTime: Long,
        firstResponseTimeMs: Long,
        destinationResult: DestinationResultParam,
    ) {
        // The status picks one of four labels, and failure is checked before emptiness.
        val status = when {
            // A failure counts as "Error" only when the hotel list is present and empty. A failure
            // with hotels, or with a null result or list, gives "Error-Result".
            destinationResult.isFailed -> if (destinationResult.result?.hotels?.isEmpty() == true) "Error" else "Error-Result"
            // The check equals true, so a null result or hotel list is not treated as empty here.
            destinationResult.result?.hotels?.isEmpty() == true -> "No Result"
            else -> "Hotel Available"
        }

        // A first response time of 0 or less is sent as null, and a positive one becomes whole
        // seconds, so 2500 ms gives 2. The completion time is measured from loadStartTime at the
        // moment of this call.
        AnalyticsHelper.trackEvent(
            amplitudeEvents = AnalyticsEvent.HOTEL_PLP_RESULT_LOADED,
            properties = buildFullParams(searchParam) + mapOf(
                TrackingProperty.FIRST_RESPONSE_TIME to (firstResponseTimeMs.takeIf { it > 0 }?.let { it / 1000 }),
                TrackingProperty.SEARCH_COMPLETION_TIME to secondsSince(loadStartTime),
                TrackingProperty.STATUS to status,
                TrackingProperty.ERROR_CODE to getErrorCode(destinationResult.error),
                TrackingProperty.ERROR_TEXT to getErrorMessage(destinationResult.error),
            ),
        )
    }
}
