/*
 * Turns payment-screen data from flight and hotel bookings into analytics events: each public
 * function builds one property map keyed by TrackingProperty and sends it with a single
 * AnalyticsHelper.trackEvent call. The object holds no state, so the calls can come in any order.
 * Three private helpers turn payment method lists and options into strings used by the flight and
 * hotel events. Flight events read route, price and passenger values from the order and proposal
 * detail models. Hotel events read destination, stay and room from the hotel proposal, plus the
 * order id and late check-in window from the confirm parameter.
 */
package payment.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import app.order.model.PaymentMethodDomainModel
import app.order.model.PaymentMethodType
import app.order.model.PaymentOptionsDomainModel
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.common.domain.model.ZallaNixDetailDomainModel
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.model.domain.PromotionDomainModel
import currency.Currency as CurrencyCodes
import labels.EnumLabels
import model.ProductType
import payment.confirm.ConfirmToPaymentParam
import ui.helpers.capitalizeFirst

/**
 * Keeps nothing between calls; every function takes all its inputs as arguments, and the nullable
 * values placed in the maps are handed to AnalyticsHelper as they are.
 */
object PaymentAnalytics {

    /**
     * Builds the PAYMENT_WAY label from the method kind and the option type. The when is used as a
     * value and has no else branch, so it has to name every PaymentMethodType value.
     */
    private fun formatPaymentMethod(option: PaymentOptionsDomainModel): String =
        when (option.paymentMethodType) {
            // Only the online kind gets a prefix, e.g. an online option whose capitalizeFirst type
            // is Card yields Online-Card.
            PaymentMethodType.ONLINE  -> "Online-${option.type.capitalizeFirst()}"
            // Wallet and offline options give the same string, so PAYMENT_WAY alone does not tell
            // them apart.
            PaymentMethodType.WALLET  -> option.type.capitalizeFirst()
            PaymentMethodType.OFFLINE -> option.type.capitalizeFirst()
            // The option type is ignored here and the label is always None.
            PaymentMethodType.NONE    -> "None"
        }

    /**
     * Flattens the options of all methods and takes the first selected one, in method order then
     * option order, so if several are flagged only the first counts. A null list or no selected
     * option gives an empty string, never null.
     */
    private fun formatSelectedOption(paymentMethods: List<PaymentMethodDomainModel>?): String =
        paymentMethods
            ?.flatMap { it.options }
            ?.find { it.selected }
            ?.type
            ?.let { it.capitalizeFirst() } ?: ""

    /**
     * Joins every enabled option with commas and no space, e.g. two enabled options whose
     * capitalizeFirst types are Cash and Card give Cash,Card. A null list gives null, while a list
     * with nothing enabled gives an empty string; formatSelectedOption turns both cases into an
     * empty string.
     */
    private fun formatAvailableOptions(paymentMethods: List<PaymentMethodDomainModel>?): String? =
        paymentMethods
            ?.flatMap { it.options }
            ?.filter { it.enable }
            ?.joinToString(",") { it.type.capitalizeFirst() }

    /**
     * Sends the flight payment event. All trip fields come from orderDetail.proposalDetail, and a
     * null issueDate leaves RETURNING_DATE null. The two wallet properties are fixed at false and
     * 0.0 whatever option is passed. PAYMENT_METHOD holds only the capitalized option type, while
     * PAYMENT_WAY comes from formatPaymentMethod and so adds the Online- prefix for online
     * options. With no promo code, COUPON_USED is false and the code and amount are null.
     */
    fun logPayment(
        option: PaymentOptionsDomainModel,
        selectedPromoCode: PromotionDomainModel?,
        totalPrice: Double,
        netPrice: Double,
        orderDetail: FlightOrderDetailDomainModel,
        orderId: String,
        currency: String?,
    ) = AnalyticsHelper.trackEvent(
        AnalyticsEvent.PAYMENT,
        mapOf(
            TrackingProperty.TRIP_TYPE to EnumLabels.tripTypeLabel(orderDetail.proposalDetail.offerStatus),
            TrackingProperty.DEPARTURE_IATA_CODE to orderDetail.proposalDetail.ticketType,
            TrackingProperty.ARRIVAL_IATA_CODE to orderDetail.proposalDetail.description,
            TrackingProperty.DEPARTURE_AIRPORT to orderDetail.proposalDetail.languageCode,
            TrackingProperty.ARRIVAL_AIRPORT to orderDetail.proposalDetail.proposalId,
            TrackingProperty.DEPARTURE_CITY_NAME to orderDetail.proposalDetail.countryCode,
            TrackingProperty.ARRIVAL_CITY_NAME to orderDetail.proposalDetail.supplierId,
            TrackingProperty.DEPARTURE_COUNTRY_NAME to orderDetail.proposalDetail.originCode,
            TrackingProperty.ARRIVAL_COUNTRY_NAME to orderDetail.proposalDetail.fareBasis,
            TrackingProperty.DEPARTURE_DATE to orderDetail.proposalDetail.travelDate.toIsoDateTime(),
            TrackingProperty.RETURNING_DATE to orderDetail.proposalDetail.issueDate?.toIsoDateTime(),
            TrackingProperty.FLIGHT_NUMBER_LEAVING to orderDetail.proposalDetail.displayName,
            TrackingProperty.FLIGHT_NUMBER_RETURNING to orderDetail.proposalDetail.routeCode,
            TrackingProperty.TRIP_DURATION_LEAVING to AnalyticsHelper.formatDuration(orderDetail.proposalDetail.legCount),
            TrackingProperty.TRIP_DURATION_RETURNING to AnalyticsHelper.formatDuration(orderDetail.proposalDetail.seatCount),
            TrackingProperty.CABIN_CLASS to orderDetail.proposalDetail.expiryDate,
            TrackingProperty.STOP_COUNT_LEAVING to orderDetail.proposalDetail.passengerCount,
            TrackingProperty.STOP_COUNT_RETURNING to orderDetail.proposalDetail.maxPassengers,
            TrackingProperty.TOTAL_PRICE to totalPrice,
            TrackingProperty.NET_TOTAL_PRICE to netPrice,
            TrackingProperty.WALLET_USED to false,
            TrackingProperty.WALLET_AMOUNT_USED to 0.0,
            TrackingProperty.PROVIDER_TYPE to AnalyticsHelper.flightTypeLabel(orderDetail.proposalDetail.isRefundable),
            TrackingProperty.PAYMENT_METHOD to option.type.capitalizeFirst(),
            TrackingProperty.COUPON_USED to (selectedPromoCode != null),
            TrackingProperty.COUPON_CODE to selectedPromoCode?.code,
            TrackingProperty.COUPON_PRICE to selectedPromoCode?.amount,
            TrackingProperty.AIRLINE_NAME_LEAVING to orderDetail.proposalDetail.brandName,
            TrackingProperty.AIRLINE_NAME_RETURNING to orderDetail.proposalDetail.orderReference,
            TrackingProperty.CURRENCY to currency,
            TrackingProperty.ORDER_ID to orderId,
            TrackingProperty.PROVIDER_NAME to orderDetail.proposalDetail.proposal.providerUId,
            TrackingProperty.PAYMENT_WAY to formatPaymentMethod(option),
        )
    )

    /**
     * HAS_PROMO_CODE is a boolean that is true only when a promotion is passed; none of the
     * promotion's own fields are sent.
     */
    fun logAddPromoCodeTap(
        selectedPromoCode: PromotionDomainModel?,
        vertical: ProductType,
    ) = AnalyticsHelper.trackEvent(
        AnalyticsEvent.TAP_ON_ADD_PROMO_CODE,
        mapOf(
            TrackingProperty.HAS_PROMO_CODE to (selectedPromoCode != null),
            TrackingProperty.VERTICAL to vertical.verticalName,
        )
    )

    /**
     * Passes status and failedReason through unchanged, so their wording is set by the caller;
     * failedReason may be null.
     */
    fun logPromoCodeSubmit(
        status: String,
        failedReason: String?,
        vertical: ProductType,
    ) = AnalyticsHelper.trackEvent(
        AnalyticsEvent.SUBMIT_PROMO_CODE,
        mapOf(
            TrackingProperty.STATUS to status,
            TrackingProperty.FAILED_REASON to failedReason,
            TrackingProperty.VERTICAL to vertical.verticalName,
        )
    )

    /**
     * replaceFirstChar uppercases only the first character of typeName, so online becomes Online
     * and an empty name stays empty. CURRENT_STATE is Expanded when isExpanded is true and
     * Collapsed otherwise, taken from the flag as the caller passes it.
     */
    fun logPaymentAccordionTap(methodType: PaymentMethodType, isExpanded: Boolean) =
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.TAP_ON_PAYMENT_ACCORDION,
            mapOf(
                TrackingProperty.PAYMENT_TYPE to methodType.typeName.replaceFirstChar { it.uppercase() },
                TrackingProperty.CURRENT_STATE to if (isExpanded) "Expanded" else "Collapsed",
            )
        )

    /**
     * Sends the gateway event with an empty property map.
     */
    fun logGatewayOpened() = AnalyticsHelper.trackEvent(AnalyticsEvent.GATEWAY_OPENED, emptyMap<String, Any>())

    /**
     * Sends the flight landing event. Trip and price values come from the proposalDetail argument,
     * but PROVIDER_NAME and TOTAL_PRICE_IQD are read from orderDetail.proposalDetail and the
     * passengers from orderDetail, so the event mixes values from both arguments. PASSENGER_INFO
     * flattens the lists in orderDetail.passengers into one list, in the map's iteration order.
     * When paymentMethods is null, AVAILABLE_OPTIONS is null while DEFAULT is an empty string.
     */
    fun logFlightLandOnPayment(
        proposalDetail: ZallaNixDetailDomainModel,
        orderId: String,
        orderDetail: FlightOrderDetailDomainModel,
        currencyUseCase: String,
        paymentMethods: List<PaymentMethodDomainModel>?,
    ) = AnalyticsHelper.trackEvent(
        AnalyticsEvent.LAND_ON_PAYMENT,
        mapOf(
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
            TrackingProperty.TOTAL_PRICE to proposalDetail.getPrice(),
            TrackingProperty.ADULT_PRICE_PER_PASSENGER to proposalDetail.basePrice,
            TrackingProperty.CHILD_PRICE_PER_PASSENGER to proposalDetail.taxAmount,
            TrackingProperty.INFANT_PRICE_PER_PASSENGER to proposalDetail.totalFare,
            TrackingProperty.PROVIDER_TYPE to AnalyticsHelper.flightTypeLabel(proposalDetail.isRefundable),
            TrackingProperty.ORDER_ID to orderId,
            TrackingProperty.CURRENCY to currencyUseCase,
            TrackingProperty.AIRLINE_NAME_LEAVING to proposalDetail.brandName,
            TrackingProperty.AIRLINE_NAME_RETURNING to proposalDetail.orderReference,
            TrackingProperty.PASSENGER_INFO to AnalyticsHelper.passengersProperties(orderDetail.passengers.values.flatten()),
            TrackingProperty.STOP_INFO_LEAVING to AnalyticsHelper.stopsProperties(proposalDetail.baggageAllowances),
            TrackingProperty.STOP_INFO_RETURNING to AnalyticsHelper.stopsProperties(proposalDetail.stopovers),
            TrackingProperty.PROVIDER_NAME to orderDetail.proposalDetail.proposal.providerUId,
            TrackingProperty.AVAILABLE_OPTIONS to formatAvailableOptions(paymentMethods),
            TrackingProperty.DEFAULT to formatSelectedOption(paymentMethods),
            TrackingProperty.TOTAL_PRICE_IQD to orderDetail.proposalDetail.priceInIqd,
        )
    )

    /**
     * Sends the hotel landing event. City, country and hotel names use the en text.
     * PASSENGER_COUNT adds adults and children, e.g. 2 adults and 1 child give 3. CHILD_AGES joins
     * the ages with a comma and a space, e.g. ages 4 and 7 give "4, 7", and no children give an
     * empty string. PRICE and TOTAL_PRICE_IQD both come from priceInCurrency, one with the USD
     * code and one with the IQD code.
     */
    fun logHotelLandOnPayment(
        paymentMethods: List<PaymentMethodDomainModel>?,
        param: HotelProposalDetailDomainModel,
        confirmToPaymentParam: ConfirmToPaymentParam,
    ) {
        // Late check-in window written as start,end, e.g. start 22 and end 2 give 22,2; with no
        // window the property is an empty string rather than null.
        val raldeTec = confirmToPaymentParam.raldeTec
            ?.let { "${it.intervalStart},${it.intervalEnd}" } ?: ""
        // Only DEFAULT is taken from paymentMethods; unlike the flight landing event, no
        // AVAILABLE_OPTIONS property is sent.
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.HOTEL_LAND_ON_PAYMENT,
            mapOf(
                TrackingProperty.DESTINATION_CITY to param.destination.cityName.en,
                TrackingProperty.DESTINATION_COUNTRY to param.destination.countryName.en,
                TrackingProperty.CHECK_IN to param.checkInDate.toIsoDateTime(),
                TrackingProperty.CHECK_OUT to param.checkOutDate.toIsoDateTime(),
                TrackingProperty.STAY_DURATION to DateDomainModel.countDaysBetween(param.checkInDate, param.checkOutDate),
                TrackingProperty.PASSENGER_COUNT to (param.travelersCount.adultsCount + param.travelersCount.childrenCount),
                TrackingProperty.ADULT_PASSENGER_COUNT to param.travelersCount.adultsCount,
                TrackingProperty.CHILD_PASSENGER_COUNT to param.travelersCount.childrenCount,
                TrackingProperty.CHILD_AGES to param.travelersCount.childrenAgeList.joinToString(", "),
                TrackingProperty.HOTEL_STARS to param.proposal.star,
                TrackingProperty.HOTEL_NAME to param.proposal.title.en,
                TrackingProperty.ROOM_NAME to param.room.name,
                TrackingProperty.PROVIDER_NAME to param.providerId,
                TrackingProperty.MEAL_TYPE to param.room.mealPlan.code,
                TrackingProperty.PRICE to param.room.priceInCurrency(CurrencyCodes.USD),
                TrackingProperty.REFUND_STATUS to if (param.nonRefundable) "NonRefundable" else "Refundable",
                TrackingProperty.ORDER_ID to confirmToPaymentParam.orderId.orderId,
                TrackingProperty.DEFAULT to formatSelectedOption(paymentMethods),
                TrackingProperty.LATE_CHECK_IN to raldeTec,
                TrackingProperty.TOTAL_PRICE_IQD to param.room.priceInCurrency(CurrencyCodes.IQD),
            )
        )
    }

    /**
     * Sends the hotel payment event with the same stay, room and late check-in properties as
     * logHotelLandOnPayment, but without DEFAULT or TOTAL_PRICE_IQD.
     */
    fun logHotelPayment(
        param: HotelProposalDetailDomainModel,
        confirmToPaymentParam: ConfirmToPaymentParam,
        selectedOption: PaymentOptionsDomainModel,
        selectedPromoCode: String?,
    ) {
        // Built the same way as in logHotelLandOnPayment: start,end, or an empty string when the
        // confirm parameter has no window.
        val raldeTec = confirmToPaymentParam.raldeTec
            ?.let { "${it.intervalStart},${it.intervalEnd}" } ?: ""
        // PAYMENT_METHOD here is the raw option type with no capitalizeFirst. HAS_PROMO_CODE
        // carries the promo code string itself, or None when there is none, rather than the
        // boolean that logAddPromoCodeTap sends.
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.HOTEL_PAYMENT,
            mapOf(
                TrackingProperty.DESTINATION_CITY to param.destination.cityName.en,
                TrackingProperty.DESTINATION_COUNTRY to param.destination.countryName.en,
                TrackingProperty.CHECK_IN to param.checkInDate.toIsoDateTime(),
                TrackingProperty.CHECK_OUT to param.checkOutDate.toIsoDateTime(),
                TrackingProperty.STAY_DURATION to DateDomainModel.countDaysBetween(param.checkInDate, param.checkOutDate),
                TrackingProperty.PASSENGER_COUNT to (param.travelersCount.adultsCount + param.travelersCount.childrenCount),
                TrackingProperty.ADULT_PASSENGER_COUNT to param.travelersCount.adultsCount,
                TrackingProperty.CHILD_PASSENGER_COUNT to param.travelersCount.childrenCount,
                TrackingProperty.CHILD_AGES to param.travelersCount.childrenAgeList.joinToString(", "),
                TrackingProperty.HOTEL_STARS to param.proposal.star,
                TrackingProperty.HOTEL_NAME to param.proposal.title.en,
                TrackingProperty.ROOM_NAME to param.room.name,
                TrackingProperty.PROVIDER_NAME to param.providerId,
                TrackingProperty.MEAL_TYPE to param.room.mealPlan.code,
                // USD price of the room, 0.0 when no USD price is listed
                TrackingProperty.PRICE to param.room.priceInCurrency(CurrencyCodes.USD),
                TrackingProperty.REFUND_STATUS to if (param.nonRefundable) "NonRefundable" else "Refundable",
                TrackingProperty.ORDER_ID to confirmToPaymentParam.orderId.orderId,
                TrackingProperty.LATE_CHECK_IN to raldeTec,
                TrackingProperty.PAYMENT_METHOD to selectedOption.type,
                TrackingProperty.HAS_PROMO_CODE to (selectedPromoCode ?: "None"),
            )
        )
    }

    /**
     * Sends only the vertical name with the in-office payment info event.
     */
    fun logInGardaRixInfo(vertical: ProductType) =
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.LAND_ON_IN_OFFICE_PAYMENT_INFO,
            mapOf(TrackingProperty.VERTICAL to vertical.verticalName)
        )

    /**
     * GATEWAY is the raw option type, without the capitalizeFirst or Online- formatting used in
     * logPayment. AMOUNT is payableAmount as passed.
     */
    fun logOnlinePaymentRequest(
        selectedGateway: PaymentOptionsDomainModel,
        payableAmount: Double,
    ) = AnalyticsHelper.trackEvent(
        AnalyticsEvent.REQUEST_FOR_PAYING_ONLINE,
        mapOf(
            TrackingProperty.GATEWAY to selectedGateway.type,
            TrackingProperty.AMOUNT to payableAmount,
        )
    )

}
