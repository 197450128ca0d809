package app.nordavio.payment

import android.app.Application
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.Toast
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.R
import app.nordavio.common.currency.CurrencyCodes
import app.nordavio.common.currency.formatPrice
import app.nordavio.common.currency.usecase.GetCurrencyUseCase
import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import app.common.observable.Event
import app.nordavio.common.funnel.FunnelVertical
import app.nordavio.common.funnel.usecase.SetFunnelVerticalStorageUseCase
import app.nordavio.common.navigation.OpenUrlCommand
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.common.presentation.helper.getLocalizedString
import app.nordavio.common.presentation.widget.ErrorView
import app.nordavio.common.result.DataResult
import app.tooltip.ResultHandler
import app.nordavio.model.domain.PromotionDomainModel
import app.nordavio.model.domain.payment.PaymentOptionPriceDomainModel
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.domain.model.GardaRixDomainModel
import app.nordavio.order.domain.usecase.ApplyDiscountUseCase
import app.nordavio.order.domain.usecase.CheckOrderStatusBeforePaymentUseCase
import app.nordavio.order.domain.usecase.GetNewPaymentOptionsUseCase
import app.nordavio.order.domain.usecase.GetOfficeDetailsUseCase
import app.nordavio.order.domain.usecase.OnlinePaymentUseCase
import app.nordavio.order.domain.usecase.PaymentOptionsModalListPolishedUseCase
import order2.SubmitWalletPurchaseUseCase
import app.order.model.PaymentMethodType
import app.nordavio.order.model.PaymentOptionGroupDomainModel
import app.order.model.PaymentOptionsDomainModel
import app.order.model.PaymentOptionsDomainModel.PaymentChannel
import app.nordavio.order.presentation.model.AtOfficeModalParam
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.nordavio.order.presentation.params.CashOnDeliveryParam
import app.nordavio.order.presentation.params.CashOnDeliveryResultParam
import payment.analytics.PaymentAnalytics
import payment2.PaymentOptionsAdapter.OptionItem
import payment2.PaymentOptionsAdapter.OptionType
import kotlinx.coroutines.launch

abstract class PaymentOptionsViewModel(
    private val context: Application,
    private val getNewPaymentOptions: GetNewPaymentOptionsUseCase,
    private val getOfficeDetailsUseCase: GetOfficeDetailsUseCase,
    private val coreOrder: CoreOrderDomainModel,
    private val applyDiscountUseCase: ApplyDiscountUseCase,
    private val setFunnelVerticalStorageUseCase: SetFunnelVerticalStorageUseCase,
    protected val getCurrencyUseCase: GetCurrencyUseCase,
    private val getPaymentOptionsPolishedListUseCase: PaymentOptionsModalListPolishedUseCase,
    private val checkOrderStatusBeforePaymentUseCase: CheckOrderStatusBeforePaymentUseCase,
    private val onlinePaymentUseCase: OnlinePaymentUseCase,
    private val totalPrice: List<PriceCurrencyItemDomainModel>,
    private val submitWalletPurchaseUseCase: SubmitWalletPurchaseUseCase
) : LegacyBaseViewModel(context) {

    companion object

    var appliedPromotion: PromotionDomainModel? = null

    private var selectedOption: PaymentOptionsDomainModel? = null

    /**
     * Online payment state and redirect handling are delegated to this handler, which is created
     * per view model.
     */
    private val onlinePaymentHandler: OnlinePaymentViewModel = OnlinePaymentViewModel(
        context,
        checkOrderStatusBeforePaymentUseCase,
        onlinePaymentUseCase
    )

    val loading = MutableLiveData(false)
    val isErrorVisible = MutableLiveData(false)
    /**
     * The currency is read once at construction. Later changes arrive only through selectOption
     * and updatePrices.
     */
    val currency = MutableLiveData(getCurrencyUseCase.getCurrency())
    val isCouponApplied = MutableLiveData(false)
    val hasServiceFee = MutableLiveData(false)
    private val orderId: String = coreOrder.orderId
    private val _couponAppliedEvent = MutableLiveData<Event<PromotionDomainModel>>()
    val couponAppliedEvent: MutableLiveData<Event<PromotionDomainModel>> = _couponAppliedEvent
    private val _couponCodeError = MutableLiveData<String?>()
    val couponCodeError: MutableLiveData<String?> = _couponCodeError
    val isCouponButtonEnabled = MutableLiveData(false)
    private val _dismissCouponEvent = MutableLiveData<Event<Unit>>()
    val dismissCouponEvent: MutableLiveData<Event<Unit>> = _dismissCouponEvent
    private val _positionState = MutableLiveData(SubmitAction.SUBMIT)
    val positionState: MutableLiveData<SubmitAction> = _positionState
    val couponRemovedEvent = MutableLiveData<Event<Unit>>()
    private val _openCouponEvent = MutableLiveData<Event<Unit>>()
    val openCouponEvent: MutableLiveData<Event<Unit>> = _openCouponEvent
    val isCouponLoading = MutableLiveData(false)
    val commentIsVisible = MutableLiveData(false)
    val comment = MutableLiveData<String?>("")
    private val _paymentOptions = MutableLiveData<List<OptionItem>>()
    val paymentOptions: MutableLiveData<List<OptionItem>> = _paymentOptions
    private val optionItems: MutableList<OptionItem> = ArrayList()
    private val paymentOptionsBackup: MutableList<OptionItem> = ArrayList()
    protected val _paymentResultEvent = MutableLiveData<Event<Unit>>()
    val paymentResultEvent: LiveData<Event<Unit>> = _paymentResultEvent
    /**
     * This starts with an event holding null, so observers receive a value as soon as they
     * subscribe.
     */
    val primaryActionEvent = MutableLiveData(Event<Unit?>(null))
    val secondaryActionEvent = MutableLiveData(Event<Unit?>(null))
    val moreInfoEvent = MutableLiveData<Event<Unit>?>(null)
    val atOfficeModalEvent = MutableLiveData<Event<AtOfficeModalParam>>()
    private val _cashOnDeliveryEvent = MutableLiveData<Event<CashOnDeliveryParam>>()
    val cashOnDeliveryEvent: LiveData<Event<CashOnDeliveryParam>> = _cashOnDeliveryEvent
    val errorParam = MutableLiveData<ErrorView.ErrorParam>()
    val isIqdCurrency = MutableLiveData(getCurrencyUseCase.getCurrency() == CurrencyCodes.IQD.keyword)

    var selectedCurrency: String = getCurrencyUseCase.getCurrency()
        private set

    // Method types whose header is currently expanded in the options list
    private val expandedMethodTypes: MutableList<PaymentMethodType> = ArrayList()

    /**
     * This block runs during construction, before the initializers of couponCode, totalAmount and
     * formattedTotalAmount below and before any subclass initializer. Both calls reach abstract
     * members such as getVertical(), so subclass overrides run before their own fields are set.
     */
    init {
        setFunnelVerticalStorage()
        loadPaymentOptions()
    }

    @get:Bindable
    var couponCode: String = ""
        set(value) {
            field = value
            // The action follows whether a coupon is applied, not the text. Only the button's
            // enabled state depends on the text being non-empty.
            _positionState.value = if (isCouponApplied.value != true) SubmitAction.SUBMIT else SubmitAction.REMOVE
            isCouponButtonEnabled.value = value.isNotEmpty()
            // BR is the data binding generated id class.
            notifyPropertyChanged(BR.couponCode)
        }

    @get:Bindable
    var totalAmount: Double = getTotalPrice()
        set(value) {
            field = value
            notifyPropertyChanged(BR.totalAmount)
        }

    /**
     * Formatted once here, then kept in step by updatePrices.
     */
    val formattedTotalAmount = MutableLiveData(
        formatPrice(context, totalAmount, CurrencyCodes.fromKeyword(selectedCurrency))
    )

    enum class SubmitAction {
        SUBMIT, REMOVE
    }

    open val onlinePaymentState: LiveData<*>
        get() = onlinePaymentHandler.paymentState

    private fun selectOption(option: PaymentOptionsDomainModel?) {
        // A null option is ignored and the previous selection is kept.
        if (option == null) return
        selectedOption = option
        // If the option carries no price, the currency falls back to the app currency.
        selectedCurrency = option.price?.currency ?: getCurrencyUseCase.getCurrency()
        updatePrices(option)
    }

    private fun openCashOnDelivery() {
        _cashOnDeliveryEvent.value = Event(
            CashOnDeliveryParam(
                coreOrder,
                appliedPromotion?.promotionCode ?: "",
                getTotalAmountAfterPromotion(),
                getVertical()
            )
        )
    }

    private fun loadPaymentOptions() {
        viewModelScope.launch {
            loading.value = true
            try {
                // The current coupon code is sent so the returned prices reflect any applied
                // discount.
                val result = getNewPaymentOptions(orderId, couponCode)
                if (result is DataResult.Success) {
                    // Both lists are cleared before refilling, so repeated loads don't append
                    // duplicate rows.
                    optionItems.clear()
                    paymentOptionsBackup.clear()
                    isErrorVisible.postValue(false)
                    loading.value = false
                    onPaymentOptionsLoaded(result.data.groups)
                    commentIsVisible.value = result.data.groups.any { group ->
                        group.options.any { it.isSelected }
                    }
                    // comment must be assigned before updateCommentVisibility reads it below. That
                    // call replaces the visibility set just above.
                    comment.value = result.data.comment
                    val groups = result.data.groups
                    // The current expanded headers and selection are passed in so a reload after a
                    // coupon change keeps the list as the user left it.
                    val items = getPaymentOptionsPolishedListUseCase(groups, expandedMethodTypes, selectedOption)
                    updateExpandedMethodTypes(items)
                    optionItems.addAll(items)
                    _paymentOptions.value = items
                    updateCommentVisibility(groups)
                    // On the first load this picks the server's enabled and selected option. Later
                    // loads keep the option whose type matches the previous selection, whether or
                    // not it is enabled. If nothing matches, selectOption(null) returns early and
                    // the old selection and prices stay.
                    selectOption(
                        result.data.groups.flatMap { it.options }.firstOrNull { option ->
                            if (selectedOption == null) {
                                option.isEnabled && option.isSelected
                            } else {
                                option.type == selectedOption?.type
                            }
                        }
                    )
                } else if (result is DataResult.Error) {
                    loading.value = false
                    // null tells the subclass that loading failed.
                    onPaymentOptionsLoaded(null)
                    showError(result)
                }
            } catch (e: Exception) {
                loading.value = false
                onPaymentOptionsLoaded(null)
                showError(DataResult.Error.Unknown(e))
            }
        }
    }

    private fun applyCoupon() {
        viewModelScope.launch {
            isCouponLoading.value = true
            isCouponButtonEnabled.value = false
            try {
                val result = applyDiscountUseCase(couponCode, orderId)
                if (result is DataResult.Success) {
                    trackCouponEvent("Code Added", "")
                    isCouponLoading.value = false
                    isCouponButtonEnabled.value = true
                    _couponAppliedEvent.value = Event(result.data)
                    appliedPromotion = result.data
                    // These prices still come from the option as it was before the discount. The
                    // reload below replaces them with prices fetched using the coupon code.
                    updatePrices(selectedOption)
                    isCouponApplied.value = true
                    loadPaymentOptions()
                } else if (result is DataResult.Error.Api) {
                    trackCouponEvent("Failed", result.error?.message)
                    isCouponLoading.value = false
                    isCouponButtonEnabled.value = true
                    _couponCodeError.value = result.error?.message
                    isCouponApplied.value = false
                }
            } catch (e: Exception) {
                val error = DataResult.Error.Unknown(e)
                trackCouponEvent("Failed", error.exception.message)
                isCouponLoading.value = false
                isCouponButtonEnabled.value = true
                _couponCodeError.value = error.exception.message
                isCouponApplied.value = false
            }
        }
    }

    private fun submitWalletPurchase() {
        viewModelScope.launch {
            val result = submitWalletPurchaseUseCase(orderId, couponCode)
            val handler = ResultHandler(result)
            // Wallet purchases have no delivery address, so null is passed with the wallet flag
            // set.
            handler.onSuccess { onAddressSelected(null, true) }
            handler.onApiError { error ->
                Toast.makeText(context, error?.error?.message ?: "", Toast.LENGTH_LONG).show()
            }
            handler.handle()
            // loading is cleared after the result is handled, whatever the outcome.
            loading.value = false
        }
    }

    private fun updatePrices(option: PaymentOptionsDomainModel?) {
        // A missing option or price counts as zero fee and a 0.0 total.
        hasServiceFee.value = (option?.price?.fee ?: 0.0) > 0.0
        totalAmount = option?.price?.total ?: 0.0
        // This uses selectedCurrency, which selectOption sets before calling here. Coupon paths
        // reuse the currency of the last selection.
        formattedTotalAmount.value = formatPrice(context, totalAmount, CurrencyCodes.fromKeyword(selectedCurrency))
        isIqdCurrency.value = selectedCurrency == CurrencyCodes.IQD.keyword
    }

    private fun showError(error: DataResult.Error) {
        isErrorVisible.postValue(true)
        // Retry always reloads payment options, including when the error came from loading office
        // details.
        errorParam.postValue(ErrorView.ErrorParam(error) {
            isErrorVisible.postValue(false)
            loadPaymentOptions()
        })
    }

    private fun payWithWallet() {
        loading.value = true
        viewModelScope.launch {
            runCatching {
                // On success loading stays true, and submitWalletPurchase clears it when the
                // purchase returns.
                checkOrderStatusBeforePaymentUseCase.check(coreOrder, "wallet").collect { result ->
                    val handler = ResultHandler(result)
                    handler.onSuccess { submitWalletPurchase() }
                    handler.onApiError { error ->
                        Toast.makeText(context, error?.error?.message ?: "", Toast.LENGTH_LONG).show()
                        loading.value = false
                    }
                    handler.onNetworkError { loading.value = false }
                    handler.onUnknownError { loading.value = false }
                    handler.handle()
                }
            }
        }
    }

    /**
     * This and the next two functions are passed as callbacks to the online payment handler.
     */
    private fun doWhenOnlinePaying() {
        loading.value = true
    }

    private fun doWhenOnlinePayingFinished() {
        loading.value = false
    }

    private fun onStartActivityForOnlinePayment(url: String) {
        navigate(OpenUrlCommand(url))
    }

    /**
     * The expanded set is rebuilt from header rows marked expanded, discarding the previous
     * contents.
     */
    private fun updateExpandedMethodTypes(items: List<OptionItem>) {
        expandedMethodTypes.clear()
        expandedMethodTypes.addAll(
            items.filter { it.viewType == OptionType.HEADER.type }
                .filter { it.isExpanded }
                .map { it.methodType }
        )
    }

    private fun setFunnelVerticalStorage() {
        setFunnelVerticalStorageUseCase(getVertical())
    }

    private fun loadOfficeDetails(onLoaded: (GardaRixDomainModel) -> Unit) {
        viewModelScope.launch {
            loading.value = true
            try {
                val result = getOfficeDetailsUseCase()
                if (result is DataResult.Success) {
                    loading.value = false
                    isErrorVisible.postValue(false)
                    onLoaded(result.data)
                } else if (result is DataResult.Error) {
                    loading.value = false
                    showError(result)
                }
            } catch (e: Exception) {
                showError(DataResult.Error.Unknown(e))
            }
        }
    }

    // Visible when a group has no selected option and there is a comment to show
    private fun updateCommentVisibility(groups: List<PaymentOptionGroupDomainModel>) {
        // An empty group list yields false, so the comment is hidden.
        val hasUnselectedGroup = groups.any { group -> group.options.none { it.isSelected } }
        commentIsVisible.value = hasUnselectedGroup && !comment.value.isNullOrEmpty()
    }

    private fun toggleExpandedMethodType(methodType: PaymentMethodType, expanded: Boolean) {
        if (expanded) {
            expandedMethodTypes.add(methodType)
        } else {
            expandedMethodTypes.remove(methodType)
        }
    }

    fun getFormattedDiscount(): String {
        return formatPrice(
            context,
            selectedOption?.price?.discount ?: 0.0,
            CurrencyCodes.fromKeyword(selectedOption?.price?.currency)
        )
    }

    fun onOptionSelected(option: OptionItem.Option) {
        // Options are compared with equals. Only the matching one is marked selected, and the
        // models are changed in place.
        optionItems.filterIsInstance<OptionItem.Option>().forEach { item ->
            if (item.option != option.option) {
                item.option.isSelected = false
            } else {
                item.option.isSelected = true
                selectOption(option.option)
            }
        }
        // LiveData.setValue notifies observers even when the same list instance is set again. This
        // is how the in-place edits reach the list.
        _paymentOptions.value = optionItems
    }

    fun onMethodTypeExpanded(methodType: PaymentMethodType, expanded: Boolean) {
        toggleExpandedMethodType(methodType, expanded)
        optionItems.forEach { item ->
            if (item.methodType == methodType) {
                item.isExpanded = expanded
            }
        }
        _paymentOptions.value = optionItems
    }

    fun buildPaymentNoticeText(): SpannableStringBuilder {
        val text = getLocalizedString(context, R.string.payment_notice_text)
        val highlight = getLocalizedString(context, R.string.payment_notice_highlight)
        val builder = SpannableStringBuilder()
        builder.append(text)
        builder.append(highlight)
        // Bold starts right after the notice text. For example, with a 10-character text and a
        // 5-character highlight, the span runs from 10 to 14.
        builder.setSpan(
            TypefaceSpan(context, TypefaceSpan.FontWeight.BOLD),
            text.length,
            highlight.length + text.length - 1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return builder
    }

    fun getFormattedServiceFee(): String {
        return formatPrice(
            context,
            selectedOption?.price?.fee ?: 0.0,
            CurrencyCodes.fromKeyword(selectedOption?.price?.currency)
        )
    }

    fun getSelectedPaymentOptionPrice(): PaymentOptionPriceDomainModel? {
        return selectedOption?.price
    }

    open fun startOnlinePayment(
        option: PaymentOptionsDomainModel,
        paymentParam: PaymentCommonOptionsParam,
        doWhenOnlinePaying: () -> Unit,
        doWhenOnlinePayingFinished: () -> Unit,
        onStartActivityForOnlinePayment: (String) -> Unit
    ) {
        onlinePaymentHandler.startOnlinePayment(
            option,
            paymentParam,
            doWhenOnlinePaying,
            doWhenOnlinePayingFinished,
            onStartActivityForOnlinePayment
        )
    }

    fun onPayClicked(options: List<PaymentOptionsDomainModel>) {
        // The choice comes from the list passed in, not from selectedOption. Nothing happens
        // unless some option is both enabled and selected.
        val selected = options.firstOrNull { it.isEnabled && it.isSelected } ?: return
        onPaymentOptionSubmitted(selected)
        // COD, office and wallet have their own flows. Any other channel type goes to online
        // payment.
        when (selected.type) {
            PaymentChannel.COD.type -> openCashOnDelivery()
            // Office details are fetched first, because the payment parameter is built from them.
            PaymentChannel.OFFICE.type -> loadOfficeDetails {
                atOfficeModalEvent.value = Event(AtOfficeModalParam(getPaymentParameter(it), true))
            }
            PaymentChannel.WALLET.type -> payWithWallet()
            else -> startOnlinePayment(
                selected,
                getPaymentParameter(),
                ::doWhenOnlinePaying,
                ::doWhenOnlinePayingFinished,
                ::onStartActivityForOnlinePayment
            )
        }
    }

    fun onCashOnDeliveryResult(result: CashOnDeliveryResultParam) {
        if (result.isConfirmed) {
            onAddressSelected(result.address, false)
        }
    }

    fun hasDiscount(): Boolean {
        return (selectedOption?.price?.discount ?: 0.0) > 0.0
    }

    fun close() {
        navigateBack()
    }

    /**
     * Returns the handler's result for the redirect intent.
     */
    open fun handleRedirectIntent(data: Intent?): Boolean {
        return onlinePaymentHandler.handleRedirectIntent(data)
    }

    fun dismissCoupon() {
        _dismissCouponEvent.value = Event(Unit)
    }

    fun showMoreInfo() {
        moreInfoEvent.value = Event(Unit)
    }

    fun getTotalPrice(): Double {
        // Currency keywords are matched ignoring case. Before any option is selected, the app
        // currency is used. If no entry matches, the total is 0.0.
        val item = totalPrice.firstOrNull {
            it.currency.keyword.equals(
                selectedOption?.price?.currency ?: getCurrencyUseCase.getCurrency(),
                ignoreCase = true
            )
        }
        return item?.amount ?: 0.0
    }

    fun openCoupon() {
        PaymentAnalytics.logCouponOpened(appliedPromotion, getVertical())
        _openCouponEvent.value = Event(Unit)
    }

    fun onCouponActionClicked() {
        // The coupon field toggles between apply and remove, based on _positionState rather than
        // on the typed text.
        val action = _positionState.value
        if (action == SubmitAction.SUBMIT) {
            applyCoupon()
        } else if (_positionState.value == SubmitAction.REMOVE) {
            PaymentAnalytics.logCouponEvent("Code Removed", "", getVertical())
            couponCode = ""
            appliedPromotion = null
            updatePrices(selectedOption)
            // This must come after couponCode is reset. The setter sets REMOVE while
            // isCouponApplied is still true, and this line overrides it.
            _positionState.value = SubmitAction.SUBMIT
            isCouponApplied.value = false
            couponRemovedEvent.value = Event(Unit)
            _dismissCouponEvent.value = Event(Unit)
            loadPaymentOptions()
        }
    }

    fun trackMethodTypeClicked(methodType: PaymentMethodType, expanded: Boolean) {
        PaymentAnalytics.logPaymentMethodClicked(methodType, expanded)
    }

    abstract fun trackCouponEvent(status: String, message: String?)

    abstract fun getPaymentParameter(gardaRix: GardaRixDomainModel? = null): PaymentCommonOptionsParam

    abstract val paymentStatus: MutableLiveData<*>

    abstract fun getTotalAmountAfterPromotion(promotionCode: String? = null): Double

    abstract fun getVertical(): FunnelVertical

    abstract fun onAddressSelected(address: AddressItemDomainModel?, isWalletPayment: Boolean)

    abstract fun reload()

    abstract fun onPaymentOptionsLoaded(groups: List<PaymentOptionGroupDomainModel>?)

    abstract fun onPaymentOptionSubmitted(option: PaymentOptionsDomainModel)
}
