/*
 * Runs an online payment for an order. It first polls the order's confirmation status, then either
 * reports a non-successful status or requests a gateway page and hands that page's URL to the
 * caller to open. Callers start with startPayment, which stores the payment parameters that
 * handleRedirectIntent later reuses to turn the gateway's return intent into a result. Results
 * reach the screen as Event values on result, progress is signalled through the doWhenOnlinePaying
 * and doWhenOnlinePayingFinished callbacks, and errors are shown in a Toast. All work runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package payment

import payment.analytics.PaymentAnalytics

import android.app.Application
import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.nordavio.order.presentation.model.PaymentDetailParam

import app.order.model.OnlinePaymentRequest
import app.order.model.OnlinePaymentModel
import app.order.model.OrderStatusResult
import app.order.model.PaymentOptionsDomainModel

import environment.AppEnvironment

import kotlinx.coroutines.launch

import app.model.PaymentType

import app.common.observable.Event

import resource.R as ResourceR

import app.domain.model.Resource
import app.domain.model.Resource.Failure
import app.domain.model.Resource.Success

import strings.StringResources

import order2.OrderConfirmationPollUseCase
import order2.OrderRefundUseCase

/**
 * The Application context resolves strings and backs the toasts. The two use cases supply the
 * status poll and the gateway request.
 */
class OnlinePaymentViewModel(
  private val context: Application,
  private val checkOrderStatusBeforePaymentUseCase: OrderConfirmationPollUseCase,
  private val onlinePaymentUseCase: OrderRefundUseCase
) : LegacyBaseViewModel(context) {
  /**
   * Set by startPayment and read by handleRedirectIntent. While it is null, every redirect is
   * rejected.
   */
  private var paymentParam: PaymentCommonOptionsParam? = null
  /**
   * Written only through value, from postPaymentDetail and handleRedirectIntent, on the main
   * dispatcher that viewModelScope uses.
   */
  private val _result = MutableLiveData<Event<PaymentDetailParam>>()
  val result: LiveData<Event<PaymentDetailParam>> = _result

  /**
   * The amount sent to analytics is looked up by the option's price currency code, or by an empty
   * code when the option has no price.
   */
  fun startPayment(
    option: PaymentOptionsDomainModel,
    paymentParam: PaymentCommonOptionsParam,
    doWhenOnlinePaying: () -> Unit,
    doWhenOnlinePayingFinished: () -> Unit,
    onStartActivityForOnlinePayment: (String) -> Unit
  ) {
    PaymentAnalytics.logOnlinePaymentRequest(
      option,
      paymentParam.getAmountForCurrencyCode(option.price?.currencyISO4217 ?: ""),
    )

    // Stored before the asynchronous check starts, so a redirect that arrives later can build its
    // result from it.
    this.paymentParam = paymentParam
    launchPaymentStatusCheck(
      option,
      paymentParam,
      doWhenOnlinePaying,
      doWhenOnlinePayingFinished,
      onStartActivityForOnlinePayment
    )
  }

  /**
   * Collects the confirmation poll for the order, tagged "online". A Success whose data is not
   * isSucceed posts a detail and ends there. A succeeding one starts the gateway request in a
   * separate coroutine, so each such emission starts its own request.
   */
  private fun launchPaymentStatusCheck(
    option: PaymentOptionsDomainModel,
    paymentParam: PaymentCommonOptionsParam,
    doWhenOnlinePaying: () -> Unit,
    doWhenOnlinePayingFinished: () -> Unit,
    onStartActivityForOnlinePayment: (String) -> Unit
  ) {
    viewModelScope.launch {
      doWhenOnlinePaying.invoke()
      try {
        // collect suspends until the poll flow completes, and an exception thrown while collecting
        // is caught below.
        checkOrderStatusBeforePaymentUseCase.pollOrderConfirmation(
          paymentParam.coreOrder,
          "online"
        ).collect {
          when (it) {
            is Success -> {
              val title = it.data.title
              val description = it.data.description
              val paymentDetailParam =
                createPaymentDetailParam(it, title, description, paymentParam)
              if (!it.data.isSucceed) {
                postPaymentDetail(doWhenOnlinePayingFinished, this@OnlinePaymentViewModel, paymentDetailParam)
              } else {
                launchOnlinePaymentFromInner(
                  option,
                  paymentParam,
                  doWhenOnlinePaying,
                  doWhenOnlinePayingFinished,
                  onStartActivityForOnlinePayment
                )
              }
            }
            is Failure -> showErrorToast(it, doWhenOnlinePayingFinished)
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
        // Wraps any thrown exception as UnknownError so it takes the same toast path as a Failure.
        // That path also fires the finished callback.
        showErrorToast(Failure.UnknownError(e), doWhenOnlinePayingFinished)
      }
    }
  }

  /**
   * Calls the finished callback before publishing, so the loading state ends before the observer
   * sees the result.
   */
  private fun postPaymentDetail(
    doWhenOnlinePayingFinished: () -> Unit,
    viewModel: OnlinePaymentViewModel,
    paymentDetailParam: PaymentDetailParam
  ) {
    doWhenOnlinePayingFinished.invoke()
    viewModel._result.value = Event(paymentDetailParam)
  }

  /**
   * Null title or description become "". A missing promotion gives discountAmount 0.0 and a null
   * code. office, deliveryType and customerAddress are always null on this online path.
   */
  private fun createPaymentDetailParam(
    it: Success<OrderStatusResult>,
    title: String?,
    description: String?,
    paymentParam: PaymentCommonOptionsParam
  ): PaymentDetailParam {
    return PaymentDetailParam(
      isSuccessful = it.data.isSucceed,
      paymentType = PaymentType.ONLINE,
      coreOrder = paymentParam.coreOrder,
      title = title.orEmpty(),
      description = description.orEmpty(),
      flightOrderDetail = paymentParam.flightOrderDetail,
      hotelOrderDetail = paymentParam.hotelOrderDetail,
      isDiscountApplied = paymentParam.hasPromotion(),
      discountAmount = paymentParam.promotion?.amount ?: 0.0,
      discountCode = paymentParam.promotion?.code,
      office = null,
      deliveryType = null,
      destinationCityNameLocale = paymentParam.flightOrderDetail?.proposalDetail?.reference,
      vertical = paymentParam.vertical,
      hotelRaldeTecParam = paymentParam.hotelRaldeTecParam,
      hadPaymentFee = paymentParam.hadPaymentFee,
      customerAddress = null
    )
  }

  /**
   * Builds an OnlinePaymentRequest. On Success it passes interfaceUrl to the caller to open, then
   * logs that the gateway opened.
   */
  private fun launchOnlinePaymentFromInner(
    option: PaymentOptionsDomainModel,
    paymentParam: PaymentCommonOptionsParam,
    doWhenOnlinePaying: () -> Unit,
    doWhenOnlinePayingFinished: () -> Unit,
    onStartActivityForOnlinePayment: (String) -> Unit
  ) {
    viewModelScope.launch {
      doWhenOnlinePaying.invoke()
      try {
        val orderId = paymentParam.coreOrder.coreOrderId
        // Formats a string resource with three arguments in this order: the environment's base
        // redirect URL, the orderId and the coreOrderId.
        val redirectUrl = context.resources.getString(
          StringResources.paymentRedirectUrl,
          AppEnvironment.paymentRedirectUrl(),
          paymentParam.coreOrder.orderId,
          paymentParam.coreOrder.coreOrderId
        )
        val paymentMethodName = option.type
        // A promotion whose code is null still yields "". Without a promotion the code is "" even
        // when a promotion object is set.
        val discountCode =
          if (paymentParam.hasPromotion()) (paymentParam.promotion?.code ?: "") else ""
        val paymentRequest = OnlinePaymentRequest(
          redirectUrl = redirectUrl,
          orderId = orderId,
          paymentGateway = paymentMethodName,
          discountCode = discountCode
        )
        when (val payNowResult: Resource<OnlinePaymentModel> =
          onlinePaymentUseCase.refundOrder(paymentRequest)) {
          is Success -> {
            onStartActivityForOnlinePayment.invoke(payNowResult.data.interfaceUrl)
            doWhenOnlinePayingFinished.invoke()
            PaymentAnalytics.logGatewayOpened()
          }
          is Failure -> showErrorToast(payNowResult, doWhenOnlinePayingFinished)
        }
      } catch (e: Exception) {
        e.printStackTrace()
        showErrorToast(Failure.UnknownError(e), doWhenOnlinePayingFinished)
      } finally {
        // Runs on every exit, including after the success branch or showErrorToast has already
        // called it, so the callback can run more than once per request.
        doWhenOnlinePayingFinished.invoke()
      }
    }
  }

  /**
   * Starts from the SERVER_ERROR string. Only a ServerError with a non-null error title replaces
   * it, for example a title "Card declined" is shown as is. Any other Failure, such as
   * UnknownError, shows the default.
   */
  private fun showErrorToast(it: Failure, doWhenFinished: () -> Unit) {
    doWhenFinished.invoke()
    var msg = context.getString(ResourceR.string.SERVER_ERROR)
    if (it is Failure.ServerError)
      it.error?.title?.let {
        msg = it
      }
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
  }

  /**
   * Reads the title, desc and status query parameters of the return intent. Returns true only when
   * a result was posted.
   */
  fun handleRedirectIntent(intent: Intent?): Boolean {
    // No stored parameters means startPayment never ran on this instance, so the redirect cannot
    // be matched to an order.
    val safePaymentParam = paymentParam ?: return false
    try {
      val title = intent?.data?.getQueryParameter("title") ?: ""
      val description = intent?.data?.getQueryParameter("desc") ?: ""
      // String.toBoolean is true only for "true" ignoring case, so "TRUE" counts as success while
      // "1" or "yes" count as failure.
      val status = intent?.data?.getQueryParameter("status")?.toBoolean() ?: false
      val paymentDetailParam = PaymentDetailParam(
        status,
        PaymentType.ONLINE,
        safePaymentParam.coreOrder,
        title,
        description,
        safePaymentParam.flightOrderDetail,
        safePaymentParam.hotelOrderDetail,
        safePaymentParam.hasPromotion(),
        safePaymentParam.promotion?.amount ?: 0.0,
        safePaymentParam.promotion?.code,
        null,
        null,
        destinationCityNameLocale = safePaymentParam.flightOrderDetail?.proposalDetail?.reference,
        successMethod = PaymentOptionsDomainModel.PaymentChannel.ONLINE,
        vertical = safePaymentParam.vertical,
        hotelRaldeTecParam = safePaymentParam.hotelRaldeTecParam,
        hadPaymentFee = paymentParam?.hadPaymentFee,
        customerAddress = null
      )
      // A redirect is handled only when it carries a status, whether true or false
      val isSuccess = intent?.data?.getQueryParameter("status")
      // Trace: status "true" passes both checks and posts a result. "false" skips the block and
      // posts a failed result. A missing status, or an intent with no data, returns false.
      if (intent == null || isSuccess == null || isSuccess.toBoolean()) {
        if (intent == null || intent.data == null)
          return false
        val isSuccess2 = intent.data?.getQueryParameter("status")
        if (isSuccess2 == null || isSuccess2.toBoolean().not()) {
          return false
        }
      }
      this._result.value = Event(paymentDetailParam)
      return true
    } catch (e: Exception) {
      // Any exception while reading the intent or building the detail is reported as not handled.
      return false
    }
  }
}
