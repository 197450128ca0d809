/*
 * Builds the post-payment confirmation screen state for a hotel order from the PaymentDetailParam
 * it is given. The init block stores the order id and derives the screen texts from the payment
 * mode and success flag. A successful online payment is not final at that point: it fetches the
 * booking status, and handleBookingStatus then sets the texts and, when the status is BOOKED,
 * builds a reservation summary from stored funnel data. Every path that settles on a status
 * reports it once through trackFunnelStatus. Status fetches run on viewModelScope with
 * HotelErrorHandler installed so the loading flag is cleared on failure.
 */
package app.nordavio.order.presentation.screen.issue.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.domain.model.Resource as ApiResult
import hotelfunnel.GetHotelFunnelPaxToConfirmStorageUseCase
import hotelfunnel.GetHotelFunnelPlpToPdpDataStorageUseCase
import hotelsummary.HotelReservationSummaryParam
import hotelsummary.HotelReservationSummaryViewModel
import issuecommon.IssueCommonParam
import issuetracking.IssueTracker
import issuetracking.IssueTracker.IssueStatus
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import orderdomain.BookingResult
import orderdomain.BookingStatus
import orderdomain.PaymentMethod
import order3.OrderTimer
import orderusecase.HotelOrderStatusUseCase
import paxformat.PassengerCountFormatter
import payment.OfflinePaymentType
import payment.PaymentMode
import resources.AppStrings
import resources.ConfirmationTextRes

internal class HotelIssueViewModel(
    context: Application,
    private val paymentDetailParam: PaymentDetailParam,
    orderTimer: OrderTimer,
    private val getLatestOrderStatusUseCase: HotelOrderStatusUseCase,
    private val getHotelFunnelPaxToConfirmStorageUseCase: GetHotelFunnelPaxToConfirmStorageUseCase,
    private val getHotelFunnelPlpToPdpDataStorageUseCase: GetHotelFunnelPlpToPdpDataStorageUseCase,
) : BaseIssueViewModel(
    context,
    IssueCommonParam(paymentDetailParam.orderType, paymentDetailParam.paymentMethodType),
    orderTimer,
) {

    private val application = context
    /**
     * Read once at construction; it is null when the order carries no hotel proposal, and in that
     * case no summary can be shown.
     */
    private val proposalDetail: HotelProposalDetailDomainModel? = paymentDetailParam.hotelProposalDetail

    /**
     * isIssued reflects only the payment flag, even when the booking status fetched later turns
     * out to be pending or failed.
     */
    init {
        orderId.value = paymentDetailParam.orderInfo.orderId
        updateViewState()
        isIssued.value = paymentDetailParam.isSuccessful
    }

    /**
     * Only a successful response is handled; any other result leaves the screen as updateViewState
     * left it.
     */
    private fun handleResult(result: ApiResult<*>) {
        when (result) {
            is ApiResult.Success -> handleBookingStatus(result.data as BookingResult)
            else -> Unit
        }
    }

    private fun handleBookingStatus(response: BookingResult) {
        // The when expression both updates the texts and yields the IssueStatus that gets tracked,
        // so each fetched status is reported exactly once.
        val status = when (response.status) {
            BookingStatus.BOOKED -> {
                confirmationRes.value = ConfirmationTextRes.SUCCESS
                title.value = application.getString(AppStrings.HOTEL_BOOKED_TITLE)
                description.value = application.getString(AppStrings.HOTEL_BOOKED_DESCRIPTION)

                // issueState is set only if a proposal exists; otherwise the BOOKED texts show
                // with the issue state unchanged.
                proposalDetail?.let { proposal -> publishHotelProposal(proposal) }

                IssueStatus.SUCCESSFUL
            }
            BookingStatus.BOOK_PENDING -> {
                confirmationRes.value = ConfirmationTextRes.PENDING
                title.value = application.getString(AppStrings.BOOKING_PENDING_TITLE)
                description.value = application.getString(AppStrings.BOOKING_PENDING_DESCRIPTION)
                // A pending booking hides the summary area by switching to NoneState.
                issueState.value = IssueState.NoneState

                IssueStatus.IN_PROGRESS
            }
            else -> {
                // Any status other than BOOKED or BOOK_PENDING counts as a failure, although
                // isFailed is not set here, unlike the failed-payment path in updateViewState.
                confirmationRes.value = ConfirmationTextRes.FAILURE
                title.value = application.getString(AppStrings.ISSUE_FAILED_TITLE)
                description.value = application.getString(AppStrings.ISSUE_FAILED_DESCRIPTION)

                IssueStatus.UNSUCCESSFUL
            }
        }



        // Runs after the texts are set, for all three outcomes.
        trackFunnelStatus(status)
    }

    private fun publishHotelProposal(
        model: HotelProposalDetailDomainModel,
    ) {
        val hotel = model.hotel
        val room = model.room
        val isRefundable = model.isRefundable
        // The passenger list and the PDP search data come from funnel storage rather than from
        // paymentDetailParam, so they reflect whatever the booking funnel last saved.
        val paxList = getHotelFunnelPaxToConfirmStorageUseCase()
        val checkInDate = model.checkInDate
        val checkOutDate = model.checkOutDate
        val proposalId = model.proposalId
        val pdpParam = getHotelFunnelPlpToPdpDataStorageUseCase()
        val summaryParam = HotelReservationSummaryParam(
            hotel.media.thumbnail.url,
            hotel.name,
            hotel.rating,
            room.name,
            room.boardType,
            pdpParam.searchParam,
            PassengerCountFormatter.format(paxList, application),
            proposalId,
            checkInDate,
            checkOutDate,
            isRefundable,
        )

        // The summary view model is created here, so the hotel summary appears only after a BOOKED
        // status.
        issueState.value = IssueState.HotelSummaryState(summary = HotelReservationSummaryViewModel(application, summaryParam))
    }

    /**
     * Sends the hotel issue status together with the payment details, so the event carries both.
     */
    private fun trackFunnelStatus(status: IssueStatus) {
        IssueTracker.trackHotelIssueStatus(paymentDetailParam, status)
    }

    private fun updateViewState() {
        // The when expression yields an IssueStatus that .also passes to trackFunnelStatus;
        // offline orders report SUCCESSFUL and failed payments report UNSUCCESSFUL.
        when (paymentDetailParam.paymentMode) {
            PaymentMode.OFFLINE -> {
                confirmationRes.value = ConfirmationTextRes.SUCCESS
                // An offline payment that is neither AT_OFFICE nor COD sets only the confirmation
                // text, but is still tracked as SUCCESSFUL.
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

                IssueStatus.SUCCESSFUL
            }
            else -> {
                // A successful online payment returns before .also runs, so tracking is left to
                // handleBookingStatus once the fetched status arrives.
                if (paymentDetailParam.isSuccessful) {
                    confirmationRes.value = ConfirmationTextRes.SUCCESS
                    fetchLatestOrderStatus()

                    return
                } else {
                    isFailed.value = true
                    title.value = application.getString(AppStrings.ISSUE_FAILED_TITLE)
                    description.value = application.getString(AppStrings.ISSUE_FAILED_DESCRIPTION)
                    confirmationRes.value = ConfirmationTextRes.FAILURE

                    // This failure path sets isFailed, which the fetched-status failure branch
                    // does not.
                    IssueStatus.UNSUCCESSFUL
                }
            }
        }.also { trackFunnelStatus(it) }
    }

    /**
     * Called only from updateViewState on a successful online payment.
     */
    override fun fetchLatestOrderStatus() {
        viewModelScope.launch(HotelErrorHandler(this)) {
            isLoading.value = true
            // runCatching wraps only the use-case call; an exception thrown while handling its
            // result escapes to HotelErrorHandler, and the reset on the next line is skipped.
            runCatching { getLatestOrderStatusUseCase(paymentDetailParam.orderInfo.orderId) }
                .onSuccess { handleResult(it) }
            isLoading.value = false
        }
    }

    private class HotelErrorHandler(private val model: HotelIssueViewModel) :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        /**
         * Clears the loading flag that the aborted coroutine could not reset itself.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            model.isLoading.value = false
        }
    }
}
