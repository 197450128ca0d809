/*
 * Drives the hotel payment screen on top of PaymentOptionsViewModel. It reads the order id and
 * raldeTec from the confirm-to-payment accessor, the proposal from the pdp-to-pax accessor and the
 * stay dates from the plp-to-pdp accessor. These are captured into fields during construction, and
 * the header title is built from the stay's night count. The overrides fill the shared options
 * param, post offline success details, post a price breakdown on retry and send hotel analytics,
 * all using the coupon and selection state from the superclass.
 */
package app.nordavio.payment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import currency.Currency
import app.common.observable.Event
import app.common.strings.ResourceIdsPrimary
import app.funnel.usecase.SetFunnelVerticalStorageUseCase
import app.model.DeliveryType
import app.model.PaymentType
import model.ProductType
import app.order.model.PaymentMethodDomainModel
import app.order.model.PaymentOptionsDomainModel
import app.order.model.PaymentOptionsDomainModel.PaymentChannel
import order2.NewPaymentUseCase
import order2.OfficeDetailsUseCase
import order2.OpenSectionsMapper
import order2.OrderConfirmationPollUseCase
import order2.OrderRefundUseCase
import order2.OrderSubmitUseCase
import order2.SubmitWalletPurchaseUseCase
import pricebreakdown.StayDateFormatter
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_common.presentation.price_breakdown.PriceBreakDownParam
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.domain.model.GardaRixDomainModel
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.usecase.GetCurrencyUseCase
import hotel.funnel.access.PdpParamAccessor
import hotel.funnel.access.ProposalDetailAccessor
import hotel.funnel.access.SearchParamAccessor
import payment.analytics.PaymentAnalytics
import ui.helpers.getFormattedString

/**
 * Hotel variant of the payment options screen. The order id and room prices handed to the
 * superclass come from the funnel accessors, which are read again below.
 */
class HotelPaymentViewModel(
    private val context: Application,
    getPaymentOptionsUseCase: NewPaymentUseCase,
    getOfficeDetailsUseCase: OfficeDetailsUseCase,
    applyDiscountUseCase: OrderSubmitUseCase,
    getCurrencyUseCase: GetCurrencyUseCase,
    getHotelFunnelConfirmToPaymentStorageUseCase: SearchParamAccessor,
    getHotelFunnelPdpToPaxDataStorageUseCase: ProposalDetailAccessor,
    getHotelFunnelPlpToPdpDataStorageUseCase: PdpParamAccessor,
    setFunnelVerticalStorageUseCase: SetFunnelVerticalStorageUseCase,
    getPaymentOptionsPolishedListUseCase: OpenSectionsMapper,
    checkOrderStatusBeforePaymentUseCase: OrderConfirmationPollUseCase,
    onlinePaymentUseCase: OrderRefundUseCase,
    submitWalletPurchaseUseCase: SubmitWalletPurchaseUseCase
) : PaymentOptionsViewModel(
        context,
        getPaymentOptionsUseCase,
        getOfficeDetailsUseCase,
        getHotelFunnelConfirmToPaymentStorageUseCase.searchParam.orderId,
        applyDiscountUseCase,
        setFunnelVerticalStorageUseCase,
        getCurrencyUseCase,
        getPaymentOptionsPolishedListUseCase,
        checkOrderStatusBeforePaymentUseCase,
        onlinePaymentUseCase,
        getHotelFunnelPdpToPaxDataStorageUseCase.proposalDetail.room.price.totalPrice.filterNotNull(),
        submitWalletPurchaseUseCase
    ) {
    /**
     * The proposal is read again after the superclass received its room prices, and every later
     * override uses this captured copy.
     */
    private val hotelProposalDetail: HotelProposalDetailDomainModel =
        getHotelFunnelPdpToPaxDataStorageUseCase.proposalDetail
    private val hotelFunnelConfirmData = getHotelFunnelConfirmToPaymentStorageUseCase.searchParam
    /**
     * This must precede titleLiveData, because createTitleLiveData reads hotelSearchParam and
     * Kotlin initializes properties from top to bottom.
     */
    private val hotelSearchParam: HotelSearchParam =
        getHotelFunnelPlpToPdpDataStorageUseCase.pdpParam.searchParam
    private val titleLiveData = createTitleLiveData()

    /**
     * The arguments are positional, in this order: office, promotion, order id, prices, flight
     * detail, hotel detail, vertical, raldeTec and fee flag. A change to that constructor's
     * parameter order would shift them silently. Null entries in the room price list are dropped,
     * so [a, null, b] becomes [a, b], and the promotion is kept only when isCouponApplied is true.
     */
    override fun buildGardaRixParam(model: GardaRixDomainModel?): PaymentCommonOptionsParam {
        return PaymentCommonOptionsParam(
            model,
            if (isCouponApplied.value == true) appliedPromotion else null,
            hotelFunnelConfirmData.orderId,
            hotelProposalDetail.room.price.totalPrice.filterNotNull(),
            null,
            hotelProposalDetail,
            ProductType.HOTEL,
            hotelFunnelConfirmData.raldeTec,
            hasServiceFee.value
        )
    }

    /**
     * Tags the promo code event with HOTEL through funnelStorageParam.
     */
    override fun trackCouponEvent(status: String, message: String?) {
        PaymentAnalytics.logPromoCodeSubmit(
            status,
            message,
            funnelStorageParam
        )
    }

    override val funnelStorageParam: ProductType
        get() = ProductType.HOTEL

    /**
     * Every read returns the same title holder built at construction.
     */
    override val officeStateFlow: MutableLiveData<String>
        get() = titleLiveData

    /**
     * Formats the hotel header string with the night count between check-in and check-out and puts
     * a space in front. Each call returns a new holder, and only the one in titleLiveData is
     * exposed.
     */
    fun createTitleLiveData(): MutableLiveData<String> {
        val bookText = " " + context.getFormattedString(
            ResourceIdsPrimary.STR_HOTEL_PAYMENT_REQUIRED_FIELDS_HEADER_TITLE,
            StayDateFormatter.countNights(hotelSearchParam.checkIn, hotelSearchParam.checkOut)
        )
        return MutableLiveData(bookText)
    }

    /**
     * With a coupon, the amount comes from the options param in priceCurrency, or in the use
     * case's currency code when priceCurrency is null. Otherwise, and also when isCouponApplied is
     * null, the superclass total is returned.
     */
    override fun getTotalAmountAfterPromotion(priceCurrency: String?): Double {
        return if (isCouponApplied.value == true) {
            buildGardaRixParam(null).getAmountForCurrencyCode(
                priceCurrency ?: getCurrencyUseCase.getCurrencyCode()
            )
        } else {
            getTotalPrice()
        }
    }

    /**
     * Posts an offline success for cash on delivery or a wallet purchase, carrying the hotel
     * proposal, the destination city locale and raldeTec. Without a promotion the discount is 0.0
     * with an empty code, and the fee flag is true only when the selected option's fee is above
     * 0.0.
     */
    override fun onAddressSelected(address: AddressItemDomainModel?, isWalletPayment: Boolean) {
        paymentInfoState.postValue(
            Event(
                PaymentDetailParam(
                    isSuccessful = true,
                    paymentType = PaymentType.OFFLINE,
                    coreOrder = hotelFunnelConfirmData.orderId,
                    title = context.resources.getString(
                        ResourceIdsPrimary.STR_ORDER_SUCCESS_CASH_DELIVERY_PAYMENT_TYPE_TITLE
                    ),
                    description = context.resources.getString(
                        ResourceIdsPrimary.STR_ORDER_SUCCESS_CASH_DELIVERY_PAYMENT_TYPE_DESCRIPTION
                    ),
                    flightOrderDetail = null,
                    hotelOrderDetail = hotelProposalDetail,
                    isDiscountApplied = isCouponApplied.value ?: false,
                    discountCode = appliedPromotion?.code.orEmpty(),
                    discountAmount = appliedPromotion?.amount ?: 0.0,
                    office = null,
                    deliveryType = if (isWalletPayment) {
                        // A wallet payment sends no delivery type. Cash on delivery is delivered to
                        // the customer's address.
                        null
                    } else {
                        DeliveryType.AT_CUSTOMER_ADDRESS
                    },
                    destinationCityNameLocale = hotelProposalDetail.destination.cityName.locale,
                    successMethod = if (isWalletPayment) {
                        // WALLET when paid from the wallet and COD otherwise, matching the
                        // delivery type choice above.
                        PaymentChannel.WALLET
                    } else {
                        PaymentChannel.COD
                    },
                    vertical = ProductType.HOTEL,
                    hotelRaldeTecParam = hotelFunnelConfirmData.raldeTec,
                    hadPaymentFee = (getSelectedPaymentOptionPrice()?.paymentFee ?: 0.0) > 0.0,
                    customerAddress = address
                )
            )
        )
    }

    /**
     * On retry, a price breakdown for the stay is posted to officeDetailsState. Its price is the
     * selected option's price and may be null, and the gateway currency is looked up from the code
     * in selectedCurrency.
     */
    override fun onPaymentRetry() {
        officeDetailsState.postValue(
            Event(
                PriceBreakDownParam(
                    hotelSearchParam = hotelSearchParam,
                    room = hotelProposalDetail.room,
                    price = getSelectedPaymentOptionPrice(),
                    gatewayCurrency = Currency.fromCode(selectedCurrency)
                )
            )
        )
    }

    /**
     * This only logs the landing with the options, the proposal and the confirm data, and does not
     * keep the list here.
     */
    override fun setPaymentOptionsList(paymentOptions: List<PaymentMethodDomainModel>?) {
        PaymentAnalytics.logHotelLandOnPayment(
            paymentOptions,
            hotelProposalDetail,
            hotelFunnelConfirmData
        )
    }

    /**
     * Logs the chosen option with the promo code, or with null when no promotion is applied.
     */
    override fun setSelectedPaymentOption(selectedOption: PaymentOptionsDomainModel) {
        PaymentAnalytics.logHotelPayment(
            hotelProposalDetail,
            hotelFunnelConfirmData,
            selectedOption,
            appliedPromotion?.code,
        )
    }
}
