/*
 * Sends booking-funnel analytics events for flight and hotel checkout through three separate
 * channels: the Analytics object with Android Bundle properties, AnalyticsHelper with maps keyed
 * by TrackingProperty, and the Branch SDK for flight content views. Each public method reads
 * fields from a domain model or from its arguments, turns dates, durations and labels into values
 * through helper calls, and fires exactly one event without returning anything. The object holds
 * no state, so its methods need no particular call order and may be repeated. The two
 * add-passenger methods share one private counter that splits the selected passengers into those
 * just added and those saved earlier.
 */
package zallelia

import model.ProductType

import android.content.Context

import androidx.core.os.bundleOf

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.ZallaNixDetailDomainModel
import app.nordavio.common.domain.model.PassengerDomainModel
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.passengers.presentation.model.PassengerData

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty

import analytics2.AnalyticsParam
import analytics2.Analytics
import analytics2.AnalyticsEvent as TrackedEvent

import attribution.BranchEventType as BranchEvent
import attribution.BranchKey

import io.branch.referral.util.BranchEvent as ContentEvent
import io.branch.referral.util.CurrencyType as Currency

import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata

import labels.EnumLabels

import currency.Currency as CurrencyCodes
/**
 * Has no fields of its own; every method is a fire-and-forget call that returns Unit.
 */
object FlightAnalyticsTracker {

    /**
     * Sends ADD_TO_CART through the Analytics object rather than AnalyticsHelper, so its
     * properties travel in a Bundle built by bundleOf and its keys are AnalyticsParam names, not
     * TrackingProperty values. CONTENT_TYPE is always the INTERNATIONAL_FLIGHT param name,
     * whatever the proposal.
     */
    fun logAddToCart(proposalDetail: ZallaNixDetailDomainModel) {
        // RETURNING_DEPARTURE_DATE is null when issueDate is null, and bundleOf keeps that null
        // entry. CONTENT_ID joins ticketType and description with +, so string values "AB" and
        // "CD" become "ABCD" with no separator. TRAVEL_CLASS is the label
        // Analytics.cabinClassLabel gives for fareFamily, and PRICE is getTotalPrice() at the
        // moment of the call.
        Analytics.trackEvent(
            name = TrackedEvent.ADD_TO_CART.eventName,
            properties = bundleOf(
                AnalyticsParam.CONTENT_TYPE.paramName to AnalyticsParam.INTERNATIONAL_FLIGHT.paramName,
                AnalyticsParam.DEPARTING_DEPARTURE_DATE.paramName to proposalDetail.travelDate.toDateString(),
                AnalyticsParam.RETURNING_DEPARTURE_DATE.paramName to proposalDetail.issueDate?.toDateString(),
                AnalyticsParam.CONTENT_ID.paramName to proposalDetail.ticketType + proposalDetail.description,
                AnalyticsParam.ORIGIN_AIRPORT.paramName to proposalDetail.ticketType,
                AnalyticsParam.DESTINATION_AIRPORT.paramName to proposalDetail.description,
                AnalyticsParam.NUM_ADULTS.paramName to proposalDetail.type,
                AnalyticsParam.NUM_CHILDREN.paramName to proposalDetail.id,
                AnalyticsParam.NUM_INFANTS.paramName to proposalDetail.infantCount,
                AnalyticsParam.TRAVEL_CLASS.paramName to Analytics.cabinClassLabel(proposalDetail.fareFamily),
                AnalyticsParam.PRICE.paramName to proposalDetail.getTotalPrice()
            )
        )
    }

    /**
     * Fires ADD_PASSENGER after passengers are chosen for a flight booking.
     * newlyAddedPassengersList is used only to decide which selected entries count as new; every
     * other property describes the selected list or the proposal.
     */
    fun logAddPassenger(
        proposalDetail: ZallaNixDetailDomainModel,
        selectedPassengersList: List<PassengerData>,
        newlyAddedPassengersList: List<PassengerDomainModel>
    ) {
        // Example: four selected passengers, one of whose ids appears in the newly added list,
        // give 1 here and 3 on the next line; with an empty new list this is 0 and every selected
        // passenger counts as old.
        val sameCurrentUser = countMatchingPassengers(selectedPassengersList, newlyAddedPassengersList)
        // Cannot go negative, because the matching count comes from filtering this same list.
        val savedPassenger = selectedPassengersList.size - sameCurrentUser
        // Route, date, duration and airline values come straight from proposalDetail fields, and
        // the returning date is null when issueDate is null. PASSENGER_INFO is built only from
        // selected entries whose passenger is non-null, since mapNotNull drops the rest, while the
        // old-passenger count above still includes those entries.
        val totalProperties = mapOf(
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
            TrackingProperty.PROVIDER_TYPE to AnalyticsHelper.flightTypeLabel(proposalDetail.isRefundable),
            TrackingProperty.PASSENGER_COUNT_TOTAL to proposalDetail.durationMinutes,
            TrackingProperty.PASSENGER_COUNT_ADULT to proposalDetail.type,
            TrackingProperty.PASSENGER_COUNT_CHILD to proposalDetail.id,
            TrackingProperty.PASSENGER_COUNT_INFANT to proposalDetail.infantCount,
            TrackingProperty.AIRLINE_NAME_LEAVING to proposalDetail.brandName,
            TrackingProperty.AIRLINE_NAME_RETURNING to proposalDetail.orderReference,
            TrackingProperty.PASSENGER_INFO to AnalyticsHelper.passengersProperties(selectedPassengersList.mapNotNull { it.passenger }),
            TrackingProperty.PROVIDER_NAME to proposalDetail.proposal.providerUId,
            TrackingProperty.NEW_PASSENGERS_COUNT to sameCurrentUser,
            TrackingProperty.OLD_PASSENGERS_COUNT to savedPassenger
        )
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.ADD_PASSENGER,
            totalProperties
        )
    }

    /**
     * Fires LAND_ON_PASSENGERS_PAGE for a flight proposal. It repeats most of the ADD_PASSENGER
     * fields and adds prices, stop counts, stop details and the IQD total; passengerCount is
     * passed through unchanged as PASSENGER_NUMBER_COUNT.
     */
    fun logLandOnPassengersPage(
        proposalDetail: ZallaNixDetailDomainModel,
        passengerCount: Int
    ) {
        // STOP_COUNT_LEAVING is passengerCount turned into a String, and STOP_COUNT_RETURNING is
        // null whenever maxPassengers is null because of the safe call. STOP_INFO_LEAVING and
        // STOP_INFO_RETURNING are built by AnalyticsHelper.stopsProperties from baggageAllowances
        // and stopovers respectively.
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.LAND_ON_PASSENGERS_PAGE,
            properties = mapOf(
                TrackingProperty.TRIP_TYPE to EnumLabels.tripTypeLabel(proposalDetail.offerStatus),
                TrackingProperty.DEPARTURE_DATE to proposalDetail.travelDate.toIsoDateTime(),
                TrackingProperty.RETURNING_DATE to proposalDetail.issueDate?.toIsoDateTime(),
                TrackingProperty.DEPARTURE_AIRPORT to proposalDetail.languageCode,
                TrackingProperty.ARRIVAL_AIRPORT to proposalDetail.proposalId,
                TrackingProperty.DEPARTURE_CITY_NAME to proposalDetail.countryCode,
                TrackingProperty.ARRIVAL_CITY_NAME to proposalDetail.supplierId,
                TrackingProperty.DEPARTURE_COUNTRY_NAME to proposalDetail.originCode,
                TrackingProperty.ARRIVAL_COUNTRY_NAME to proposalDetail.fareBasis,
                TrackingProperty.CABIN_CLASS to proposalDetail.expiryDate,
                TrackingProperty.PASSENGER_COUNT_TOTAL to proposalDetail.durationMinutes,
                TrackingProperty.PASSENGER_COUNT_ADULT to proposalDetail.type,
                TrackingProperty.PASSENGER_COUNT_CHILD to proposalDetail.id,
                TrackingProperty.PASSENGER_COUNT_INFANT to proposalDetail.infantCount,
                TrackingProperty.TOTAL_PRICE to proposalDetail.getTotalPrice(),
                TrackingProperty.ADULT_PRICE_PER_PASSENGER to proposalDetail.basePrice,
                TrackingProperty.CHILD_PRICE_PER_PASSENGER to proposalDetail.taxAmount,
                TrackingProperty.INFANT_PRICE_PER_PASSENGER to proposalDetail.totalFare,
                TrackingProperty.ARRIVAL_IATA_CODE to proposalDetail.description,
                TrackingProperty.DEPARTURE_IATA_CODE to proposalDetail.ticketType,
                TrackingProperty.FLIGHT_NUMBER_LEAVING to proposalDetail.displayName,
                TrackingProperty.FLIGHT_NUMBER_RETURNING to proposalDetail.routeCode,
                TrackingProperty.STOP_COUNT_LEAVING to proposalDetail.passengerCount.toString(),
                TrackingProperty.STOP_COUNT_RETURNING to proposalDetail.maxPassengers?.toString(),
                TrackingProperty.PROVIDER_TYPE to AnalyticsHelper.flightTypeLabel(proposalDetail.isRefundable),
                TrackingProperty.TRIP_DURATION_LEAVING to AnalyticsHelper.formatDuration(proposalDetail.legCount),
                TrackingProperty.TRIP_DURATION_RETURNING to AnalyticsHelper.formatDuration(proposalDetail.seatCount),
                TrackingProperty.AIRLINE_NAME_LEAVING to proposalDetail.brandName,
                TrackingProperty.AIRLINE_NAME_RETURNING to proposalDetail.orderReference,
                TrackingProperty.STOP_INFO_LEAVING to AnalyticsHelper.stopsProperties(proposalDetail.baggageAllowances),
                TrackingProperty.STOP_INFO_RETURNING to AnalyticsHelper.stopsProperties(proposalDetail.stopovers),
                TrackingProperty.PROVIDER_NAME to proposalDetail.proposal.providerUId,
                TrackingProperty.PASSENGER_NUMBER_COUNT to passengerCount,
                TrackingProperty.TOTAL_PRICE_IQD to proposalDetail.priceInIqd
            )
        )
    }

    /**
     * Logs a Branch commerce event whose name comes from the BranchEvent argument, so one method
     * serves whichever Branch event type the caller passes. context is used only by the SDK's
     * logEvent call.
     */
    fun logFlightContentView(
        events: BranchEvent,
        context: Context,
        proposalDetail: ZallaNixDetailDomainModel
    ) {
        // The content item carries the total price tagged as USD plus three custom metadata
        // entries: category fixed to "flight", origin taken from ticketType and destination taken
        // from description.
        BranchUniversalObject()
            .setContentMetadata(
                ContentMetadata()
                    .setPrice(proposalDetail.getTotalPrice(), Currency.USD)
                    .addCustomMetadata(
                        BranchKey.CATEGORY.propertiesName,
                        "flight"
                    )
                    .addCustomMetadata(
                        BranchKey.ORIGIN.propertiesName,
                        proposalDetail.ticketType
                    )
                    .addCustomMetadata(
                        BranchKey.DESTINATION.propertiesName,
                        proposalDetail.description
                    )
            )
            .let {
                // The event currency is also set to USD, matching the metadata price; the item
                // built above is attached through let and the event is logged at once.
                ContentEvent(events.eventName)
                    .setCurrency(Currency.USD)
                    .addContentItems(it)
                    .logEvent(context)
            }
    }

    // Counts the selected passengers that are also among the newly added ones
    private fun countMatchingPassengers(
        selectedPassengersList: List<PassengerData>,
        newPassengersList: List<PassengerDomainModel>
    ): Int {
        // Each selected entry counts at most once, however many new passengers share its id, while
        // duplicate entries in the selected list each count. An entry with a null passenger
        // compares a null id, so it matches only a new passenger whose id equals null. The work
        // grows with the product of the two list sizes.
        return selectedPassengersList.filter { item ->
            newPassengersList.any { newPassenger ->
                item.passenger?.id == newPassenger.id
            }
        }.size
    }

    /**
     * Hotel counterpart of logAddPassenger: it reuses the same new/old split but describes the
     * stay from HotelProposalDetailDomainModel, reading English names for city, country and hotel
     * title.
     */
    fun logHotelAddPassenger(
        proposalDetail: HotelProposalDetailDomainModel,
        selectedPassengersList: List<PassengerData>,
        newlyAddedPassengersList: List<PassengerDomainModel>
    ) {
        // Example: two selected passengers, neither among the newly added ones, give 0 here and 2
        // old passengers below.
        val sameCurrentUser =
            countMatchingPassengers(selectedPassengersList, newlyAddedPassengersList)
        val savedPassenger = selectedPassengersList.size - sameCurrentUser
        // PASSENGER_COUNT adds adults and children only, so 2 adults and 1 child give 3.
        // CHILD_AGES joins the age list with a comma and a space, turning ages 4 and 7 into "4,
        // 7". STAY_DURATION is whatever DateDomainModel.countDaysBetween returns for check-in and
        // check-out. REFUND_STATUS is the literal "NonRefundable" when nonRefundable is true and
        // "Refundable" otherwise.
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.HOTEL_ADD_PASSENGER,
            properties = mapOf(
                TrackingProperty.DESTINATION_CITY to proposalDetail.destination.cityName.en,
                TrackingProperty.DESTINATION_COUNTRY to proposalDetail.destination.countryName.en,
                TrackingProperty.CHECK_IN to proposalDetail.checkInDate.toIsoDateTime(),
                TrackingProperty.CHECK_OUT to proposalDetail.checkOutDate.toIsoDateTime(),
                TrackingProperty.STAY_DURATION to DateDomainModel.countDaysBetween(
                    proposalDetail.checkInDate,
                    proposalDetail.checkOutDate
                ),
                TrackingProperty.PASSENGER_COUNT to (proposalDetail.travelersCount.adultsCount + proposalDetail.travelersCount.childrenCount),
                TrackingProperty.ADULT_PASSENGER_COUNT to proposalDetail.travelersCount.adultsCount,
                TrackingProperty.CHILD_PASSENGER_COUNT to proposalDetail.travelersCount.childrenCount,
                TrackingProperty.CHILD_AGES to proposalDetail.travelersCount.childrenAgeList.joinToString(
                    ", "
                ),
                TrackingProperty.HOTEL_STARS to proposalDetail.proposal.star,
                TrackingProperty.HOTEL_NAME to proposalDetail.proposal.title.en,
                TrackingProperty.ROOM_NAME to proposalDetail.room.name,
                TrackingProperty.PROVIDER_NAME to proposalDetail.providerId,
                TrackingProperty.MEAL_TYPE to proposalDetail.room.mealPlan.code,
                TrackingProperty.REFUND_STATUS to if (proposalDetail.nonRefundable) "NonRefundable" else "Refundable",
                TrackingProperty.NEW_PASSENGERS_COUNT to sameCurrentUser,
                TrackingProperty.OLD_PASSENGERS_COUNT to savedPassenger
            )
        )
    }

    /**
     * Fires HOTEL_LAND_ON_PASSENGERS_PAGE with the same stay fields as logHotelAddPassenger, plus
     * the saved passenger number passed in and the room price in two currencies.
     */
    fun logHotelLandOnPassengersPage(
        proposalDetail: HotelProposalDetailDomainModel,
        savedPassengerNumber: Int
    ) {
        // Both prices come from room.priceInCurrency, once with the IQD code for TOTAL_PRICE_IQD
        // and once with USD for TOTAL_PRICE, so each currency is requested separately rather than
        // converted here.
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.HOTEL_LAND_ON_PASSENGERS_PAGE,
            properties = mapOf(
                TrackingProperty.DESTINATION_CITY to proposalDetail.destination.cityName.en,
                TrackingProperty.DESTINATION_COUNTRY to proposalDetail.destination.countryName.en,
                TrackingProperty.CHECK_IN to proposalDetail.checkInDate.toIsoDateTime(),
                TrackingProperty.CHECK_OUT to proposalDetail.checkOutDate.toIsoDateTime(),
                TrackingProperty.STAY_DURATION to DateDomainModel.countDaysBetween(
                    proposalDetail.checkInDate,
                    proposalDetail.checkOutDate
                ),
                TrackingProperty.PASSENGER_COUNT to (proposalDetail.travelersCount.adultsCount + proposalDetail.travelersCount.childrenCount),
                TrackingProperty.ADULT_PASSENGER_COUNT to proposalDetail.travelersCount.adultsCount,
                TrackingProperty.CHILD_PASSENGER_COUNT to proposalDetail.travelersCount.childrenCount,
                TrackingProperty.CHILD_AGES to proposalDetail.travelersCount.childrenAgeList.joinToString(
                    ", "
                ),
                TrackingProperty.HOTEL_STARS to proposalDetail.proposal.star,
                TrackingProperty.HOTEL_NAME to proposalDetail.proposal.title.en,
                TrackingProperty.ROOM_NAME to proposalDetail.room.name,
                TrackingProperty.PROVIDER_NAME to proposalDetail.providerId,
                TrackingProperty.MEAL_TYPE to proposalDetail.room.mealPlan.code,
                TrackingProperty.REFUND_STATUS to if (proposalDetail.nonRefundable) "NonRefundable" else "Refundable",
                TrackingProperty.SAVED_PASSENGER_NUMBER_COUNT to savedPassengerNumber,
                TrackingProperty.TOTAL_PRICE_IQD to proposalDetail.room.priceInCurrency(
                    CurrencyCodes.IQD
                ),
                TrackingProperty.TOTAL_PRICE to proposalDetail.room.priceInCurrency(
                    CurrencyCodes.USD
                )
            )
        )
    }

    /**
     * Fires LAND_ON_PASSENGER_FORM for any product vertical. A null passengerData marks the form
     * as "New"; a non-null one marks it "Edit" and sends null as the passenger number. In the new
     * case the number is one past passengerNumber, so passengerNumber 2 is reported as 3.
     */
    fun logLandOnSolreZo(
        passengerData: PassengerData?,
        passengerNumber: Int,
        vertical: ProductType
    ) {
        // The passenger number is only reported when a new passenger is being added
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.LAND_ON_PASSENGER_FORM,
            properties = mapOf(
                TrackingProperty.SOURCE to if (passengerData == null) "New" else "Edit",
                TrackingProperty.VERTICAL to vertical.verticalName,
                TrackingProperty.PASSENGER_NUMBER_COUNT to if(passengerData == null) passengerNumber+1 else null,
            )
        )
    }

    /**
     * Fires LAND_ON_LEAD_GUEST with an explicitly typed empty property map, so no event-specific
     * properties are sent.
     */
    fun logLandOnSylaVik() {
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.LAND_ON_LEAD_GUEST,
            properties = mapOf<TrackingProperty, Any?>()
        )
    }

}
