/*
 * Sends two analytics events for an order confirmation screen, both carrying the same property map
 * built from the proposal and order details plus the given currency. The order confirmation event
 * also carries the order id and whether the contact phone differs from the phone being verified,
 * while the landing event carries only the shared map.
 */
package app.nordavio.tracking

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.AnalyticsHelper.Companion.track
import analytics.TrackingProperty
import app.domain.model.arePhonesEqual
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.common.domain.model.ZallaNixDetailDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel
import labels.EnumLabels

/**
 * Holds no state; every call builds a fresh map, so the two tracking functions can be called in
 * any order.
 */
object OrderConfirmationTracker {

    /**
     * Builds the properties shared by both events: most are read straight from the two models,
     * helpers from AnalyticsHelper and EnumLabels format the trip type, durations, provider type,
     * passenger and stop info, and RETURNING_DATE stays null when issueDate is null. The passenger
     * lists held as values of orderDetail.passengers are joined into one list before being
     * formatted.
     */
    private fun buildTrackingParams(
        proposalDetail: ZallaNixDetailDomainModel,
        orderDetail: FlightOrderDetailDomainModel,
        currency: String,
    ): Map<TrackingProperty, Any?> = mapOf(
        TrackingProperty.TRIP_TYPE to EnumLabels.tripTypeLabel(proposalDetail.offerStatus),
        TrackingProperty.DEPARTURE_IATA_CODE to proposalDetail.ticketType,
        TrackingProperty.ARRIVAL_IATA_CODE to proposalDetail.description,
        TrackingProperty.DEPARTURE_AIRPORT to proposalDetail.languageCode,
        TrackingProperty.ARRIVAL_AIRPORT to proposalDetail.proposalId,
        TrackingProperty.DEPARTURE_CITY_NAME to proposalDetail.countryCode,
        TrackingProperty.ARRIVAL_CITY_NAME to proposalDetail.supplierId,
        TrackingProperty.DEPARTURE_COUNTRY_NAME to proposalDetail.originCode,
        TrackingProperty.ARRIVAL_COUNTRY_NAME to proposalDetail.fareBasis,
        TrackingProperty.DEPARTURE_DATE to proposalDetail.travelDate.toIsoDateTime(),
        TrackingProperty.RETURNING_DATE to proposalDetail.issueDate?.toIsoDateTime(),
        TrackingProperty.FLIGHT_NUMBER_LEAVING to proposalDetail.displayName,
        TrackingProperty.FLIGHT_NUMBER_RETURNING to proposalDetail.routeCode,
        TrackingProperty.TRIP_DURATION_LEAVING to AnalyticsHelper.formatDuration(proposalDetail.legCount),
        TrackingProperty.TRIP_DURATION_RETURNING to AnalyticsHelper.formatDuration(proposalDetail.seatCount),
        TrackingProperty.CABIN_CLASS to proposalDetail.expiryDate,
        TrackingProperty.PASSENGER_COUNT_TOTAL to proposalDetail.durationMinutes,
        TrackingProperty.PASSENGER_COUNT_ADULT to proposalDetail.proposal.adultCount,
        TrackingProperty.PASSENGER_COUNT_CHILD to proposalDetail.proposal.childCount,
        TrackingProperty.PASSENGER_COUNT_INFANT to proposalDetail.proposal.infantCount,
        TrackingProperty.STOP_COUNT_LEAVING to proposalDetail.passengerCount,
        TrackingProperty.STOP_COUNT_RETURNING to proposalDetail.maxPassengers,
        TrackingProperty.TOTAL_PRICE to proposalDetail.getTotalPrice(),
        TrackingProperty.ADULT_PRICE_PER_PASSENGER to proposalDetail.basePrice,
        TrackingProperty.CHILD_PRICE_PER_PASSENGER to proposalDetail.taxAmount,
        TrackingProperty.INFANT_PRICE_PER_PASSENGER to proposalDetail.totalFare,
        TrackingProperty.PROVIDER_TYPE to AnalyticsHelper.flightTypeLabel(proposalDetail.isRefundable),
        TrackingProperty.CURRENCY to currency,
        TrackingProperty.AIRLINE_NAME_LEAVING to proposalDetail.brandName,
        TrackingProperty.AIRLINE_NAME_RETURNING to proposalDetail.orderReference,
        TrackingProperty.PASSENGER_INFO to AnalyticsHelper.passengersProperties(
            orderDetail.passengers.values.toList().flatten()
        ),
        TrackingProperty.STOP_INFO_LEAVING to AnalyticsHelper.stopsProperties(proposalDetail.baggageAllowances),
        TrackingProperty.STOP_INFO_RETURNING to AnalyticsHelper.stopsProperties(proposalDetail.stopovers),
        TrackingProperty.PROVIDER_NAME to orderDetail.proposalDetail.proposal.providerUId,
        TrackingProperty.TOTAL_PRICE_IQD to orderDetail.proposalDetail.priceInIqd,
    )

    fun trackOrderConfirmation(
        orderId: String,
        proposalDetail: ZallaNixDetailDomainModel,
        orderDetail: FlightOrderDetailDomainModel,
        currency: String,
        orderContactPhone: PhoneDomainModel?,
        phoneToVerify: PhoneDomainModel?,
    ) {
        // Adding a pair to a map returns a new map with that key added or replaced, so ORDER_ID
        // and WITH_DIFFERENT_MOBILE are appended after the shared properties without changing
        // them.
        AnalyticsEvent.ORDER_CONFIRMATION.track(
            buildTrackingParams(proposalDetail, orderDetail, currency) +
                    (TrackingProperty.ORDER_ID to orderId) +
                    (TrackingProperty.WITH_DIFFERENT_MOBILE to when {
                        // No value is reported when there is no contact phone
                        orderContactPhone == null -> null
                        // With both phones present the value is the negated equality, so matching
                        // phones give false; with a contact phone but no phone to verify, the
                        // value is true.
                        phoneToVerify != null -> !phoneToVerify.arePhonesEqual(orderContactPhone)
                        else -> true
                    })
        )
    }

    fun trackLandOnOrderConfirmation(
        proposalDetail: ZallaNixDetailDomainModel,
        orderDetail: FlightOrderDetailDomainModel,
        currency: String,
    ) {
        // Uses only the shared map, so this event has no order id and no phone comparison.
        AnalyticsEvent.LAND_ON_ORDER_CONFIRMATION.track(
            buildTrackingParams(proposalDetail, orderDetail, currency)
        )
    }
}
