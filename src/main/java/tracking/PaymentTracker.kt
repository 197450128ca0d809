/*
 * Builds and sends purchase analytics for a completed payment described by a PaymentDetailParam. A
 * flight payment can feed three outlets: a property map sent as a final-voucher event through
 * AnalyticsHelper, a Branch purchase event with content metadata, and a Bundle passed to
 * Analytics.trackPurchase. A hotel payment produces one hotel final-voucher event. Each flight
 * method returns at once when the param has no flightOrderDetail, and the hotel method does the
 * same when there is no hotelOrderDetail, so a caller can invoke all of them without checking the
 * order kind. The methods share no state; only the Branch method needs a Context, which it gets
 * from Koin through the nested ContextProvider.
 */
package tracking

import android.content.Context
import androidx.core.os.bundleOf
import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty.*
import analytics2.Analytics
import analytics2.AnalyticsParam
import app.model.PaymentType
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.order.presentation.model.PaymentDetailParam
import attribution.BranchEventType
import attribution.BranchKey
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import labels.EnumLabels
import currency.Currency
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import ui.helpers.capitalizeFirst

object PaymentTracker {
    /**
     * The currency argument is only copied into the CURRENCY property and is not used to convert
     * any amount. Revenue works like this: a total of 120.0 with a discount of 20.0 gives 100.0,
     * while a discount of 150.0 gives 0.0. Because the comparison is strict, a discount equal to
     * the total also gives 0.0.
     */
    fun trackFlightPurchaseVoucher(
        paymentDetailParam: PaymentDetailParam,
        currency: String,
    ) {
        val flightOrderDetail = paymentDetailParam.flightOrderDetail ?: return

        // Net price after the coupon discount, never below zero
        val revenue = flightOrderDetail.proposalDetail.getTotalPrice()
            .let { if (it > paymentDetailParam.discountAmount) it - paymentDetailParam.discountAmount else 0.0 }

        // Several values can be null, for example RETURNING_DATE when issueDate is null and
        // NEW_PAYMENT_METHOD when successMethod or its type is null. The wallet and essentials
        // entries are fixed constants. HAS_PAYMENT_FEE falls back to false when hadPaymentFee is
        // null. PASSENGER_INFO flattens every list in the passengers map into a single list.
        // STATUS is "Success" or "Fail" according to isSuccessful.
        val params = mapOf(
            TRIP_TYPE to EnumLabels.tripTypeLabel(flightOrderDetail.proposalDetail.offerStatus),
            DEPARTURE_IATA_CODE to flightOrderDetail.proposalDetail.ticketType,
            ARRIVAL_IATA_CODE to flightOrderDetail.proposalDetail.description,
            DEPARTURE_AIRPORT to flightOrderDetail.proposalDetail.languageCode,
            ARRIVAL_AIRPORT to flightOrderDetail.proposalDetail.proposalId,
            DEPARTURE_CITY_NAME to flightOrderDetail.proposalDetail.countryCode,
            ARRIVAL_CITY_NAME to flightOrderDetail.proposalDetail.supplierId,
            DEPARTURE_COUNTRY_NAME to flightOrderDetail.proposalDetail.originCode,
            ARRIVAL_COUNTRY_NAME to flightOrderDetail.proposalDetail.fareBasis,
            DEPARTURE_DATE to flightOrderDetail.proposalDetail.travelDate.toIsoDateTime(),
            RETURNING_DATE to flightOrderDetail.proposalDetail.issueDate?.toIsoDateTime(),
            FLIGHT_NUMBER_LEAVING to flightOrderDetail.proposalDetail.displayName,
            FLIGHT_NUMBER_RETURNING to flightOrderDetail.proposalDetail.routeCode,
            TRIP_DURATION_LEAVING to AnalyticsHelper.formatDuration(flightOrderDetail.proposalDetail.legCount),
            TRIP_DURATION_RETURNING to AnalyticsHelper.formatDuration(flightOrderDetail.proposalDetail.seatCount),
            CABIN_CLASS to flightOrderDetail.proposalDetail.expiryDate,
            PASSENGER_COUNT_TOTAL to flightOrderDetail.proposalDetail.durationMinutes,
            PASSENGER_COUNT_ADULT to flightOrderDetail.proposalDetail.type,
            PASSENGER_COUNT_CHILD to flightOrderDetail.proposalDetail.id,
            PASSENGER_COUNT_INFANT to flightOrderDetail.proposalDetail.infantCount,
            STOP_COUNT_LEAVING to flightOrderDetail.proposalDetail.passengerCount,
            STOP_COUNT_RETURNING to flightOrderDetail.proposalDetail.maxPassengers,
            TOTAL_PRICE to flightOrderDetail.proposalDetail.getTotalPrice(),
            COUPON_PRICE to paymentDetailParam.discountAmount,
            ADULT_PRICE_PER_PASSENGER to flightOrderDetail.proposalDetail.basePrice,
            CHILD_PRICE_PER_PASSENGER to flightOrderDetail.proposalDetail.taxAmount,
            INFANT_PRICE_PER_PASSENGER to flightOrderDetail.proposalDetail.totalFare,
            WALLET_USED to false,
            ORDER_ID to paymentDetailParam.coreOrder.orderId,
            PAYMENT_METHOD to EnumLabels.paymentTypeLabel(paymentDetailParam.paymentType),
            WALLET_AMOUNT_USED to 0,
            PROVIDER_TYPE to AnalyticsHelper.flightTypeLabel(flightOrderDetail.proposalDetail.isRefundable),
            COUPON_USED to paymentDetailParam.isDiscountApplied,
            COUPON_CODE to paymentDetailParam.discountCode,
            AIRLINE_NAME_LEAVING to flightOrderDetail.proposalDetail.brandName,
            AIRLINE_NAME_RETURNING to flightOrderDetail.proposalDetail.orderReference,
            NET_TOTAL_PRICE to revenue,
            COUPON_PRICE to paymentDetailParam.discountAmount,
            PASSENGER_INFO to AnalyticsHelper.passengersProperties(
                flightOrderDetail.passengers.values.flatten(),
            ),
            STOP_INFO_LEAVING to AnalyticsHelper.stopsProperties(flightOrderDetail.proposalDetail.baggageAllowances),
            STOP_INFO_RETURNING to AnalyticsHelper.stopsProperties(flightOrderDetail.proposalDetail.stopovers),
            CURRENCY to currency,
            STATUS to if (paymentDetailParam.isSuccessful) "Success" else "Fail",
            PROVIDER_NAME to flightOrderDetail.proposalDetail.proposal.providerUId,
            ESSENTIALS_SELECTED to false,
            ESSENTIALS_SHOWN to false,
            SEARCH_WINDOW to DateDomainModel.countDaysDifference(flightOrderDetail.proposalDetail.travelDate),
            NEW_PAYMENT_METHOD to paymentDetailParam.successMethod?.type?.capitalizeFirst(),
            TOTAL_PRICE_IQD to flightOrderDetail.proposalDetail.priceInIqd,
            HAS_PAYMENT_FEE to (paymentDetailParam.hadPaymentFee ?: false),
        )

        // Revenue is reported only for offline orders and successful online payments
        if (paymentDetailParam.paymentType == PaymentType.OFFLINE ||
            (
                    paymentDetailParam.paymentType == PaymentType.ONLINE
                            && paymentDetailParam.isSuccessful
                    ))
            // The plus operator builds a new map, so params itself never holds REVENUE. A failed
            // online payment, or any other payment type, sends the same event without REVENUE.
            AnalyticsHelper.trackEvent(
                AnalyticsEvent.FINAL_VOUCHER,
                params + (REVENUE to revenue),
            )
        else
            AnalyticsHelper.trackEvent(AnalyticsEvent.FINAL_VOUCHER, params)
    }

    /**
     * The metadata price is the gross total, while the event revenue is net of the discount,
     * computed the same way as in the voucher method. Both amounts are labelled USD whatever
     * currency the order used.
     */
    fun trackBranchPurchase(paymentDetailParam: PaymentDetailParam) {
        // The later !! reads of paymentDetailParam.flightOrderDetail depend on this early return
        // having passed.
        val flightOrderDetail = paymentDetailParam.flightOrderDetail ?: return

        val contextProvider = ContextProvider()
        // A new ContextProvider is created on every call, so the Koin lookup runs each time.
        // Koin's get throws if no Context has been registered.
        val context: Context = contextProvider.context as Context

        val branchUniversalObject = BranchUniversalObject()
        val contentMetadata = ContentMetadata()

        // Each ContentMetadata setter returns the same builder, which is why the calls can be
        // chained. CATEGORY is always "flight"; ORIGIN and DESTINATION take ticketType and
        // description.
        val metadata = contentMetadata
            .setPrice(paymentDetailParam.flightOrderDetail!!.proposalDetail.getTotalPrice(), CurrencyType.USD)
            .addCustomMetadata(BranchKey.CATEGORY.propertiesName, "flight")
            .addCustomMetadata(
                BranchKey.ORIGIN.propertiesName,
                paymentDetailParam.flightOrderDetail!!.proposalDetail.ticketType
            )
            .addCustomMetadata(
                BranchKey.DESTINATION.propertiesName,
                paymentDetailParam.flightOrderDetail!!.proposalDetail.description
            )

        branchUniversalObject.setContentMetadata(metadata)

        val revenue = flightOrderDetail.proposalDetail.getTotalPrice()
            .let { if (it > paymentDetailParam.discountAmount) it - paymentDetailParam.discountAmount else 0.0 }

        // The universal object must already carry its metadata before it is added here, because
        // logEvent sends the event using the resolved context.
        BranchEvent(BranchEventType.PURCHASE.eventName)
            .setCurrency(CurrencyType.USD)
            .setRevenue(revenue)
            .addContentItems(branchUniversalObject)
            .logEvent(context)
    }

    /**
     * Unlike the voucher and Branch methods, this one reports the gross total with no discount
     * subtracted. The currency is passed through unchanged.
     */
    fun trackFirebaseFlightContent(paymentDetailParam: PaymentDetailParam, currency: String) {
        if (paymentDetailParam.flightOrderDetail == null) return

        // bundleOf accepts the null returning date when issueDate is null. CONTENT_ID joins
        // ticketType and description with no separator. TRAVEL_CLASS is produced by
        // Analytics.cabinClassLabel from fareFamily.
        val params = bundleOf(
            AnalyticsParam.CONTENT_TYPE.paramName to AnalyticsParam.INTERNATIONAL_FLIGHT.paramName,
            AnalyticsParam.DEPARTING_DEPARTURE_DATE.paramName to paymentDetailParam.flightOrderDetail!!.proposalDetail.travelDate.toDateString(),
            AnalyticsParam.RETURNING_DEPARTURE_DATE.paramName to paymentDetailParam.flightOrderDetail!!.proposalDetail.issueDate?.toDateString(),
            AnalyticsParam.CONTENT_ID.paramName to paymentDetailParam.flightOrderDetail!!.proposalDetail.ticketType + paymentDetailParam.flightOrderDetail!!.proposalDetail.description,
            AnalyticsParam.ORIGIN_AIRPORT.paramName to paymentDetailParam.flightOrderDetail!!.proposalDetail.ticketType,
            AnalyticsParam.DESTINATION_AIRPORT.paramName to paymentDetailParam.flightOrderDetail!!.proposalDetail.description,
            AnalyticsParam.NUM_ADULTS.paramName to paymentDetailParam.flightOrderDetail!!.proposalDetail.type,
            AnalyticsParam.NUM_CHILDREN.paramName to paymentDetailParam.flightOrderDetail!!.proposalDetail.id,
            AnalyticsParam.NUM_INFANTS.paramName to paymentDetailParam.flightOrderDetail!!.proposalDetail.infantCount,
            AnalyticsParam.TRAVEL_CLASS.paramName to Analytics.cabinClassLabel(
                paymentDetailParam.flightOrderDetail!!.proposalDetail.fareFamily,
            ),
        )

        Analytics.trackPurchase(
            paymentDetailParam.flightOrderDetail!!.proposalDetail.getTotalPrice(),
            currency,
            params,
        )
    }

    /**
     * Here the local named flightOrderDetail holds param.hotelOrderDetail. The STATUS property
     * comes from the caller's orderStatus, not from isSuccessful, and no REVENUE is added in any
     * case.
     */
    fun trackHotelPurchaseVoucher(param: PaymentDetailParam, orderStatus: OrderStatus) {
        val flightOrderDetail = param.hotelOrderDetail ?: return
        val coreOrder = param.coreOrder

        // This produces "start,end" with no space, for example "14,18", and an empty string when
        // hotelRaldeTecParam is null.
        val formattedRaldeTec = param.hotelRaldeTecParam?.let {
            "${it.intervalStart},${it.intervalEnd}"
        } ?: ""

        // PASSENGER_COUNT adds adults and children, so 2 adults and 1 child give 3. CHILD_AGES
        // joins the ages with ", ", so [4, 7] becomes "4, 7" and an empty list becomes "".
        // HAS_PROMO_CODE holds the code itself, or "None" when there is none. PRICE and
        // TOTAL_PRICE_IQD are the same room price converted to USD and IQD. Text fields such as
        // the city and hotel names take the .en values.
        val params = mapOf(
            DESTINATION_CITY to flightOrderDetail.destination.cityName.en,
            DESTINATION_COUNTRY to flightOrderDetail.destination.countryName.en,
            CHECK_IN to flightOrderDetail.checkInDate.toIsoDateTime(),
            CHECK_OUT to flightOrderDetail.checkOutDate.toIsoDateTime(),
            STAY_DURATION to DateDomainModel.countDaysBetween(
                flightOrderDetail.checkInDate,
                flightOrderDetail.checkOutDate,
            ),
            PASSENGER_COUNT to flightOrderDetail.travelersCount.adultsCount + flightOrderDetail.travelersCount.childrenCount,
            ADULT_PASSENGER_COUNT to flightOrderDetail.travelersCount.adultsCount,
            CHILD_PASSENGER_COUNT to flightOrderDetail.travelersCount.childrenCount,
            CHILD_AGES to flightOrderDetail.travelersCount.childrenAgeList.joinToString(", "),
            HOTEL_STARS to flightOrderDetail.proposal.star,
            HOTEL_NAME to flightOrderDetail.proposal.title.en,
            ROOM_NAME to flightOrderDetail.room.name,
            PROVIDER_NAME to flightOrderDetail.providerId,
            MEAL_TYPE to flightOrderDetail.room.mealPlan.code,
            PRICE to flightOrderDetail.room.priceInCurrency(Currency.USD),
            REFUND_STATUS to if (flightOrderDetail.nonRefundable) "NonRefundable" else "Refundable",
            ORDER_ID to coreOrder.orderId,
            LATE_CHECK_IN to formattedRaldeTec,
            PAYMENT_METHOD to param.successMethod?.type,
            HAS_PROMO_CODE to (param.discountCode ?: "None"),
            STATUS to orderStatus.status,
            TOTAL_PRICE_IQD to flightOrderDetail.room.priceInCurrency(Currency.IQD),
            HAS_PAYMENT_FEE to (param.hadPaymentFee ?: false),
        )

        AnalyticsHelper.trackEvent(
            AnalyticsEvent.HOTEL_FINAL_VOUCHER,
            params,
        )
    }

    // Resolves the application Context from Koin on first access
    class ContextProvider : KoinComponent {
        /**
         * Kotlin's default lazy is synchronized, so the Koin lookup runs at most once per
         * ContextProvider instance. The property is typed Any, which makes callers cast it, as
         * trackBranchPurchase does.
         */
        val context: Any by lazy {
            getKoin().get<Context>()
        }
    }

    /**
     * The status string is the exact text written to the STATUS property of the hotel voucher
     * event.
     */
    enum class OrderStatus(val status: String) {
        SUCCESSFUL("Successful"),
        UNSUCCESSFUL("Unsuccessful"),
        IN_PROGRESS("In Progress")
    }
}
