/*
 * Drives the office (pay-in-person) payment step. A click starts a polling coroutine that collects
 * order-confirmation statuses for the core order, and each succeeded status launches a separate
 * reservation coroutine. A successful reservation publishes a PaymentDetailParam through result,
 * and every failure or exception shows a toast. The coroutines and the toast helper share the
 * loading flag. The public getters read the optional office from the same options and fall back to
 * blank text or zero coordinates when it is absent.
 */
package gardarix

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import payment.analytics.PaymentAnalytics
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.order.presentation.model.AtOfficeModalParam
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.nordavio.order.presentation.params.OfficeData

import com.google.android.gms.maps.model.LatLng

import app.navigation.ScreenName
import app.common.observable.Event
import app.order.model.OfflinePaymentRequest
import app.order.model.PaymentOptionsDomainModel.PaymentChannel
import app.model.DeliveryType
import app.model.PaymentType
import app.domain.model.Resource
import strings.R

import order2.OrderConfirmationPollUseCase
import order2.OrderReservationUseCase

import kotlinx.coroutines.launch

class GardaRixViewModel(
    private val context: Application,
    private val offlinePaymentUseCase: OrderReservationUseCase,
    private val param: AtOfficeModalParam,
    private val checkOrderStatusBeforePaymentUseCase: OrderConfirmationPollUseCase
) : LegacyBaseViewModel(context) {

    private val paymentCommonOptions = param.paymentCommonOptionsParam

    /**
     * Only this class writes results; observers get the read-only view below, which is set once
     * per successful reservation.
     */
    private val _result = MutableLiveData<Event<PaymentDetailParam>>()
    val result: LiveData<Event<PaymentDetailParam>> = _result


    /**
     * Set and cleared by both coroutines and by showErrorToast, so it reflects whichever of them
     * ran last.
     */
    val loading = MutableLiveData(false)
    /**
     * Starts from the modal parameter's showButton and is not changed anywhere in this class.
     */
    val promotionFlag = MutableLiveData(param.showButton)

    init {
        // Runs once per ViewModel instance, at construction, not on each screen display.
        PaymentAnalytics.logInGardaRixInfo(paymentCommonOptions.vertical)
    }

    fun viewPromotion() {
        postDialogTag(ScreenName.NEW_PAYMENT_OFFICE)
    }

    fun getDateRangeText(): String {

        // With no office the range is blank rather than a partial string.
        val office = paymentCommonOptions.office ?: return ""

        val start = DateDomainModel
            .toBaghdadTime(office.activeFrom)
            .formatTimeOfDay()

        val end = DateDomainModel
            .toBaghdadTime(office.activeTo)
            .formatTimeOfDay()

        // For example, if the two times format as 9:00 and 17:00, this returns "9:00 - 17:00".
        return "$start - $end"
    }

    /**
     * Each coordinate falls back to 0.0 on its own, so a missing office yields LatLng(0.0, 0.0).
     */
    fun getLatLng(): LatLng {
        return LatLng(
            paymentCommonOptions.office?.latitude ?: 0.0,
            paymentCommonOptions.office?.longitude ?: 0.0
        )

    }

    fun getTitle(): String {
        return paymentCommonOptions.office?.officeAddress
            ?: ""
    }

    private fun buildOfficeParam(): OfficeData {
        val office = paymentCommonOptions.office

        // Without an office, both active times fall back to the current moment, so from and to are
        // equal.
        return OfficeData(
            LatLng(office?.latitude ?: 0.0, office?.longitude ?: 0.0),
            office?.officeAddress ?: "",
            office?.activeFrom ?: DateDomainModel.now(),
            office?.activeTo ?: DateDomainModel.now()
        )
    }

    private fun startCheckOrderStatus() {
        viewModelScope.launch {
            try {
                loading.value = true
                // The "office" argument tags this poll as the office channel; statuses keep
                // arriving until the flow completes.
                checkOrderStatusBeforePaymentUseCase.pollOrderConfirmation(
                    paymentCommonOptions.coreOrder,
                    "office"
                )
                    .collect { status ->
                        when (status) {
                            is Resource.Failure -> showErrorToast(status)
                            is Resource.Success -> {
                                // Successful statuses that are not yet succeeded are ignored and
                                // polling continues; each succeeded one launches its own
                                // reservation.
                                if (status.data.isSucceed) {
                                    submitOfflinePayment()
                                }
                            }
                        }
                    }

            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                showErrorToast(Resource.Failure.UnknownError(e))

            } finally {
                // Runs when the flow ends or fails. Because submitOfflinePayment runs in a
                // separate coroutine, this does not wait for the reservation to finish.
                loading.value = false
            }
        }
    }

    /**
     * Hides the spinner first so no error path leaves loading stuck.
     */
    private fun showErrorToast(failure: Resource.Failure) {
        loading.value = false
        var message = context.getString(R.string.SERVER_ERROR)

        // Only a ServerError with a non-null error and title replaces the generic SERVER_ERROR
        // message.
        if (failure is Resource.Failure.ServerError) {
            failure.error?.let {
                message = it.title ?: message
            }
        }

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun submitOfflinePayment() {
        viewModelScope.launch {
            try {
                loading.value = true
                val coreOrderId = paymentCommonOptions.coreOrder.coreOrderId
                // With no promotion, the request carries an empty ticket code.
                val ticketCode = paymentCommonOptions.promotion?.code ?: ""
                val result = offlinePaymentUseCase.reserveOrder(
                    OfflinePaymentRequest(
                        coreOrderId,
                        ticketCode
                    )
                )

                if (result is Resource.Success) {
                    val description =
                        context.resources.getString(R.string.VOUCHER_OFFLINE_SUCCESSFULL_DESC)
                    val title = context.resources.getString(R.string.VOUCHER_OFFLINE_SUCCESSFULL_TITLE)
                    val amountDiscount = paymentCommonOptions.promotion?.amount ?: 0.0
                    val commissionCode = paymentCommonOptions.promotion?.code ?: ""
                    // This is null when there is no flight order detail and is passed on as
                    // destinationCityNameLocale.
                    val package1 = paymentCommonOptions.flightOrderDetail?.proposalDetail?.reference
                    _result.value =
                        Event(
                            PaymentDetailParam(
                                true,
                                PaymentType.OFFLINE,
                                paymentCommonOptions.coreOrder,
                                title,
                                description,
                                paymentCommonOptions.flightOrderDetail,
                                paymentCommonOptions.hotelOrderDetail,
                                isDiscountApplied = paymentCommonOptions.hasPromotion(),
                                discountAmount = amountDiscount,
                                discountCode = commissionCode,
                                office = buildOfficeParam(),
                                deliveryType = DeliveryType.AT_OFFICE,
                                destinationCityNameLocale = package1,
                                successMethod = PaymentChannel.OFFICE,
                                vertical = paymentCommonOptions.vertical,
                                hadPaymentFee = paymentCommonOptions.hadPaymentFee,
                                hotelRaldeTecParam = paymentCommonOptions.hotelRaldeTecParam,
                                customerAddress = null
                            )
                        )
                    // The failure and exception branches clear loading through showErrorToast
                    // instead.
                    loading.value = false

                } else if (result is Resource.Failure) {
                    showErrorToast(result)
                }

            } catch (e: Exception) {
                e.printStackTrace()
                showErrorToast(Resource.Failure.UnknownError(e))

            }
        }
    }


    fun onContinuePaymentClick() {
        startCheckOrderStatus()
    }
}
