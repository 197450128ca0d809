/*
 * Runs an online payment screen: it lists the gateways from the payment parameters, keeps the
 * chosen gateway's amount and currency label in sync, and sends the payment only after an order
 * status check. A confirmation goes through verifyPayment and then observeOrderStatus, which
 * passes each status emission to PaymentResultCollector. If the order can still be paid, the
 * collector starts submitPayment, which asks for a gateway URL and navigates to it. Otherwise it
 * publishes a PaymentDetailParam. When the gateway redirects back, parseRedirectResult turns the
 * query parameters into a result, and each network step sets loading while it runs.
 */
package app.nordavio.order.presentation.screen.new_payment.online_payment.viewmodel

import android.app.Application
import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.order.domain.model.OnlinePaymentGatewayDomainModel
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.nordavio.order.presentation.model.PaymentDetailParam

import checkout.PaymentMethod

import currency.Currency
import config.AppConfig

import app.common.observable.Event
import app.common.observable.ResourceAccessor

import app.usecase.GetCurrencyUseCase
import java.util.Locale

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

import app.navigation.Destination
import app.navigation.OpenUrlRequest

import app.domain.model.Resource as ApiResult
import payment.IssueType
import payment.OnlinePaymentRequest
import payment.OnlinePaymentResponse
import payment.OrderStatusResult

import resource.R as ResourceR

import tracking.PaymentTracker

import urls.R as UrlsR

import usecase.CheckOrderStatusBeforePaymentUseCase
import usecase.OnlinePaymentUseCase

class OnlinePaymentViewModel(
    private val context: Application,
    private val checkOrderStatusBeforePaymentUseCase: CheckOrderStatusBeforePaymentUseCase,
    private val onlinePaymentUseCase: OnlinePaymentUseCase,
    private val paymentParam: PaymentCommonOptionsParam,
    getCurrencyUseCase: GetCurrencyUseCase,
    private val resourceAccessor: ResourceAccessor,
) : LegacyBaseViewModel(context) {

    /**
     * Holds the gateway list wrapped in an Event, set once from the payment parameters during
     * init.
     */
    private val mutableGateways = MutableLiveData<Event<List<OnlinePaymentGatewayDomainModel>>>()
    val gateways: MutableLiveData<Event<List<OnlinePaymentGatewayDomainModel>>> = mutableGateways

    private val mutableResult = MutableLiveData<Event<PaymentDetailParam>>()
    val result: LiveData<Event<PaymentDetailParam>> = mutableResult

    /**
     * The amount starts at the price for the currency from GetCurrencyUseCase, and the label
     * starts at the IQD string; applyGateway replaces both once a gateway is chosen.
     */
    val amount = MutableLiveData(paymentParam.getPriceByCode(getCurrencyUseCase.getCurrency()))
    val label = MutableLiveData(resourceAccessor.getString(ResourceR.string.CURRENCY_IQD))
    val loading = MutableLiveData(false)

    /**
     * Stays null until selectGateway gets a non-null gateway, and verifyPayment and submitPayment
     * read it.
     */
    private var selectedGateway: OnlinePaymentGatewayDomainModel? = null

    /**
     * Gateways are published first, and the page-open event is tracked while selectedGateway is
     * still null. Then the first gateway flagged isDefault is applied; if no gateway has that
     * flag, nothing is selected and confirming does nothing until the user picks one.
     */
    init {
        mutableGateways.setValue(Event(paymentParam.gateways ?: emptyList()))
        PaymentTracker.trackPaymentPageOpened(selectedGateway, paymentParam.productType)
        selectGateway(paymentParam.gateways?.firstOrNull { it.isDefault })
    }

    fun confirmPayment() {
        verifyPayment()
    }

    /**
     * A null gateway is ignored, so the previous selection and displayed amount stay in place.
     */
    fun selectGateway(gateway: OnlinePaymentGatewayDomainModel?) {
        gateway ?: return
        applyGateway(gateway)
    }

    /**
     * With no gateway selected this returns without tracking or any network call; the tracked
     * price is looked up by the gateway's own currency code.
     */
    private fun verifyPayment() {
        val gateway = selectedGateway ?: return
        PaymentTracker.trackPaymentConfirmed(gateway, paymentParam.getPriceByCode(gateway.currency))
        observeOrderStatus()
    }

    /**
     * Any exception thrown by the use case or by the collector becomes an UnknownError toast, and
     * finally always clears loading.
     */
    private fun observeOrderStatus() {
        viewModelScope.launch {
            loading.setValue(true)

            try {
                val orderResult = checkOrderStatusBeforePaymentUseCase.checkStatus(
                    paymentParam.order,
                    "online"
                )

                // PaymentResultCollector decides for each emission whether to continue to the
                // gateway or publish a result.
                orderResult.collect(PaymentResultCollector())
            } catch (ex: Exception) {
                ex.printStackTrace()
                showError(ApiResult.Failure.UnknownError(ex))
            } finally {
                loading.setValue(false)
            }
        }
    }

    /**
     * Runs in its own coroutine, started from the collector once the status check allows payment.
     */
    private fun submitPayment() {
        viewModelScope.launch {
            loading.setValue(true)

            try {
                val orderId = paymentParam.order.id
                // The callback URL is formatted from a string resource with the base URL, order
                // type and order id.
                val callbackUrl = context.resources.getString(
                    UrlsR.string.ONLINE_PAYMENT_CALLBACK_URL,
                    AppConfig.getBaseUrl(),
                    paymentParam.order.type,
                    paymentParam.order.id
                )
                // With no gateway selected, an empty code is sent.
                val gatewayCode = selectedGateway?.code.orEmpty()
                // A promo code is sent only when isPromotionApplied is true; for example,
                // promotion code "X" with isPromotionApplied false sends "", and so does a null
                // promotion.
                val promoCode = paymentParam.promotion?.code.takeIf { paymentParam.isPromotionApplied }.orEmpty()

                val payment = onlinePaymentUseCase.pay(
                    OnlinePaymentRequest(
                        callBackUrl = callbackUrl,
                        orderId = orderId,
                        gatewayCode = gatewayCode,
                        promoCode = promoCode
                    )
                )

                when (payment) {
                    is ApiResult.Success -> {
                        loading.setValue(false)
                        // The cast assumes that Success carries an OnlinePaymentResponse; a
                        // ClassCastException is caught below and shown as an UnknownError.
                        val url = (payment.data as OnlinePaymentResponse).url
                        navigate(OpenUrlRequest(url))
                        PaymentTracker.trackRedirectedToGateway()
                    }

                    is ApiResult.Failure -> showError(payment)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                showError(ApiResult.Failure.UnknownError(ex))
            } finally {
                loading.setValue(false)
            }
        }
    }

    /**
     * Clears loading first, so the toast never appears over a spinner.
     */
    private fun showError(apiResult: ApiResult.Failure) {
        loading.setValue(false)
        var errorMessage = context.getString(ResourceR.string.SERVER_ERROR)

        // The generic SERVER_ERROR text is replaced only for a ServerError whose error has a
        // non-null message.
        if (apiResult is ApiResult.Failure.ServerError) {
            apiResult.error?.let { error ->
                errorMessage = error.message ?: return@let
            }
        }

        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    private fun applyGateway(gateway: OnlinePaymentGatewayDomainModel) {
        // The currency is upper-cased with Locale.ROOT, so "usd" matches USD, and every other
        // currency, such as "EUR", falls back to the IQD label and price.
        if (gateway.currency.uppercase(Locale.ROOT) == Currency.USD.code) {
            label.setValue(resourceAccessor.getString(ResourceR.string.CURRENCY_USD))
            amount.setValue(paymentParam.getPrice(Currency.USD))
        } else {
            label.setValue(resourceAccessor.getString(ResourceR.string.CURRENCY_IQD))
            amount.setValue(paymentParam.getPrice(Currency.IQD))
        }

        selectedGateway = gateway
    }

    fun close() {
        dismiss(Destination.NEW_PAYMENT_ONLINE)
    }

    /**
     * Returns true only when the redirect URI has a status parameter and a result was published.
     * It returns false for a null intent, a missing status or any exception.
     */
    fun parseRedirectResult(data: Intent?): Boolean {
        try {
            val title = data?.data?.getQueryParameter("title").orEmpty()
            val message = data?.data?.getQueryParameter("desc").orEmpty()
            // toBoolean yields true only for "true" in any letter case, so a missing or different
            // value counts as a failed payment.
            val status = data?.data?.getQueryParameter("status").toBoolean()

            // The result is built before the status check, and a missing promotion gives a
            // discount of 0.0 and a null code.
            val result = PaymentDetailParam(
                status,
                PaymentMethod.ONLINE,
                paymentParam.order,
                title,
                message,
                paymentParam.flightOrderDetail,
                paymentParam.hotelProposalDetail,
                paymentParam.isPromotionApplied,
                paymentParam.promotion?.discount ?: 0.0,
                paymentParam.promotion?.code,
                null,
                null,
                paymentParam.flightOrderDetail?.proposal?.id,
                IssueType.Source.ONLINE,
                paymentParam.productType,
                paymentParam.raldeTec
            )

            // Any redirect that carries a status value, successful or not, is delivered as a result
            return if (data?.data?.getQueryParameter("status") != null) {
                mutableResult.setValue(Event(result))
                true
            } else {
                false
            }
        } catch (ex: Exception) {
            return false
        }
    }

    /**
     * Collects the order status flow, sending payable orders to submitPayment and all other
     * outcomes to the result or an error toast.
     */
    private inner class PaymentResultCollector : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            when (value) {
                is ApiResult.Success -> {
                    // Success is expected to carry an OrderStatusResult; any other type throws,
                    // and observeOrderStatus catches that.
                    val data = value.data as OrderStatusResult
                    val result = buildPaymentDetail(
                        value = value,
                        title = data.title,
                        description = data.description,
                    )

                    // The payment goes on to the gateway only while the order can still be paid
                    if (data.canPay) {
                        // submitPayment launches a new coroutine, so emit returns before the
                        // payment request finishes.
                        submitPayment()
                    } else {
                        postResult(result)
                    }
                }

                is ApiResult.Failure -> {
                    showError(value)
                }
            }
        }

        /**
         * The status flag is canPay itself; unlike parseRedirectResult, the issue source is not
         * passed, so it keeps its default.
         */
        private fun buildPaymentDetail(
            value: ApiResult.Success<*>,
            title: String,
            description: String,
        ): PaymentDetailParam {
            val data = value.data as OrderStatusResult

            return PaymentDetailParam(
                data.canPay,
                PaymentMethod.ONLINE,
                paymentParam.order,
                title,
                description,
                paymentParam.flightOrderDetail,
                paymentParam.hotelProposalDetail,
                paymentParam.isPromotionApplied,
                paymentParam.promotion?.discount ?: 0.0,
                paymentParam.promotion?.code,
                null,
                null,
                paymentParam.flightOrderDetail?.proposal?.id,
                productType = paymentParam.productType,
                raldeTec = paymentParam.raldeTec
            )
        }

        /**
         * Clears loading before the result is published, so observers see the screen idle when
         * they handle it.
         */
        private fun postResult(value: PaymentDetailParam) {
            loading.setValue(false)
            mutableResult.setValue(Event(value))
        }
    }
}
