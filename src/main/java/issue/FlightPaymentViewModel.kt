/*
 * Shows the payment result for a flight order. The init block sends tracking events and seeds the
 * order id, then fetches the payment status in a coroutine. A successful fetch passes through a
 * ResultHandler whose success callback calls handleOrder. handleOrder fills the inherited screen
 * state and either posts an address dialog for offline payment or emits orderEvent. It then starts
 * the success follow-ups or sets reviewingFlag, while submittingFlag is raised for the duration of
 * the fetch.
 */
package issue

import order2.PaymentStatusUseCase
import model.ProductType
import tracking.PaymentTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import app.common.observable.ResourceAccessor
import app.domain.model.StepData
import app.domain.model.UserStepEventDomainModel
import app.model.PaymentType
import app.order.model.PaymentStatusDomainModel
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.nordavio.common.domain.model.MibeRioStatsDomainModel
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.common.presentation.helper.SpannableHelper
import app.order.issue.model.IssueCommonParam
import app.tooltip.ResultHandler
import app.usecase.AddUserStepUseCase
import app.usecase.GetCurrencyUseCase
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import order3.OrderTimer
import review.ReviewViewModel
import flightdetails2.ZallaNixMapper as FlightProposalMapper

class FlightPaymentViewModel(
    private val paymentDetailParam: PaymentDetailParam,
    orderTimer: OrderTimer,
    getCurrencyUseCase: GetCurrencyUseCase,
    private val addUserStepEventUseCase: AddUserStepUseCase,
    private val getPaymentStatusUseCase: PaymentStatusUseCase,
    reviewViewModel: ReviewViewModel,
    resourceAccessor: ResourceAccessor
) : IssueViewModel(
    IssueCommonParam(
        officeData = paymentDetailParam.office,
        paymentChannel = paymentDetailParam.successMethod,
        address = paymentDetailParam.customerAddress,
        coreOrder = paymentDetailParam.coreOrder
    ),
    orderTimer,
    reviewViewModel,
    resourceAccessor,
    ProductType.FLIGHT
) {

    /**
     * Backing stream for delay statistics pushed by the proposal builders; exposed read-only as
     * delayStatsData.
     */
    private val delayStatsEvent = MutableLiveData<Event<MibeRioStatsDomainModel>>()
    val delayStatsData: LiveData<Event<MibeRioStatsDomainModel>> = delayStatsEvent
    /**
     * Emitted only for non-offline payment types, once a status with both order and payment
     * sections has been handled.
     */
    val orderEvent = MutableLiveData<Event<PaymentStatusDomainModel>>()

    init {
        PaymentTracker.trackFlightPurchaseVoucher(paymentDetailParam, getCurrencyUseCase.getCurrencyCode())
        // Provisional id from the parameter; handleOrder later overwrites it with the service
        // order id from the fetched status.
        orderIdState.value = paymentDetailParam.coreOrder.orderId
        // Firebase content and Branch purchase tracking run only when the parameter reports
        // success, while the voucher tracking above runs for every payment.
        if (paymentDetailParam.isSuccessful) {
            PaymentTracker.trackFirebaseFlightContent(paymentDetailParam, getCurrencyUseCase.getCurrencyCode())
            PaymentTracker.trackBranchPurchase(paymentDetailParam)
        }
        fetchPaymentStatus()
    }

    private fun fetchPaymentStatus() {
        // A failure of the status call itself is absorbed by runCatching, so the flag is still
        // cleared below; the handler clears it when an exception escapes the block instead.
        viewModelScope.launch(PaymentStatusExceptionHandler(this)) {
            submittingFlag.value = true
            runCatching {
                getPaymentStatusUseCase.getPaymentStatus(paymentDetailParam.coreOrder.coreOrderId)
            }.onSuccess { order ->
                ResultHandler(order).apply {
                    setOnSuccess(OrderCallback(this@FlightPaymentViewModel))
                }.dispatch()
            }
            submittingFlag.value = false
        }
    }

    private fun sendVoucher() {
        viewModelScope.launch {
            try {
                // Any exception in building or sending the step event, including from the non-null
                // assertions below, is caught and printed, so the event is dropped without ending
                // the screen.
                val detail = paymentDetailParam.flightOrderDetail ?: FlightOrderDetailDomainModel()
                addUserStepEventUseCase.invoke(
                    UserStepEventDomainModel(
                        "Voucher",
                        StepData.FlightStepData(
                            paymentDetailParam.flightOrderDetail?.proposalDetail?.ticketType,
                            paymentDetailParam.flightOrderDetail?.proposalDetail?.description,
                            paymentDetailParam.flightOrderDetail?.passengers?.values?.flatten()
                                ?.map { it.getFullName() },
                            paymentDetailParam.coreOrder.orderId,
                            detail.proposalDetail!!.travelDate,
                            detail.proposalDetail!!.issueDate,
                            detail.proposalDetail!!.fareFamily!!.type,
                            detail.proposalDetail!!.durationMinutes,
                        )
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun observeMibeRioStats() {
        // With no proposal in the parameter, no departure and return event is posted.
        val proposal = paymentDetailParam.flightOrderDetail?.proposalDetail?.proposal
        proposal?.also {
            // Both legs receive postDelayStats as their callback, so delay statistics from either
            // leg arrive through the same delayStatsData stream.
            val proposalDetail = FlightProposalMapper.buildProposal(it, ::postDelayStats, expandedByDefault = true)
            val retProposalDetail = FlightProposalMapper.buildReturnGroupDefault(it, true, ::postDelayStats)
            mutableInfoMessage.value = ScreenEvent.DepartureReturnEvent(proposalDetail, retProposalDetail)
        }
    }

    private fun postDelayStats(stats: MibeRioStatsDomainModel) {
        // Each value is wrapped in a new Event before it is posted.
        delayStatsEvent.value = Event(stats)
    }

    private fun handleOrder(order: PaymentStatusDomainModel) {
        // If either section is missing, the method returns before touching any state, so the
        // screen keeps its earlier values.
        val orderSection = order.orderSection ?: return
        val paymentSection = order.paymentSection ?: return
        detailState.value = orderSection.icon
        titleState.value = orderSection.title
        // Parses the HTML description and keeps only its plain text.
        subtitleState.value = SpannableHelper.parseHtml(orderSection.description).toString()
        orderIdState.value = order.serviceOrderId.toString()
        paymentLabelState.value = orderSection.paymentTypeTitle
        if (paymentDetailParam.paymentType == PaymentType.OFFLINE) {
            applyAddressLabels(orderSection.orderNoticeMessage)
            postAddressDialog(order, paymentDetailParam.customerAddress)
        } else {
            orderEvent.value = Event(order)
        }
        // Proposal info, the voucher event and the shared launch step run only for a successful
        // payment section; otherwise the screen is put into the reviewing state.
        if (paymentSection.isSuccessful) {
            observeMibeRioStats()
            sendVoucher()
            launchInViewModelScope()
        } else {
            reviewingFlag.value = true
        }
    }

    private class OrderCallback(private val viewModel: FlightPaymentViewModel) :
        ((Any?) -> Unit) {

        override fun invoke(paymentStatus: Any?) {
            // The cast throws ClassCastException if the handler passes anything other than a
            // PaymentStatusDomainModel.
            viewModel.handleOrder(paymentStatus as PaymentStatusDomainModel)
        }
    }

    // Clears the submitting flag when the status request fails.
    private class PaymentStatusExceptionHandler(
        private val viewModel: FlightPaymentViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.submittingFlag.value = false
        }
    }
}
