package issue

import androidx.lifecycle.viewModelScope
import app.common.observable.ResourceAccessor
import model.ProductType
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary
import app.nordavio.common.presentation.helper.SpannableHelper
import order3.OrderTimer
import app.domain.model.Resource
import app.hotel.summary.HotelReservationSummaryParam
import app.hotel.summary.HotelReservationSummaryUiModel
import app.model.PaymentType
import app.order.issue.model.IssueCommonParam
import app.order.model.BookingStatus
import app.order.model.HotelOrderStatus
import app.order.model.PaymentStatusDomainModel
import tracking.PaymentTracker
import app.passenger.PassengerParam
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.tooltip.ResultHandler
import order2.HotelOrderStatusUseCase
import order2.PaymentStatusUseCase
import hotel.funnel.access.PassengersAccessor
import hotel.funnel.access.PdpParamAccessor
import review.ReviewViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Chooses one of three result paths when it is built, from the payment type and success flag in
 * PaymentDetailParam. Offline payments fetch the payment status. Successful online payments fetch
 * the latest hotel order. Failed online payments show the failure screen at once. Every path posts
 * its results into state fields inherited from IssueViewModel and reports one tracking status.
 */
class HotelPaymentDetailViewModel(
    private val paymentDetailParam: PaymentDetailParam,
    orderTimer: OrderTimer,
    private val getLatestOrderStatusUseCase: HotelOrderStatusUseCase,
    private val getHotelFunnelPaxToConfirmStorageUseCase: PassengersAccessor,
    private val getHotelFunnelPlpToPdpDataStorageUseCase: PdpParamAccessor,
    private val getPaymentStatusUseCase: PaymentStatusUseCase,
    reviewViewModel: ReviewViewModel,
    private val resourceAccessor: ResourceAccessor
) : IssueViewModel(
    issueCommonParam = IssueCommonParam(
        paymentDetailParam.office,
        paymentDetailParam.successMethod,
        paymentDetailParam.customerAddress,
        paymentDetailParam.coreOrder,
    ),
    orderTimer,
    reviewViewModel,
    resourceAccessor,
    ProductType.HOTEL
) {

    /**
     * Nullable; when it is null, no hotel summary is posted on either success path.
     */
    private val hotelProposalDetail = paymentDetailParam.hotelOrderDetail

    init {
        // Posts the core order id first so a value shows before any request finishes; on the
        // offline path handlePaymentOrder later replaces it with the service order id.
        orderIdState.postValue(paymentDetailParam.coreOrder.orderId)
        loadOrderDetails()
    }

    private fun fetchPaymentStatus() {
        viewModelScope.launch(PaymentStatusErrorHandler()) {
            submittingFlag.postValue(true)
            // A failing request is held in the Result rather than thrown, so the only visible
            // effect of a failure is that submittingFlag goes back to false.
            val paymentStatus = kotlin.runCatching {
                getPaymentStatusUseCase.getPaymentStatus(paymentDetailParam.coreOrder.coreOrderId)
            }
            if (paymentStatus.isSuccess) {
                // handlePaymentOrder runs only through the success callback registered here; the
                // raw value is cast to PaymentStatusDomainModel at that point.
                ResultHandler(paymentStatus.getOrThrow()).apply {
                    setOnSuccess { order -> handlePaymentOrder(order as PaymentStatusDomainModel) }
                }.dispatch()
            }
            submittingFlag.postValue(false)
        }
    }

    private fun fetchLatestOrder() {
        // Same pattern as fetchPaymentStatus: errors thrown after runCatching, such as the cast in
        // handleOrderResult, reach LatestOrderErrorHandler, which clears the flag.
        viewModelScope.launch(LatestOrderErrorHandler()) {
            submittingFlag.postValue(true)
            val orderResult = kotlin
                .runCatching {
                    getLatestOrderStatusUseCase.getHotelOrderStatus(paymentDetailParam.coreOrder.orderId)
                }
            // On failure the success icon already posted by loadOrderDetails stays, with no title
            // or subtitle from this request.
            if (orderResult.isSuccess)
                handleOrderResult(orderResult.getOrThrow())
            submittingFlag.postValue(false)
        }
    }

    private fun handleOrderResult(resource: Resource<*>) {
        // Any other Resource variant is ignored, leaving the screen as it was.
        if (resource is Resource.Success) {
            applyOrderStatus(resource.data as HotelOrderStatus)
        }
    }

    private fun applyOrderStatus(hotelOrderStatus: HotelOrderStatus) {
        // BOOKED maps to success, BOOK_PENDING to in progress, and every other status to the
        // failure texts with an UNSUCCESSFUL tracking event.
        when (hotelOrderStatus.status) {
            BookingStatus.BOOKED -> {
                outcomeIconState.postValue(DrawableIds.successIcon)
                titleState.postValue(resourceAccessor.getString(ResourceIdsPrimary.hotelBookedTitle))
                subtitleState.postValue(resourceAccessor.getString(ResourceIdsPrimary.hotelBookedSubtitle))
                hotelProposalDetail?.let { bindHotelProposal(it) }
                updateOrderState(PaymentTracker.OrderStatus.SUCCESSFUL)
                // Called only on the two success paths, BOOKED here and a present order section in
                // handlePaymentOrder.
                launchInViewModelScope()
            }

            BookingStatus.BOOK_PENDING -> {
                outcomeIconState.postValue(DrawableIds.pendingIcon)
                titleState.postValue(resourceAccessor.getString(ResourceIdsPrimary.bookingPendingTitle))
                subtitleState.postValue(resourceAccessor.getString(ResourceIdsPrimary.bookingPendingSubtitle))
                // The pending state posts an empty event in the slot where the success paths post
                // the hotel summary.
                mutableInfoMessage.postValue(ScreenEvent.EmptyEvent)
                updateOrderState(PaymentTracker.OrderStatus.IN_PROGRESS)
            }

            else -> {
                outcomeIconState.postValue(DrawableIds.failureIcon)
                titleState.postValue(resourceAccessor.getString(ResourceIdsPrimary.paymentFailedTitle))
                subtitleState.postValue(resourceAccessor.getString(ResourceIdsPrimary.paymentFailedSubtitle))
                updateOrderState(PaymentTracker.OrderStatus.UNSUCCESSFUL)
            }
        }
    }

    /**
     * Merges three sources: hotel, room, dates and policy from the proposal model, travellers from
     * the passenger storage, and the property type from the PDP parameters.
     */
    private fun bindHotelProposal(model: HotelProposalDetailDomainModel) {
        val proposal = model.proposal
        val room = model.room
        val nonRefundable = model.nonRefundable
        val passengers = getHotelFunnelPaxToConfirmStorageUseCase.passengers
        val checkInDate = model.checkInDate
        val checkOutDate = model.checkOutDate
        val cancellationPolicy = model.cancellationPolicy
        val pdpParam = getHotelFunnelPlpToPdpDataStorageUseCase.pdpParam
        val summary = HotelReservationSummaryUiModel(
            HotelReservationSummaryParam(
                avatar = proposal.media.avatar.url,
                hotelTitle = proposal.title,
                star = proposal.star,
                roomTitle = room.name,
                mealPlan = room.mealPlan,
                propertyType = pdpParam.propertyType,
                passengersCountText = PassengerParam.formatPassengers(passengers.filterIsInstance<PassengerParam>()),
                cancellationPolicy = cancellationPolicy,
                checkInDate = checkInDate,
                checkOutDate = checkOutDate,
                nonRefundable = nonRefundable
            ), resourceAccessor
        )
        mutableInfoMessage.postValue(ScreenEvent.HotelSummaryEvent(summary))
    }

    private fun handlePaymentOrder(paymentStatus: PaymentStatusDomainModel) {
        // With no order section, nothing is shown or tracked; only the loading flag is reset by
        // the caller.
        paymentStatus.orderSection?.let { onlineOrder ->
            detailState.postValue(onlineOrder.icon)
            titleState.postValue(onlineOrder.title)
            // Converting the parsed HTML with toString keeps only its plain text, so markup
            // styling is not carried into subtitleState.
            subtitleState.postValue(SpannableHelper.parseHtml(onlineOrder.description).toString())
            orderIdState.postValue(paymentStatus.serviceOrderId.toString())
            paymentLabelState.postValue(onlineOrder.paymentTypeTitle)
            // For offline payments the notice message also fills the address labels, and a dialog
            // is posted with the customer address.
            if (paymentDetailParam.paymentType == PaymentType.OFFLINE) {
                applyAddressLabels(onlineOrder.orderNoticeMessage)
                postAddressDialog(paymentStatus, paymentDetailParam.customerAddress)
            }
            hotelProposalDetail?.let { bindHotelProposal(it) }
            updateOrderState(PaymentTracker.OrderStatus.SUCCESSFUL)
            launchInViewModelScope()
        }
    }

    /**
     * Each outcome path calls this exactly once, so every screen result produces one
     * purchase-voucher tracking event.
     */
    private fun updateOrderState(status: PaymentTracker.OrderStatus) =
        PaymentTracker.trackHotelPurchaseVoucher(paymentDetailParam, status)

    private fun loadOrderDetails() {
        // The offline check comes first, so an offline payment always fetches its status whatever
        // isSuccessful says.
        if (paymentDetailParam.paymentType == PaymentType.OFFLINE) {
            fetchPaymentStatus()
        } else if (paymentDetailParam.isSuccessful) {
            // The success icon is shown before the order request returns; applyOrderStatus may
            // then replace it with the pending or failure icon.
            outcomeIconState.postValue(DrawableIds.successIcon)
            fetchLatestOrder()
        } else {
            // The failed path makes no network call and reports UNSUCCESSFUL right away.
            reviewingFlag.postValue(true)
            titleState.postValue(resourceAccessor.getString(ResourceIdsPrimary.paymentFailedTitle))
            subtitleState.postValue(resourceAccessor.getString(ResourceIdsPrimary.paymentFailedSubtitle))
            outcomeIconState.postValue(DrawableIds.failureIcon)
            resourceAccessor.getString(ResourceIdsPrimary.paymentFailedSubtitle)
            outcomeIconState.postValue(DrawableIds.failureIcon)
            updateOrderState(PaymentTracker.OrderStatus.UNSUCCESSFUL)
        }
    }

    // Clears the loading flag when the payment status request fails.
    private inner class PaymentStatusErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * The exception itself is dropped; the handler only stops the loading indicator from
         * staying on after an uncaught error in the launched coroutine.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            submittingFlag.postValue(false)
        }
    }

    // Clears the loading flag when the order status request fails.
    private inner class LatestOrderErrorHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * Installed on fetchLatestOrder's coroutine, so it covers the same failures for the
         * order-status path as PaymentStatusErrorHandler does for payment status.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            submittingFlag.postValue(false)
        }
    }
}
