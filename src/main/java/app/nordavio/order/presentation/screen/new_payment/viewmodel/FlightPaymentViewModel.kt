/*
 * Drives the payment screen for a flight order on top of BasePaymentViewModel, which receives the
 * order id, the fare's supported currencies and the shared payment use cases. The
 * confirm-to-payment storage is read while the object is built, so it must already hold the flight
 * order when the view model is created. That order detail feeds both the tracking calls and the
 * parameters that price the payment. On creation a Payment user step is recorded in the
 * background. The overridden hooks report options and choices to PaymentTracking, price the
 * payment from the current promotion and offline option, and emit navigation or refresh events.
 */
package app.nordavio.order.presentation.screen.new_payment.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.ConfirmDetailParam
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.nordavio.order.presentation.model.PaymentDetailParam
import model.ProductType
import funnel.GetFlightFunnelConfirmToPaymentDataStorageUseCase
import funnel.IsLoginShownUseCase
import userstep.LoginShowUseCase
import app.domain.model.UserStepEventDomainModel as UserStepEvent
import app.usecase.AddUserStepUseCase as AddUserStepEventUseCase
import app.usecase.GetCurrencyUseCase
import app.common.observable.Event
import kotlinx.coroutines.launch
import app.navigation.Destination
import payment.DeliveryLocation
import payment.PaymentMode
import resources.AppStrings
import text.ResourceText
import option.IssueType
import tracking.PaymentTracking
import paymentusecase.ApplyDiscountUseCase
import paymentusecase.GetNewPaymentOptionsUseCase
import paymentusecase.GetPaymentOptionsDetailsUseCase

class FlightPaymentViewModel(
    private val context: Application,
    getCurrencyUseCase: GetCurrencyUseCase,
    applyDiscountUseCase: ApplyDiscountUseCase,
    getNewPaymentOptionsUseCase: GetNewPaymentOptionsUseCase,
    getPaymentOptionsDetailsUseCase: GetPaymentOptionsDetailsUseCase,
    private val addUserStepEventUseCase: AddUserStepEventUseCase,
    getFlightFunnelConfirmToPaymentDataStorageUseCase: GetFlightFunnelConfirmToPaymentDataStorageUseCase,
    setFunnelStorageUseCase: IsLoginShownUseCase,
) : BasePaymentViewModel(
    context,
    getNewPaymentOptionsUseCase,
    getPaymentOptionsDetailsUseCase,
    getFlightFunnelConfirmToPaymentDataStorageUseCase.get().orderId,
    applyDiscountUseCase,
    setFunnelStorageUseCase,
    getCurrencyUseCase,
    getFlightFunnelConfirmToPaymentDataStorageUseCase.get().orderDetail.zallaNixDetail.fareDetails.supportedCurrencies,
) {

    private val titleLiveData = createTitle()
    /**
     * This is a third read of the same storage that the constructor arguments use. It has no
     * modifier, so it is public and callers can reach the order id and detail through it.
     */
    val confirmDetailParam: ConfirmDetailParam = getFlightFunnelConfirmToPaymentDataStorageUseCase.get()
    private val flightOrderDetail: FlightOrderDetailDomainModel = confirmDetailParam.orderDetail

    /**
     * This block runs after the property initializers above, so flightOrderDetail is set when the
     * event is built. Moving the block above them would make sendPaymentEvent read an
     * uninitialized field.
     */
    init {
        sendPaymentEvent()
    }

    /**
     * Builds a Payment user-step event from the order's booking data and hands it to
     * addUserStepEventUseCase inside viewModelScope. Any exception is printed and dropped, so a
     * failure here never reaches the screen.
     */
    private fun sendPaymentEvent() {
        viewModelScope.launch {
            try {
                val bookingCode = flightOrderDetail.zallaNixDetail.orderNumber
                val bookingStatus = flightOrderDetail.zallaNixDetail.status
                // Yields one carrier per passenger across every list in passengerList, with
                // duplicates kept; two lists holding two passengers and one passenger give three
                // entries.
                val carriers = flightOrderDetail.passengerList.values.flatten().map { it.carrier }
                val orderNumber = confirmDetailParam.orderId.id
                val startDate = flightOrderDetail.zallaNixDetail.startDate
                val endDate = flightOrderDetail.zallaNixDetail.endDate
                val passengersCount = flightOrderDetail.zallaNixDetail.totalPassengerCount
                val currencyCode = flightOrderDetail.zallaNixDetail.baseCurrency.value

                // StepData takes its values by position, so this order must match its declaration;
                // note that currencyCode comes before passengersCount.
                val stepData = LoginShowUseCase.StepData(
                    bookingCode,
                    bookingStatus,
                    carriers,
                    orderNumber,
                    startDate,
                    endDate,
                    currencyCode,
                    passengersCount,
                )

                val event = UserStepEvent("Payment", stepData)
                addUserStepEventUseCase.invoke(event)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val totalPrice get() = flightOrderDetail.zallaNixDetail.totalPrice()
    override val currencyItem: ProductType get() = ProductType.FLIGHT
    /**
     * Rebuilt on each read from buildCommonOptionsParam and the current payment currency, so it
     * follows the latest promotion and offline option without caching.
     */
    override val priceAmount: Double
        get() {
            val priceData = buildCommonOptionsParam()
            return priceData.calculateAmount(paymentCurrencyUseCase.value())
        }

    /**
     * Forwards the offered options to tracking, and a null currency is sent as an empty string.
     */
    override fun setPaymentOptions(paymentOptions: List<IssueType>) {
        PaymentTracking.trackPaymentOptions(
            flightOrderDetail.zallaNixDetail,
            confirmDetailParam.orderId.id,
            flightOrderDetail,
            currency.value ?: "",
            paymentOptions
        )
    }

    /**
     * Sends both the order's totalPrice and the computed priceAmount, together with the active
     * promotion, which may be null. The currency is passed through even when it is null.
     */
    override fun setSelectedOption(option: IssueType) {
        PaymentTracking.trackSelectedOption(
            option.value,
            appliedPromotion,
            totalPrice,
            priceAmount,
            flightOrderDetail,
            confirmDetailParam.orderId.id,
            currency.value,
        )
    }

    /**
     * Emits a one-shot navigation event for a successful offline cash-on-delivery booking. The
     * flight detail fills its slot and the hotel slot is null. An unset coupon flag becomes false,
     * and with no promotion the amount is 0.0 and the code is empty.
     */
    override fun onCashOnDeliverySuccess() {
        navigationEvents.value = Event(
            PaymentDetailParam(
                true,
                PaymentMode.OFFLINE,
                confirmDetailParam.orderId,
                context.resources.getString(AppStrings.offlinePaymentSuccessTitle),
                context.resources.getString(AppStrings.offlinePaymentSuccessDescription),
                flightOrderDetail,
                null,
                couponApplied.value ?: false,
                appliedPromotion?.amount ?: 0.0,
                appliedPromotion?.code ?: "",
                null,
                DeliveryLocation.AT_CUSTOMER_ADDRESS,
                flightOrderDetail.zallaNixDetail.proposalId,
                IssueType.PaymentMethod.COD,
                ProductType.FLIGHT,
                null,
            )
        )
    }

    /**
     * Pushes the flight order detail onto cardPaymentState so that observers can reload it.
     */
    override fun onRefreshRequired() {
        cardPaymentState.value = Event(flightOrderDetail)
    }

    override val onlineState: MutableLiveData<String> get() = titleLiveData

    /**
     * Leaves the screen through the price breakdown destination.
     */
    fun close() {
        navigateTo(Destination.PAYMENT_PRICE_BREAK_DOWN)
    }

    override fun trackEvent(eventTitle: String, eventName: String?) {
        PaymentTracking.trackEvent(
            eventTitle,
            eventName,
            currencyItem
        )
    }

    /**
     * The arguments are positional. The flight detail goes in the flight slot, the hotel and combo
     * slots are null, and without an offline option the online option list is empty.
     */
    override fun buildCommonOptionsParam(): PaymentCommonOptionsParam {
        return PaymentCommonOptionsParam(
            offlineOptionDetailParam?.gardaRix,
            appliedPromotion,
            confirmDetailParam.orderId,
            flightOrderDetail.zallaNixDetail.fareDetails.supportedCurrencies,
            offlineOptionDetailParam?.onlineOptions ?: emptyList(),
            flightOrderDetail,
            null,
            ProductType.FLIGHT,
            null
        )
    }

    /**
     * Called during field initialization, so it may rely only on context, which the constructor
     * sets first.
     */
    fun createTitle(): MutableLiveData<String> {
        return MutableLiveData(
            ResourceText.getString(
                context,
                AppStrings.flightPaymentTitle
            )
        )
    }
}
