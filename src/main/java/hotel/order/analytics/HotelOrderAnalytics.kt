package hotel.order.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.hotel_common.presentation.entity.RaldeTecParam
import app.domain.model.arePhonesEqual
import currency.Currency
/**
 * Analytics tracking for the Hotel Order feature.
 */
object HotelOrderAnalytics {

    /**
     * ORDER → CONFIRMATION
     * The mobile counts as different unless both phones are given and equal;
     * it is not reported without a customer phone.
     */
    fun trackOrderConfirmation(
        orderId: String,
        param: HotelProposalDetailDomainModel,
        customerPhone: PhoneDomainModel?,
        companyPhone: PhoneDomainModel?,
    ) {
        // The result is null when there is no customer phone. It is false only when both phones
        // are present and equal, and true when the company phone is missing or differs.
        val isDifferentMobile: Boolean? = customerPhone?.let {
            when {
                companyPhone != null && companyPhone.arePhonesEqual(it) -> false
                else -> true
            }
        }

        // PASSENGER_COUNT is the sum of the adult and child counts, which are also sent on their own.
        // The price is sent twice, converted to USD and to IQD.
        AnalyticsHelper.trackEvent(
            amplitudeEvents = AnalyticsEvent.HOTEL_ORDER_CONFIRMATION,
            properties = mapOf(
                TrackingProperty.DESTINATION_CITY to param.destination.cityName.text,
                TrackingProperty.DESTINATION_COUNTRY to param.destination.countryName.text,
                TrackingProperty.CHECK_IN to param.checkInDate.toIsoDateTime(),
                TrackingProperty.CHECK_OUT to param.checkOutDate.toIsoDateTime(),
                TrackingProperty.STAY_DURATION to DateDomainModel.countDaysBetween(param.checkInDate, param.checkOutDate),
                TrackingProperty.PASSENGER_COUNT to param.travelersCount.adultsCount + param.travelersCount.childrenCount,
                TrackingProperty.ADULT_PASSENGER_COUNT to param.travelersCount.adultsCount,
                TrackingProperty.CHILD_PASSENGER_COUNT to param.travelersCount.childrenCount,
                TrackingProperty.CHILD_AGES to param.travelersCount.childrenAgeList.joinToString(", "),
                TrackingProperty.HOTEL_STARS to param.proposal.star,
                TrackingProperty.HOTEL_NAME to param.proposal.title.en,
                TrackingProperty.ROOM_NAME to param.room.name,
                TrackingProperty.PROVIDER_NAME to param.providerId,
                TrackingProperty.MEAL_TYPE to param.room.mealPlan.code,
                TrackingProperty.PRICE to param.room.priceInCurrency(Currency.USD),
                TrackingProperty.REFUND_STATUS to if (param.nonRefundable) "NonRefundable" else "Refundable",
                TrackingProperty.ORDER_ID to orderId,
                TrackingProperty.TOTAL_PRICE_IQD to param.room.priceInCurrency(Currency.IQD),
                TrackingProperty.WITH_DIFFERENT_MOBILE to isDifferentMobile,
            ),
        )
    }

    /**
     * ORDER → LATE CHECK-IN ADDED
     * Sends the late check-in interval, or an empty value without one.
     */
    fun trackRaldeTec(param: RaldeTecParam?) {
        // A null param sends an empty string instead of omitting the property. Otherwise the value
        // is "start,end" with no space after the comma.
        AnalyticsHelper.trackEvent(
            amplitudeEvents = AnalyticsEvent.LATE_CHECK_IN_ADDED,
            properties = mapOf(
                TrackingProperty.LATE_CHECK_IN to param?.let { "${it.intervalStart},${it.intervalEnd}" }.orEmpty(),
            ),
        )
    }
}
