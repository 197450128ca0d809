/*
 * Builds the post-payment confirmation screen state for a flight order from the PaymentDetailParam
 * it is given. The init block reports analytics through IssueTracker and stores the order id. It
 * then derives title, description, confirmation text and issue state from the payment mode and
 * success flag, and starts a status refresh. Proposal prices and a voucher user-step event are
 * sent only on the paths that treat the order as confirmed. Status refreshes run on viewModelScope
 * with FlightErrorHandler installed, so the loading flag is cleared even when the coroutine fails.
 */
package app.nordavio.order.presentation.screen.issue.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.usecase.AddUserStepUseCase as AddUserStepEventUseCase
import app.usecase.GetCurrencyUseCase
import app.domain.model.Resource as ApiResult
import core.UserStepParam
import core.VoucherEvent
import flightmapper.PriceSummaryMapper
import issuecommon.IssueCommonParam
import issuetracking.IssueTracker
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import orderdomain.PaymentMethod
import order3.OrderTimer
import orderusecase.LatestOrderStatusUseCase
import payment.OfflinePaymentType
import payment.PaymentMode
import resources.AppStrings
import resources.ConfirmationTextRes

internal class FlightIssueViewModel(
    context: Application,
    private val paymentDetailParam: PaymentDetailParam,
    orderTimer: OrderTimer,
    getCurrencyUseCase: GetCurrencyUseCase,
    private val addUserStepEventUseCase: AddUserStepEventUseCase,
    private val getLatestOrderStatusUseCase: LatestOrderStatusUseCase,
) : BaseIssueViewModel(
    context,
    IssueCommonParam(paymentDetailParam.orderType, paymentDetailParam.paymentMethodType),
    orderTimer,
) {

    init {
        val issueTracker = IssueTracker
        // The issue view is tracked for every order, whether or not the payment succeeded.
        issueTracker.trackIssueView(paymentDetailParam, getCurrencyUseCase())
        orderId.value = paymentDetailParam.orderInfo.orderId
        // Purchase and booking-success analytics are sent only for a successful payment.
        if (paymentDetailParam.isSuccessful) {
            issueTracker.trackPurchase(paymentDetailParam, getCurrencyUseCase())
            issueTracker.trackBookingSuccess(paymentDetailParam, context)
        }

        // The view state is built before isIssued is set and before the refresh starts, so title,
        // description and confirmation text are already in place when the status call begins.
        updateViewState(context)
        isIssued.value = paymentDetailParam.isSuccessful
        refreshOrderStatus()
    }

    private fun handleResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success -> null
            else -> null
        }
    }

    /**
     * Each link of the chain is nullable; if any of them is null, issueState keeps its previous
     * value and no price is shown.
     */
    private fun publishProposalPrices(application: Application) {
        paymentDetailParam.flightOrderDetail?.proposalDetail?.proposal?.let { proposal ->
            val price = PriceSummaryMapper.mapPrice(proposal, application, true)
            val originalPrice = PriceSummaryMapper.mapOriginalPrice(proposal, application, true)

            issueState.value = IssueState.DepartureState(price, originalPrice)
        }
    }

    private fun updateViewState(application: Application) {
        // OFFLINE orders always get SUCCESS text and a voucher event, regardless of isSuccessful;
        // every other mode branches on isSuccessful.
        when (paymentDetailParam.paymentMode) {
            PaymentMode.OFFLINE -> {
                confirmationRes.value = ConfirmationTextRes.SUCCESS
                sendVoucherEvent()
                // An offline payment that is neither AT_OFFICE nor COD sets only the confirmation
                // text and leaves title, description and issue state unchanged.
                when (paymentDetailParam.offlinePaymentType) {
                    OfflinePaymentType.AT_OFFICE -> {
                        title.value = application.getString(AppStrings.OFFLINE_PAYMENT_TITLE)
                        description.value = application.getString(AppStrings.PAY_AT_OFFICE_DESCRIPTION)
                        issueState.value = IssueState.ClosedState
                    }
                    else -> if (paymentDetailParam.paymentMethodType == PaymentMethod.Type.COD) {
                        title.value = application.getString(AppStrings.OFFLINE_PAYMENT_TITLE)
                        description.value = application.getString(AppStrings.CASH_ON_DELIVERY_DESCRIPTION)
                        issueState.value = IssueState.NoneState
                    }
                }
            }
            else -> {
                // Only this branch publishes proposal prices; offline orders never show the
                // departure price state.
                if (paymentDetailParam.isSuccessful) {
                    confirmationRes.value = ConfirmationTextRes.SUCCESS
                    publishProposalPrices(application = application)
                    sendVoucherEvent()
                } else {
                    isFailed.value = true
                    title.value = application.getString(AppStrings.ISSUE_FAILED_TITLE)
                    description.value = application.getString(AppStrings.ISSUE_FAILED_DESCRIPTION)
                    confirmationRes.value = ConfirmationTextRes.FAILURE
                }
            }
        }
    }

    /**
     * Launched without the error handler, so failures are caught by the try block instead.
     */
    override fun sendVoucherEvent() {
        viewModelScope.launch {
            try {
                // If flightOrderDetail is null, the dates and currency come from a
                // default-constructed model, while the codes and passenger types below stay null.
                val details = paymentDetailParam.flightOrderDetail ?: FlightOrderDetailDomainModel()
                // passengerTypes flattens the per-key passenger lists into one list, so {A: [p1,
                // p2], B: [p3]} yields [p1.type, p2.type, p3.type].
                val voucherParam = UserStepParam.VoucherParam(
                    departureCode = paymentDetailParam.flightOrderDetail?.proposalDetail?.departureCode,
                    arrivalCode = paymentDetailParam.flightOrderDetail?.proposalDetail?.arrivalCode,
                    passengerTypes = paymentDetailParam.flightOrderDetail?.passengers?.values?.flatten()?.map { it.type },
                    orderId = paymentDetailParam.orderInfo.orderId,
                    departureDate = details.proposalDetail.departureDate,
                    returnDate = details.proposalDetail.returnDate,
                    currency = details.proposalDetail.price.currency,
                    serviceTime = details.proposalDetail.serviceTime,
                )
                val event = VoucherEvent("Voucher", voucherParam)
                addUserStepEventUseCase(event)

            } catch (t: Exception) {
                // Any failure while building or sending the event is only printed; the screen
                // state is not affected.
                t.printStackTrace()
            }
        }

    }


    override fun refreshOrderStatus() {
        // FlightErrorHandler receives only exceptions that escape the coroutine body.
        viewModelScope.launch(FlightErrorHandler(this)) {
            isLoading.value = true
            // runCatching swallows any failure of the status call, so the loading flag is still
            // reset on the next line.
            runCatching { getLatestOrderStatusUseCase(paymentDetailParam.orderInfo.orderId) }
                .onSuccess { handleResult(it) }
            isLoading.value = false
        }
    }

    private class FlightErrorHandler(private val model: FlightIssueViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        /**
         * Clears the loading flag, because an exception that ends the coroutine skips the reset
         * inside it.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.isLoading.value = false
        }
    }
}
