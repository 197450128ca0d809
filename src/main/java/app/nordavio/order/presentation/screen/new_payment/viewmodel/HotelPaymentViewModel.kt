/*
 * Drives the payment screen for a hotel booking on top of BasePaymentViewModel. It combines three
 * funnel storages that must all hold data at construction: the proposal, the confirm data with the
 * order id and combo data, and the search parameters. The base class receives the order id and the
 * proposal's paymentCurrencies. Overridden hooks send hotel-specific tracking and price the
 * payment from the current promotion and offline option. They also emit a cash-on-delivery
 * navigation event or a price-breakdown refresh event.
 */
package app.nordavio.order.presentation.screen.new_payment.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.nordavio.hotel_common.domain.model.HotelProposalDetailDomainModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_common.presentation.price_breakdown.PriceBreakDownParam
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.nordavio.order.presentation.model.PaymentDetailParam
import model.ProductType
import funnel.IsLoginShownUseCase
import app.usecase.GetCurrencyUseCase
import app.common.observable.Event
import nights.NightCounter
import tracking.PaymentTracking
import confirm.FunnelConfirmData
import hotelfunnel.GetHotelFunnelConfirmToPaymentStorageUseCase
import hotelfunnel.GetHotelFunnelPdpToPaxDataStorageUseCase
import hotelfunnel.GetHotelFunnelPlpToPdpDataStorageUseCase
import payment.DeliveryLocation
import payment.PaymentMode
import resources.AppStrings
import text.ResourceText
import option.IssueType
import paymentusecase.ApplyDiscountUseCase
import paymentusecase.GetNewPaymentOptionsUseCase
import paymentusecase.GetPaymentOptionsDetailsUseCase

class HotelPaymentViewModel(
    private val context: Application,
    getNewPaymentOptionsUseCase: GetNewPaymentOptionsUseCase,
    getPaymentOptionsDetailsUseCase: GetPaymentOptionsDetailsUseCase,
    applyDiscountUseCase: ApplyDiscountUseCase,
    getCurrencyUseCase: GetCurrencyUseCase,
    getHotelFunnelConfirmToPaymentStorageUseCase: GetHotelFunnelConfirmToPaymentStorageUseCase,
    getHotelFunnelPdpToPaxDataStorageUseCase: GetHotelFunnelPdpToPaxDataStorageUseCase,
    getHotelFunnelPlpToPdpDataStorageUseCase: GetHotelFunnelPlpToPdpDataStorageUseCase,
    setFunnelVerticalStorageUseCase: IsLoginShownUseCase,
) : BasePaymentViewModel(
    context,
    getNewPaymentOptionsUseCase,
    getPaymentOptionsDetailsUseCase,
    getHotelFunnelConfirmToPaymentStorageUseCase.get().orderId,
    applyDiscountUseCase,
    setFunnelVerticalStorageUseCase,
    getCurrencyUseCase,
    getHotelFunnelPdpToPaxDataStorageUseCase.get().proposal().paymentCurrencies,
) {

    private val proposalDetail: HotelProposalDetailDomainModel = getHotelFunnelPdpToPaxDataStorageUseCase.get()
    private val funnelConfirmData: FunnelConfirmData = getHotelFunnelConfirmToPaymentStorageUseCase.get()
    private val searchParam: HotelSearchParam = getHotelFunnelPlpToPdpDataStorageUseCase.get().searchParam
    /**
     * This line must stay below searchParam, because createTitle reads it and initializers run in
     * declaration order; moving it up would read an uninitialized field.
     */
    private val titleLiveData = createTitle()

    override val currencyItem: ProductType
        get() = ProductType.HOTEL

    /**
     * Recomputed on every read from the current promotion, offline option and payment currency,
     * with nothing cached.
     */
    override val priceAmount: Double
        get() = buildCommonOptionsParam().calculateAmount(paymentCurrencyUseCase.value())

    override fun setPaymentOptions(paymentOptions: List<IssueType>) {
        PaymentTracking.trackHotelPaymentOptions(paymentOptions, proposalDetail, funnelConfirmData)
    }

    /**
     * Passes only the promotion code, which is null when no promotion is applied.
     */
    override fun setSelectedOption(option: IssueType) {
        PaymentTracking.trackHotelSelectedOption(
            proposalDetail,
            funnelConfirmData,
            option,
            appliedPromotion?.code
        )
    }

    /**
     * Emits a one-shot offline cash-on-delivery success event. The flight slot is null and the
     * hotel proposal fills the next slot. The hotel id sits where the flight view model passes its
     * proposal id, and the combo data is forwarded. An unset coupon flag becomes false, and no
     * promotion gives an amount of 0.0 and an empty code.
     */
    override fun onCashOnDeliverySuccess() {
        navigationEvents.value = Event(
            PaymentDetailParam(
                true,
                PaymentMode.OFFLINE,
                funnelConfirmData.orderId,
                context.resources.getString(AppStrings.offlinePaymentSuccessTitle),
                context.resources.getString(AppStrings.offlinePaymentSuccessDescription),
                null,
                proposalDetail,
                couponApplied.value ?: false,
                appliedPromotion?.amount ?: 0.0,
                appliedPromotion?.code ?: "",
                null,
                DeliveryLocation.AT_CUSTOMER_ADDRESS,
                proposalDetail.hotelDetail.hotel.id,
                IssueType.PaymentMethod.COD,
                ProductType.HOTEL,
                funnelConfirmData.comboData
            )
        )
    }

    /**
     * Sends the search parameters and the current proposal to walletPaymentState, wrapped as a
     * price breakdown parameter for observers.
     */
    override fun onRefreshRequired() {
        walletPaymentState.value = Event(
            PriceBreakDownParam(
                searchParam,
                proposalDetail.proposal()
            )
        )
    }

    override val onlineState: MutableLiveData<String> get() = titleLiveData

    override fun trackEvent(eventTitle: String, eventName: String?) {
        PaymentTracking.trackEvent(
            eventTitle,
            eventName,
            currencyItem
        )
    }

    /**
     * Currencies come from the proposal's price, not from the paymentCurrencies list given to the
     * base class. The flight slot is null, and with no offline option the online list is empty.
     */
    override fun buildCommonOptionsParam(): PaymentCommonOptionsParam {
        return PaymentCommonOptionsParam(
            offlineOptionDetailParam?.gardaRix,
            appliedPromotion,
            funnelConfirmData.orderId,
            proposalDetail.proposal().price.supportedCurrencies,
            offlineOptionDetailParam?.onlineOptions ?: emptyList(),
            null,
            proposalDetail,
            ProductType.HOTEL,
            funnelConfirmData.comboData
        )
    }

    /**
     * The title starts with a space, followed by hotelNightsTitle formatted with
     * NightCounter.nightsBetween of check-in and check-out. If that returns 3, the text is a space
     * followed by the title filled with 3.
     */
    fun createTitle(): MutableLiveData<String> {
        return MutableLiveData(
            " " + ResourceText.getFormattedString(
                context,
                AppStrings.hotelNightsTitle,
                NightCounter.nightsBetween(searchParam.checkIn, searchParam.checkOut)
            )
        )
    }
}
