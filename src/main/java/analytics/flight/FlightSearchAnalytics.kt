/*
 * Turns flight search interactions into analytics events. Each function copies fields from its
 * arguments into a map keyed by TrackingProperty and passes it to AnalyticsHelper.trackEvent under
 * a fixed AnalyticsEvent. Nothing is stored between calls, so the functions can be called in any
 * order. When an airport or the return date is null, the event is still sent and the matching
 * properties carry null.
 */
package analytics.flight

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam

object FlightSearchAnalytics {

    /**
     * Identifies whether a recent flight search was launched from the Home screen or the Widget.
     */
    enum class FlightSearchSource(val analyticsName: String) {
        /**
         * analyticsName is the value sent as SOURCE_TYPE, so renaming a constant does not change
         * what is reported, but editing this string does.
         */
        HOME("Home"),
        WIDGET("Widget")
    }

    /**
     * Tracks a tap on a recent flight search entry.
     */
    fun trackRecentSearchTap(searchParam: FlightSearchParam, source: FlightSearchSource) {
        // Only the first character of the trip type is uppercased and the rest is kept, so a type
        // of "oneway" is sent as "Oneway". RETURNING_DATE is null when returnDate is null.
        // SEARCH_WINDOW holds whatever DateDomainModel.countDaysDifference returns for the
        // departure date.
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.FLIGHT_TAP_ON_RECENT_SEARCH,
            mapOf(
                TrackingProperty.SOURCE_TYPE to source.analyticsName,
                TrackingProperty.ORIGIN_CITY_NAME to searchParam.origin?.cityName,
                TrackingProperty.ORIGIN_IATA_CODE to searchParam.origin?.iataCode,
                TrackingProperty.ORIGIN_COUNTRY_NAME to searchParam.origin?.countryName,
                TrackingProperty.DESTINATION_CITY_NAME to searchParam.destination?.cityName,
                TrackingProperty.DESTINATION_IATA_CODE to searchParam.destination?.iataCode,
                TrackingProperty.DESTINATION_COUNTRY_NAME to searchParam.destination?.countryName,
                TrackingProperty.TRIP_TYPE to searchParam.tripType.type.replaceFirstChar { it.uppercaseChar() },
                TrackingProperty.DEPARTURE_DATE to searchParam.dateDomainModel.toIsoDateTime(),
                TrackingProperty.RETURNING_DATE to searchParam.returnDate?.toIsoDateTime(),
                TrackingProperty.SEARCH_WINDOW to DateDomainModel.countDaysDifference(searchParam.dateDomainModel)
            )
        )
    }

    /**
     * Tracks a swap of origin and destination in the flight search panel.
     * The first airport is reported as arrival, the second as departure.
     */
    fun trackToggleTripDirection(
        currentOrigin: AirportDomainModel?,
        currentDestination: AirportDomainModel?
    ) {
        // Either airport may be null. In that case all three of its properties are sent as null
        // and the event is not skipped.
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.TOGGLE_TRIP_DIRECTION,
            mapOf(
                TrackingProperty.ARRIVAL_IATA_CODE to currentOrigin?.iataCode,
                TrackingProperty.ARRIVAL_COUNTRY_NAME to currentOrigin?.countryName,
                TrackingProperty.ARRIVAL_CITY_NAME to currentOrigin?.cityName,
                TrackingProperty.DEPARTURE_IATA_CODE to currentDestination?.iataCode,
                TrackingProperty.DEPARTURE_COUNTRY_NAME to currentDestination?.countryName,
                TrackingProperty.DEPARTURE_CITY_NAME to currentDestination?.cityName
            )
        )
    }
}
