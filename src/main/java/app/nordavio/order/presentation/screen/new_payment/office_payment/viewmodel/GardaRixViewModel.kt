/*
 * Drives the office payment screen. Getters expose the office name, date range and coordinates
 * from param.gardaRix, and onPaymentRequested starts a two-step payment. First the order status is
 * collected from a flow, and PaymentStatusCollector launches the offline payment only for a
 * Success whose OrderStatus reports isPaid. A successful payment posts a PaymentDetailParam event.
 * Failures go through forwardError, which clears loadingState and shows a toast. Both steps share
 * loadingState and set it true when they start.
 */
package app.nordavio.order.presentation.screen.new_payment.office_payment.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.nordavio.order.presentation.params.OfficeData
import com.google.android.gms.maps.model.LatLng
import app.common.observable.Event
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.navigation.Destination
import app.domain.model.Resource as ApiResult
import order.IssueType
import order.OfflinePaymentRequest
import order.OrderStatus
import payment.PaymentLocation
import app.model.PaymentType
import paymentanalytics.PaymentAnalyticsTracker
import resources.AppStrings
import usecase.CheckOrderStatusBeforePaymentUseCase
import usecase.OfflinePaymentUseCase

class GardaRixViewModel(
    private val context: Application,
    private val offlinePaymentUseCase: OfflinePaymentUseCase,
    private val param: PaymentCommonOptionsParam,
    private val checkOrderStatusBeforePaymentUseCase: CheckOrderStatusBeforePaymentUseCase,
) : LegacyBaseViewModel(context) {

    private val paymentResultSource = MutableLiveData<Event<PaymentDetailParam>>()
    val paymentResults: LiveData<Event<PaymentDetailParam>> = paymentResultSource

    /**
     * Both coroutines write this with postValue, so observers receive each change asynchronously.
     */
    val loadingState = MutableLiveData(false)

    init {
        PaymentAnalyticsTracker.trackGardaRixOpened(param.productType)
    }

    fun getDateRangeText(): String {
        // With no office, the result is an empty string rather than a partial range.
        val office = param.gardaRix ?: return ""
        val start = DateDomainModel.formatter(office.startDate).format()
        val end = DateDomainModel.formatter(office.endDate).format()
        return "$start - $end"
    }

    fun getOfficeName(): String {
        return param.gardaRix?.name ?: ""
    }

    fun getOfficeLatLng(): LatLng {
        val office = param.gardaRix
        // A missing office falls back to coordinates 0.0, 0.0, the same fallback that
        // buildOfficeData uses.
        return LatLng(
            office?.latitude ?: 0.0,
            office?.longitude ?: 0.0
        )
    }

    fun close() {
        navigate(Destination.NEW_PAYMENT_OFFICE)
    }

    fun onPaymentRequested() {
        checkOrderStatus()
    }

    private fun checkOrderStatus() {
        // The finally block clears loadingState when the status step ends. submitOfflinePayment
        // runs in its own coroutine, so it continues after that point and sets the flag true again
        // itself.
        viewModelScope.launch {
            try {
                loadingState.postValue(true)
                try {
                    val flow = checkOrderStatusBeforePaymentUseCase.execute(
                        order = param.order,
                        gateway = "office"
                    )
                    // collect suspends until the flow completes. Exceptions thrown inside the
                    // collector, including a failed cast of the status, reach the catch below.
                    flow.collect(PaymentStatusCollector())

                } catch (e: Exception) {
                    e.printStackTrace()
                    // Thrown exceptions are wrapped as UnknownError, so the user sees the generic
                    // server-error toast.
                    forwardError(ApiResult.Failure.UnknownError(e))
                }
            } finally {
                loadingState.postValue(false)
            }
        }
    }

    // Submits the offline payment once the order status check reports it as allowed.
    private inner class PaymentStatusCollector : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            // A status that is not paid, or a resource that is neither Success nor Failure,
            // triggers nothing here; only checkOrderStatus's finally then clears loading.
            when (value) {
                is ApiResult.Success<*> -> {
                    // If a Success carries anything other than an OrderStatus, this cast throws,
                    // and checkOrderStatus's catch handles it.
                    val data = value.data as OrderStatus
                    if (data.isPaid()) {
                        submitOfflinePayment()
                    }
                }

                is ApiResult.Failure -> {
                    forwardError(value)
                }

                else -> Unit
            }
        }
    }


    private fun submitOfflinePayment() {
        viewModelScope.launch {
            try {
                loadingState.postValue(true)

                // When no promotion is set, an empty promo code is sent.
                val response = offlinePaymentUseCase.execute(
                    OfflinePaymentRequest(
                        orderId = param.order.orderId,
                        promoCode = param.promotion?.code.orEmpty(),
                    )
                )

                when (response) {
                    is ApiResult.Success -> {
                        // Carries the order, the product details, the promotion and the office
                        // data to the result screen, marked as an offline payment made at the
                        // office.
                        val detailParam = PaymentDetailParam(
                            isOfflinePayment = true,
                            paymentType = PaymentType.OFFLINE,
                            orderEntity = param.order,
                            successMessageTitle = context.resources.getString(AppStrings.VOUCHER_OFFLINE_SUCCESSFULL_TITLE),
                            successMessageDescription = context.resources.getString(AppStrings.VOUCHER_OFFLINE_SUCCESSFULL_DESC),
                            flightOrderDetailDomainModel = param.flightOrderDetail,
                            hotelProposalDetailDomainModel = param.hotelProposalDetail,
                            isCompleted = param.isCompleted(),
                            promotionAmount = param.promotion?.amount ?: 0.0,
                            promotionCode = param.promotion?.code ?: "",
                            flightBookingReference = param.flightOrderDetail?.proposal?.bookingReference,
                            hotelOrder = buildOfficeData(),
                            paymentLocation = PaymentLocation.AT_OFFICE,
                            flightPostPurchaseIssueTypeOrigin = IssueType.Origin.OFFICE,
                            productType = param.productType,
                            raldeTecParam = param.raldeTecParam
                        )

                        paymentResultSource.postValue(Event(detailParam))
                        // Only the success path clears the flag here; every failure path relies on
                        // forwardError to do it.
                        loadingState.postValue(false)
                    }

                    is ApiResult.Failure -> forwardError(response)

                    else -> Unit
                }
            } catch (e: Exception) {
                e.printStackTrace()
                forwardError(ApiResult.Failure.UnknownError(e))
            }
        }
    }

    /**
     * Each missing office field gets a default: 0.0 for the coordinates, an empty string for the
     * name and DateDomainModel.empty() for the dates.
     */
    private fun buildOfficeData(): OfficeData {
        val office = param.gardaRix
        return OfficeData(
            latLng = LatLng(
                office?.latitude ?: 0.0,
                office?.longitude ?: 0.0
            ),
            address = office?.name.orEmpty(),
            startDate = office?.startDate ?: DateDomainModel.empty(),
            endDate = office?.endDate ?: DateDomainModel.empty()
        )
    }

    private fun forwardError(threx: ApiResult.Failure) {
        loadingState.postValue(false)

        // A ServerError shows its own message when it has one. Any other failure, or a ServerError
        // without a message, shows the generic SERVER_ERROR string.
        val message = when (threx) {
            is ApiResult.Failure.ServerError -> {
                threx.error?.message ?: context.getString(AppStrings.SERVER_ERROR)
            }

            else -> {
                context.getString(AppStrings.SERVER_ERROR)
            }
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
