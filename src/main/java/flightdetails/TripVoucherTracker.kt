/*
 * Sends one analytics event when a trip voucher is viewed by flattening a trip and its proposal
 * into a map of tracking properties. trackViewVoucher reads the proposal once and computes the
 * total price once. It hands formatting of durations, passengers, stops and provider type to
 * AnalyticsHelper. Nothing is kept between calls: each call builds a fresh map and passes it
 * straight to AnalyticsHelper.trackEvent.
 */
package flightdetails

import labels.EnumLabels
import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import app.nordavio.common.domain.model.MyTripsItemDomainModel
import java.util.Locale

/**
 * Tracked when user views trip voucher
 */
object TripVoucherTracker {
    
    /**
     * Builds and sends the event for one trip, recording id unchanged as the order ID. The map can
     * hold null values, for example the returning date when the proposal has none.
     */
    fun trackViewVoucher(trip: MyTripsItemDomainModel, id: String) {
        val proposal = trip.proposal
        // Computed once so TOTAL_PRICE and NET_TOTAL_PRICE use the same figure. The net price is
        // the total minus the discount, floored at zero: a total of 120.0 with a discount of 20.0
        // gives 100.0, while a discount of 120.0 or 150.0 gives 0.0.
        val totalPrice = proposal.getTotalPrice()
        
        // For payment method and currency, only the first character is title-cased, using
        // Locale.ROOT, so "card" becomes "Card" and an empty string stays empty. COUPON_USED is
        // true whenever discountCode is non-empty, whatever discountAmount is.
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.VIEW_TRIP_VOUCHER,
            mapOf(
                // Trip type
                TrackingProperty.TRIP_TYPE to EnumLabels.tripTypeLabel(proposal.tripType),
                
                // Airports, cities and countries
                TrackingProperty.DEPARTURE_IATA_CODE to proposal.leavingFlightInfo,
                TrackingProperty.ARRIVAL_IATA_CODE to proposal.leavingFlightNote,
                TrackingProperty.DEPARTURE_AIRPORT to proposal.leavingFlightRemark,
                TrackingProperty.ARRIVAL_AIRPORT to proposal.leavingDestinationName,
                TrackingProperty.DEPARTURE_CITY_NAME to proposal.leavingFlightProvider,
                TrackingProperty.ARRIVAL_CITY_NAME to proposal.leavingDestinationCityName,
                TrackingProperty.DEPARTURE_COUNTRY_NAME to proposal.leavingFlightTitle,
                TrackingProperty.ARRIVAL_COUNTRY_NAME to proposal.leavingDestinationCountryName,
                
                // Departure and return dates
                TrackingProperty.DEPARTURE_DATE to proposal.leavingFlightDate.toIsoDateTime(),
                TrackingProperty.RETURNING_DATE to (proposal.returningDate?.toIsoDateTime()),
                
                // Flight numbers, durations
                TrackingProperty.FLIGHT_NUMBER_LEAVING to proposal.leavingFirstDetailName,
                TrackingProperty.FLIGHT_NUMBER_RETURNING to proposal.returningFirstDetailName,
                TrackingProperty.TRIP_DURATION_LEAVING to AnalyticsHelper.formatDuration(proposal.leavingFlightDuration),
                TrackingProperty.TRIP_DURATION_RETURNING to AnalyticsHelper.formatDuration(proposal.returningFlightDuration),
                
                // Cabin class
                TrackingProperty.CABIN_CLASS to proposal.leavingFlightCode,
                
                // Pax
                TrackingProperty.PASSENGER_COUNT_TOTAL to proposal.totalPassengerCount,
                TrackingProperty.PASSENGER_COUNT_ADULT to proposal.adultCount,
                TrackingProperty.PASSENGER_COUNT_CHILD to proposal.childCount,
                TrackingProperty.PASSENGER_COUNT_INFANT to proposal.infantCount,

                
                // Stops
                TrackingProperty.STOP_COUNT_LEAVING to proposal.leavingFlightCount,
                TrackingProperty.STOP_COUNT_RETURNING to proposal.returningFlightCount,
                
                TrackingProperty.TOTAL_PRICE to totalPrice,
                TrackingProperty.ADULT_PRICE_PER_PASSENGER to proposal.getAdultPrice(),
                TrackingProperty.CHILD_PRICE_PER_PASSENGER to proposal.getChildPrice(),
                TrackingProperty.INFANT_PRICE_PER_PASSENGER to proposal.getInfantPrice(),

                // Provider type
                TrackingProperty.PROVIDER_TYPE to AnalyticsHelper.flightTypeLabel(proposal.isCharter),
                
                TrackingProperty.PAYMENT_METHOD to trip.paymentType.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() },
                TrackingProperty.CURRENCY to trip.currencyType.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() },
                TrackingProperty.AIRLINE_NAME_LEAVING to proposal.leavingFlightId,
                TrackingProperty.AIRLINE_NAME_RETURNING to proposal.returningFlightId,
                TrackingProperty.ORDER_ID to id,
                TrackingProperty.PASSENGER_INFO to AnalyticsHelper.passengersProperties(trip.passengers),
                TrackingProperty.STOP_INFO_LEAVING to AnalyticsHelper.stopsProperties(proposal.leavingFlightDetails),
                TrackingProperty.STOP_INFO_RETURNING to AnalyticsHelper.stopsProperties(proposal.returningFlightDetails),
                TrackingProperty.WALLET_USED to (trip.walletUsed),
                TrackingProperty.WALLET_AMOUNT_USED to trip.walletAmount,
                TrackingProperty.COUPON_USED to trip.discountCode.isNotEmpty(),
                TrackingProperty.COUPON_CODE to trip.discountCode,
                TrackingProperty.COUPON_PRICE to trip.discountAmount,
                TrackingProperty.NET_TOTAL_PRICE to if (totalPrice > trip.discountAmount)
                    totalPrice - trip.discountAmount else 0.0
            )
        )
    }
}
