/*
 * Drives the flight payment screen on top of PaymentOptionsViewModel by filling in the
 * flight-specific hooks from the order detail kept in the pax-to-payment funnel storage.
 * Construction reads that storage twice for the superclass arguments and once more for
 * orderDetailParam, from which flightOrderDetail is taken, and init then records a "Payment" user
 * step. The overrides build the shared options param, post offline success details for cash on
 * delivery or wallet, and repost the order detail on retry. They also send analytics tagged with
 * ProductType.FLIGHT, using the coupon and selection state held by the superclass.
 */
package app.nordavio.payment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.common.observable.Event
import app.common.strings.ResourceIdsPrimary
import app.domain.model.StepData
import app.domain.model.UserStepEventDomainModel
import app.funnel.usecase.GetFlightFunnelPaxToPaymentDataStorageUseCase
import app.funnel.usecase.SetFunnelVerticalStorageUseCase
import app.model.DeliveryType
import app.model.PaymentType
import model.ProductType
import app.navigation.ScreenName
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
import app.nordavio.common.domain.model.OrderDetailParam
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.domain.model.GardaRixDomainModel
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.usecase.AddUserStepUseCase
import app.usecase.GetCurrencyUseCase
import payment.analytics.PaymentAnalytics
import ui.helpers.getString

/**
 * Flight variant of the payment options screen. The order id and total prices given to the
 * superclass come from the pax-to-payment funnel storage, which is read again below for
 * orderDetailParam.
 */
class FlightPaymentViewModel(
    private val context: Application,
    getCurrencyUseCase: GetCurrencyUseCase,
    applyDiscountUseCase: OrderSubmitUseCase,
    getPaymentOptionsUseCase: NewPaymentUseCase,
    getOfficeDetailsUseCase: OfficeDetailsUseCase,
    private val addUserStepEventUseCase: AddUserStepUseCase,
    getFlightFunnelPaxToPaymentDataStorageUseCase: GetFlightFunnelPaxToPaymentDataStorageUseCase,
    setFunnelStorageUseCase: SetFunnelVerticalStorageUseCase,
    getPaymentOptionsPolishedListUseCase: OpenSectionsMapper,
    checkOrderStatusBeforePaymentUseCase: OrderConfirmationPollUseCase,
    onlinePaymentUseCase: OrderRefundUseCase,
    submitWalletPurchaseUseCase: SubmitWalletPurchaseUseCase
) : PaymentOptionsViewModel(
    context,
    getPaymentOptionsUseCase,
    getOfficeDetailsUseCase,
    getFlightFunnelPaxToPaymentDataStorageUseCase().orderId,
    applyDiscountUseCase,
    setFunnelStorageUseCase,
    getCurrencyUseCase,
    getPaymentOptionsPolishedListUseCase,
    checkOrderStatusBeforePaymentUseCase,
    onlinePaymentUseCase,
    getFlightFunnelPaxToPaymentDataStorageUseCase().orderDetail.proposalDetail.proposal.pricedCurrencies,
    submitWalletPurchaseUseCase
) {
    /**
     * This is created while the subclass properties initialize. createTitleLiveData reads only
     * context, which is assigned before property initializers run, so it can run before
     * orderDetailParam below is set.
     */
    private val titleLiveData = createTitleLiveData()

    /**
     * This is the third call to the storage use case during construction, so this field holds
     * whatever the storage returns at this moment.
     */
    private val orderDetailParam: OrderDetailParam =
        getFlightFunnelPaxToPaymentDataStorageUseCase()

    /**
     * This must stay below orderDetailParam, because Kotlin initializes properties in textual
     * order and placing it above would read a field that is not yet assigned.
     */
    private val flightOrderDetail = orderDetailParam.orderDetail
    /**
     * Every read returns the same title holder, so observers see the flight required-fields header
     * text.
     */
    override val officeStateFlow: MutableLiveData<String>
        get() = titleLiveData

    /**
     * This block must stay after the fields above, because sendPaymentStep reads flightOrderDetail
     * and viewModelScope may start the coroutine right away.
     */
    init {
        sendPaymentStep()
    }

    /**
     * The model may be null, as getTotalAmountAfterPromotion passes it. The promotion is included
     * only when isCouponApplied holds true, so false or null drop it, and the hotel fields always
     * stay null.
     */
    override fun buildGardaRixParam(model: GardaRixDomainModel?): PaymentCommonOptionsParam {
        return PaymentCommonOptionsParam(
            office = model,
            promotion = if (isCouponApplied.value == true) appliedPromotion else null,
            coreOrder = orderDetailParam.orderId,
            totalPricedCurrencies = flightOrderDetail.proposalDetail.proposal.pricedCurrencies,
            flightOrderDetail = flightOrderDetail,
            hotelOrderDetail = null,
            vertical = ProductType.FLIGHT,
            hotelRaldeTecParam = null,
            hadPaymentFee = hasServiceFee.value
        )
    }

    /**
     * Reports a promo code submission with the vertical from funnelStorageParam, which is FLIGHT
     * here.
     */
    override fun trackCouponEvent(status: String, message: String?) {
        PaymentAnalytics.logPromoCodeSubmit(
            status,
            message,
            funnelStorageParam
        )
    }


    override val funnelStorageParam: ProductType
        get() = ProductType.FLIGHT


    /**
     * With a coupon, the amount is read from a param built without an office, in priceCurrency or
     * in the currency from getCurrencyUseCase when priceCurrency is null. Without a coupon, and
     * also when isCouponApplied is null, the superclass total is returned.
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

    fun getOrderDetailParam(): OrderDetailParam = orderDetailParam

    fun showPriceBreakDown() {
        postDialogTag(ScreenName.PAYMENT_PRICE_BREAK_DOWN)
    }

    /**
     * Each call builds a new holder with the flight required-fields header string, and only the
     * instance kept in titleLiveData is exposed through officeStateFlow.
     */
    fun createTitleLiveData(): MutableLiveData<String> {
        val title = context.getString(
            ResourceIdsPrimary.STR_FLIGHT_PAYMENT_REQUIRED_FIELDS_HEADER_TITLE
        )
        return MutableLiveData(title)
    }

    /**
     * Reports an offline order as successful, either cash on delivery or a wallet purchase
     * depending on isWalletPayment. Without a promotion the discount amount is 0.0 and the code is
     * empty. hadPaymentFee is true only for a positive fee: a fee of 12.5 gives true, while a
     * missing price or fee counts as 0.0 and gives false. postValue hands the event to the main
     * thread, so if several posts arrive before it runs, observers get only the last one.
     */
    override fun onAddressSelected(address: AddressItemDomainModel?, isWalletPayment: Boolean) {
        paymentInfoState.postValue(
            Event(
                PaymentDetailParam(
                    isSuccessful = true,
                    paymentType = PaymentType.OFFLINE,
                    coreOrder = orderDetailParam.orderId,
                    title = context.resources.getString(
                        ResourceIdsPrimary.STR_ORDER_SUCCESS_CASH_DELIVERY_PAYMENT_TYPE_TITLE
                    ),
                    description = context.resources.getString(
                        ResourceIdsPrimary.STR_ORDER_SUCCESS_CASH_DELIVERY_PAYMENT_TYPE_DESCRIPTION
                    ),
                    flightOrderDetail = flightOrderDetail,
                    office = null,
                    isDiscountApplied = isCouponApplied.value ?: false,
                    discountAmount = appliedPromotion?.amount ?: 0.0,
                    discountCode = appliedPromotion?.code.orEmpty(),
                    hotelOrderDetail = null,
                    deliveryType = if (isWalletPayment) {
                        // A wallet payment sends no delivery type. Cash on delivery is delivered to
                        // the customer's address.
                        null
                    } else {
                        DeliveryType.AT_CUSTOMER_ADDRESS
                    },

                    destinationCityNameLocale = flightOrderDetail.proposalDetail.reference,
                    successMethod = if (isWalletPayment) {
                        // The success channel follows the same flag as the delivery type, WALLET
                        // for a wallet purchase and COD otherwise.
                        PaymentChannel.WALLET
                    } else {
                        PaymentChannel.COD
                    },
                    vertical = ProductType.FLIGHT,
                    hotelRaldeTecParam = null,

                    hadPaymentFee = (getSelectedPaymentOptionPrice()?.paymentFee ?: 0.0) > 0.0,
                    customerAddress = address
                )
            )
        )
    }


    /**
     * Each retry wraps the flight order detail in a fresh Event, so observers can consume it
     * again.
     */
    override fun onPaymentRetry() {
        cashOnDeliveryResult.postValue(
            Event(
                flightOrderDetail
            )
        )
    }

    /**
     * This only logs the landing analytics and does not keep the options list here. A missing
     * currency is sent as an empty string.
     */
    override fun setPaymentOptionsList(paymentOptions: List<PaymentMethodDomainModel>?) {
        PaymentAnalytics.logFlightLandOnPayment(
            flightOrderDetail.proposalDetail,
            orderDetailParam.orderId.orderId,
            flightOrderDetail,
            priceCurrencyState.value ?: "",
            paymentOptions
        )
    }

    /**
     * totalPrice is the proposal total before any promotion, and netPrice is the amount after it.
     * An option without an ISO code passes an empty string rather than null, so the
     * getCurrencyUseCase fallback in getTotalAmountAfterPromotion is not reached. The currency may
     * be null.
     */
    override fun setSelectedPaymentOption(selectedOption: PaymentOptionsDomainModel) {
        val currency = priceCurrencyState.value
        PaymentAnalytics.logPayment(
            option = selectedOption,
            selectedPromoCode = appliedPromotion,
            totalPrice = zallaNixPrice,
            netPrice = getTotalAmountAfterPromotion(selectedOption.price?.currencyISO4217 ?: ""),
            orderDetail = flightOrderDetail,
            orderId = orderDetailParam.orderId.orderId,
            currency = currency
        )
    }

    private fun sendPaymentStep() {
        viewModelScope.launch {
            try {
                // The step fields are filled from proposalDetail exactly as mapped here.
                // Passengers are grouped in map values, and flattening turns groups [A, B] and [C]
                // into the full names of A, B and C in that order.
                addUserStepEventUseCase(
                    UserStepEventDomainModel(
                        "Payment",
                        StepData.FlightStepData(
                            origin = flightOrderDetail.proposalDetail.ticketType,
                            destination = flightOrderDetail.proposalDetail.description,
                            passengers = flightOrderDetail.passengers.values.flatten().map {
                                it.getFullName()
                            },
                            orderId = getOrderDetailParam().orderId.orderId,
                            departureDate = flightOrderDetail.proposalDetail.travelDate,
                            returnDate = flightOrderDetail.proposalDetail.issueDate,
                            numberOfPax = flightOrderDetail.proposalDetail.durationMinutes,
                            cabinClass = flightOrderDetail.proposalDetail.fareFamily.type
                        )
                    )
                )
            } catch (e: Exception) {
                // Any Exception from the step use case is printed and swallowed, so it does not
                // propagate further.
                e.printStackTrace()
            }
        }
    }

    /**
     * This is recomputed on each read from the proposal total, so it never includes a coupon.
     */
    private val zallaNixPrice: Double
        get() = flightOrderDetail.proposalDetail.getTotalPrice()

}
