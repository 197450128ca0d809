/*
 * Loads the payment options for one order, lets the user pick and expand them, applies or removes
 * a coupon, and starts the payment path that fits the chosen channel. Each successful load
 * rebuilds a flat list of headers and options, reusing the current selection and the expanded
 * method types so both survive a reload. Prices, errors and one-shot events reach the screen
 * through LiveData. Applying or removing a coupon reloads the options, and a pay click sends the
 * chosen option to cash on delivery, office, wallet or online payment. Subclasses supply tracking,
 * totals, parameters and the final callbacks.
 */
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
import currency.Currency as CurrencyCodes
import app.currency.CurrencyFormatter.formatPrice
import app.usecase.GetCurrencyUseCase
import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.common.domain.model.FlightOrderDetailDomainModel
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import app.common.observable.Event
import app.funnel.usecase.SetFunnelVerticalStorageUseCase
import app.navigation.OpenUrlRequest
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TypefaceSpan
import ui.helpers.getLocalizedString
import app.nordavio.common.presentation.widget.ErrorView
import app.domain.model.Resource
import app.tooltip.ResultHandler
import app.nordavio.model.domain.PromotionDomainModel
import app.nordavio.model.domain.payment.PaymentOptionPriceDomainModel
import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.domain.model.GardaRixDomainModel
import app.nordavio.hotel_common.presentation.price_breakdown.PriceBreakDownParam
import order2.NewPaymentUseCase
import order2.OfficeDetailsUseCase
import order2.OpenSectionsMapper
import order2.OrderConfirmationPollUseCase
import order2.OrderRefundUseCase
import order2.OrderSubmitUseCase
import order2.SubmitWalletPurchaseUseCase
import app.order.model.PaymentMethodType
import app.order.model.PaymentMethodDomainModel
import app.order.model.PaymentOptionsDomainModel
import app.order.model.PaymentOptionsDomainModel.PaymentChannel
import app.nordavio.order.presentation.model.AtOfficeModalParam
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.nordavio.order.presentation.model.PaymentDetailParam
import app.nordavio.order.presentation.params.CashOnDeliveryParam
import app.nordavio.order.presentation.params.CashOnDeliveryResultParam
import model.ProductType
import payment.OnlinePaymentViewModel
import payment.analytics.PaymentAnalytics
import payment2.PaymentOptionsAdapter.OptionItem
import payment2.PaymentOptionsAdapter.OptionType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.nordavio.android.BR

abstract class PaymentOptionsViewModel(
    private val context: Application,
    private val getNewPaymentOptions: NewPaymentUseCase,
    private val getOfficeDetailsUseCase: OfficeDetailsUseCase,
    private val coreOrder: CoreOrderDomainModel,
    private val applyDiscountUseCase: OrderSubmitUseCase,
    private val setFunnelVerticalStorageUseCase: SetFunnelVerticalStorageUseCase,
    protected val getCurrencyUseCase: GetCurrencyUseCase,
    private val getPaymentOptionsPolishedListUseCase: OpenSectionsMapper,
    private val checkOrderStatusBeforePaymentUseCase: OrderConfirmationPollUseCase,
    private val onlinePaymentUseCase: OrderRefundUseCase,
    private val totalPrice: List<PriceCurrencyItemDomainModel>,
    private val submitWalletPurchaseUseCase: SubmitWalletPurchaseUseCase
) : LegacyBaseViewModel(context) {

    companion object

    /**
     * Set when a coupon is applied and cleared when it is removed. Its code goes into the
     * cash-on-delivery parameters, or an empty string when none is applied.
     */
    var appliedPromotion: PromotionDomainModel? = null

    /**
     * Null until a load or a tap picks an option. The discount, service fee, total-price lookup
     * and the reselection after a reload all read it.
     */
    private var selectedOption: PaymentOptionsDomainModel? = null

    /**
     * Built during construction from the same poll and refund use cases. It runs every non-COD,
     * non-office and non-wallet payment, and its result is exposed as onlinePaymentState.
     */
    private val onlinePaymentHandler: OnlinePaymentViewModel = OnlinePaymentViewModel(
        context,
        checkOrderStatusBeforePaymentUseCase,
        onlinePaymentUseCase
    )

    val isLoadingState = MutableLiveData(false)
    val isErrorVisible = MutableLiveData(false)
    /**
     * Read once from the currency use case at construction. Nothing in this class updates it
     * later.
     */
    val priceCurrencyState = MutableLiveData(getCurrencyUseCase.getCurrencyCode())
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
    /**
     * Starts as SUBMIT, so the first coupon action applies a code. It changes to REMOVE only
     * through the couponCode setter once isCouponApplied is true.
     */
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
    /**
     * The working list that onOptionSelected and onMethodTypeExpanded change in place and publish
     * again. A successful load clears it and refills it.
     */
    private val optionItems: MutableList<OptionItem> = ArrayList()
    private val paymentOptionsBackup: MutableList<OptionItem> = ArrayList()
    protected val _paymentResultEvent = MutableLiveData<Event<Unit>>()
    val paymentResultEvent: LiveData<Event<Unit>> = _paymentResultEvent
    /**
     * Starts with an event holding null rather than being empty, so an observer receives a value
     * as soon as it attaches.
     */
    val primaryActionEvent = MutableLiveData(Event<Unit?>(null))
    val secondaryActionEvent = MutableLiveData(Event<Unit?>(null))
    val moreInfoEvent = MutableLiveData<Event<Unit>?>(null)
    val atOfficeModalEvent = MutableLiveData<Event<AtOfficeModalParam>>()
    private val _cashOnDeliveryEvent = MutableLiveData<Event<CashOnDeliveryParam>>()
    val cashOnDeliveryEvent: LiveData<Event<CashOnDeliveryParam>> = _cashOnDeliveryEvent
    val errorParam = MutableLiveData<ErrorView.ErrorParam>()
    val paymentInfoState = MutableLiveData<Event<PaymentDetailParam>>()
    val cashOnDeliveryResult = MutableLiveData<Event<FlightOrderDetailDomainModel>>()
    val officeDetailsState = MutableLiveData<Event<PriceBreakDownParam>>()
    /**
     * Initial value uses the default currency. updatePrices recomputes it from selectedCurrency
     * after each selection.
     */
    val isIqdCurrency = MutableLiveData(getCurrencyUseCase.getCurrencyCode() == CurrencyCodes.IQD.keyword)

    /**
     * Changed only by selectOption. It takes the option's ISO code, or the default currency code
     * when the option has no price.
     */
    var selectedCurrency: String = getCurrencyUseCase.getCurrencyCode()
        private set

    // Method types whose header is currently expanded in the options list
    private val expandedMethodTypes: MutableList<PaymentMethodType> = ArrayList()

    /**
     * Typed by the user and sent with every load, coupon submit and wallet purchase.
     */
    @get:Bindable
    var couponCode: String = ""
        set(value) {
            field = value
            // Tracks isCouponApplied: typing after a coupon is applied keeps REMOVE, and otherwise
            // it stays SUBMIT. For example, typing "A" with no coupon applied gives SUBMIT and
            // turns the button on.
            _positionState.value = if (isCouponApplied.value != true) SubmitAction.SUBMIT else SubmitAction.REMOVE
            isCouponButtonEnabled.value = value.isNotEmpty()
            notifyPropertyChanged(BR.couponCode)
        }

    @get:Bindable
    var totalAmount: Double = getTotalPrice()
        set(value) {
            field = value
            notifyPropertyChanged(BR.totalAmount)
        }

    /**
     * Formatted once from the initial total, then reformatted by updatePrices.
     */
    val formattedTotalAmount = MutableLiveData(
        formatPrice(context, totalAmount, CurrencyCodes.fromKeyword(selectedCurrency))
    )

    /**
     * This block runs after the properties above and before any subclass initializer. Both calls
     * reach abstract members such as funnelStorageParam, so subclass overrides run before their
     * own fields are set.
     */
    init {
        setFunnelVerticalStorage()
        loadPaymentOptions()
    }

    enum class SubmitAction {
        SUBMIT, REMOVE
    }

    open val onlinePaymentState: LiveData<Event<PaymentDetailParam>>
        get() = onlinePaymentHandler.result

    /**
     * Null is ignored, so a reload that finds no matching option keeps the previous selection. The
     * currency must be set before updatePrices, because the formatting reads selectedCurrency.
     */
    private fun selectOption(option: PaymentOptionsDomainModel?) {
        if (option == null) return
        selectedOption = option
        selectedCurrency = option.price?.currencyISO4217 ?: getCurrencyUseCase.getCurrencyCode()
        updatePrices(option)
    }

    private fun openCashOnDelivery() {
        // Sends the order, the promotion code and the subclass's total after promotion. That total
        // is called without a currency, so it uses the parameter's default of null.
        _cashOnDeliveryEvent.value = Event(
            CashOnDeliveryParam(
                coreOrder,
                appliedPromotion?.code ?: "",
                getTotalAmountAfterPromotion(),
                funnelStorageParam
            )
        )
    }

    private fun loadPaymentOptions() {
        // Every call starts a new coroutine, and nothing cancels an earlier load. Coupon changes
        // and error retries also call this method.
        viewModelScope.launch {
            isLoadingState.value = true
            try {
                val result = getNewPaymentOptions.getNewPayment(orderId, couponCode)
                if (result is Resource.Success) {
                    optionItems.clear()
                    paymentOptionsBackup.clear()
                    isErrorVisible.postValue(false)
                    isLoadingState.value = false
                    // The subclass receives the raw groups on success and null on failure or
                    // exception.
                    setPaymentOptionsList(result.data.methods)
                    // This first value is replaced by updateCommentVisibility further down, which
                    // decides the final state.
                    commentIsVisible.value = result.data.methods.any { group ->
                        group.options.any { it.selected }
                    }
                    comment.value = result.data.noticeMessageLocale
                    val groups = result.data.methods
                    // The mapper receives the remembered expanded types and the current selection.
                    // The expanded list is then rebuilt from the headers it returns, so the
                    // mapper's output becomes the new expanded state.
                    val items = getPaymentOptionsPolishedListUseCase.mapSections(groups, expandedMethodTypes, selectedOption)
                    updateExpandedMethodTypes(items)
                    optionItems.addAll(items)
                    _paymentOptions.value = items
                    updateCommentVisibility(groups)
                    // On the first load, the pick is the first option that is both enabled and
                    // marked selected by the server. Later loads keep the previous choice by
                    // matching its type. If a coupon reload has no option of that type,
                    // selectOption gets null and the old selection stays.
                    selectOption(
                        result.data.methods.flatMap { it.options }.firstOrNull { option ->
                            if (selectedOption == null) {
                                option.enable && option.selected
                            } else {
                                option.type == selectedOption?.type
                            }
                        }
                    )
                } else if (result is Resource.Failure) {
                    isLoadingState.value = false
                    setPaymentOptionsList(null)
                    showError(result)
                }
            } catch (e: Exception) {
                isLoadingState.value = false
                setPaymentOptionsList(null)
                showError(Resource.Failure.UnknownError(e))
            }
        }
    }

    /**
     * Turns the button off and shows the coupon spinner until the call returns. Every branch turns
     * the button back on.
     */
    private fun applyCoupon() {
        viewModelScope.launch {
            isCouponLoading.value = true
            isCouponButtonEnabled.value = false
            try {
                val result = applyDiscountUseCase.submitOrder(orderId, couponCode)
                if (result is Resource.Success) {
                    trackCouponEvent("Code Added", "")
                    isCouponLoading.value = false
                    isCouponButtonEnabled.value = true
                    _couponAppliedEvent.value = Event(result.data)
                    appliedPromotion = result.data
                    // Recalculates prices from the current option right away. The reload below
                    // then reselects by type and updates the prices again with the data the server
                    // returns after the coupon.
                    updatePrices(selectedOption)
                    isCouponApplied.value = true
                    loadPaymentOptions()
                } else if (result is Resource.Failure.ServerError) {
                    trackCouponEvent("Failed", result.error?.title)
                    isCouponLoading.value = false
                    isCouponButtonEnabled.value = true
                    _couponCodeError.value = result.error?.title
                    isCouponApplied.value = false
                } else if (result is Resource.Failure) {
                    trackCouponEvent("Failed", null)
                    isCouponLoading.value = false
                    isCouponButtonEnabled.value = true
                    isCouponApplied.value = false
                    showError(result)
                }
            } catch (e: Exception) {
                // An exception is shown as a coupon field message rather than the error view.
                val error = Resource.Failure.UnknownError(e)
                trackCouponEvent("Failed", error.error.message)
                isCouponLoading.value = false
                isCouponButtonEnabled.value = true
                _couponCodeError.value = error.error.message
                isCouponApplied.value = false
            }
        }
    }

    private fun submitWalletPurchase() {
        viewModelScope.launch {
            // On success the subclass is told to proceed with no address and the wallet flag set.
            // Loading is switched off after dispatch in every outcome.
            val result = submitWalletPurchaseUseCase(orderId, couponCode)
            val handler = ResultHandler(result)
            handler.setOnSuccess { onAddressSelected(null, true) }
            handler.setOnProgress { error ->
                Toast.makeText(context, error.error?.title ?: "", Toast.LENGTH_LONG).show()
            }
            handler.dispatch()
            isLoadingState.value = false
        }
    }

    private fun updatePrices(option: PaymentOptionsDomainModel?) {
        // Fee and total fall back to 0.0 when there is no option or no price. For example, a fee
        // of 2.5 and a payable amount of 102.5 give hasServiceFee true and a total of 102.5.
        hasServiceFee.value = (option?.price?.paymentFee ?: 0.0) > 0.0
        totalAmount = option?.price?.payableAmount ?: 0.0
        formattedTotalAmount.value = formatPrice(context, totalAmount, CurrencyCodes.fromKeyword(selectedCurrency))
        isIqdCurrency.value = selectedCurrency == CurrencyCodes.IQD.keyword
    }

    private fun showError(error: Resource.Failure) {
        // Uses postValue, so this works from any thread. The retry callback hides the error and
        // reloads the options.
        isErrorVisible.postValue(true)
        errorParam.postValue(ErrorView.ErrorParam(error) {
            isErrorVisible.postValue(false)
            loadPaymentOptions()
        })
    }

    private fun payWithWallet() {
        // Loading stays on through the poll. Only the progress, failure, cancel and exception
        // paths switch it off, while the success path hands over to submitWalletPurchase.
        isLoadingState.value = true
        viewModelScope.launch {
            runCatching {
                // Each value the poll flow emits is dispatched to the matching handler. Success
                // starts the purchase in a separate coroutine.
                checkOrderStatusBeforePaymentUseCase.pollOrderConfirmation(coreOrder, "wallet").collect { result ->
                    val handler = ResultHandler(result)
                    handler.setOnSuccess { submitWalletPurchase() }
                    handler.setOnProgress { error ->
                        Toast.makeText(context, error.error?.title ?: "", Toast.LENGTH_LONG).show()
                        isLoadingState.value = false
                    }
                    handler.setOnFailure { isLoadingState.value = false }
                    handler.setOnCancel { isLoadingState.value = false }
                    handler.dispatch()
                }
            }.onFailure {
                // runCatching would otherwise swallow coroutine cancellation, so it is rethrown to
                // let the scope cancel normally.
                if (it is CancellationException) throw it
                isLoadingState.value = false
                showError(Resource.Failure.UnknownError(it))
            }
        }
    }

    /**
     * These three functions are passed as references to the online payment handler. They control
     * loading and open the payment URL through postAction.
     */
    private fun doWhenOnlinePaying() {
        isLoadingState.value = true
    }

    private fun doWhenOnlinePayingFinished() {
        isLoadingState.value = false
    }

    private fun onStartActivityForOnlinePayment(url: String) {
        postAction(OpenUrlRequest(url))
    }

    /**
     * Only header items count. Their isExpanded flag, as set by the mapper, rebuilds the
     * remembered list.
     */
    private fun updateExpandedMethodTypes(items: List<OptionItem>) {
        expandedMethodTypes.clear()
        expandedMethodTypes.addAll(
            items.filter { it.type == OptionType.HEADER.type }
                .filter { it.isExpanded }
                .map { it.methodType }
        )
    }

    private fun setFunnelVerticalStorage() {
        // Called from init, so funnelStorageParam is read before any subclass field has been set.
        setFunnelVerticalStorageUseCase(funnelStorageParam)
    }

    /**
     * The callback runs only when the office details load successfully. A failure result switches
     * loading off and shows the error view.
     */
    private fun loadOfficeDetails(onLoaded: (GardaRixDomainModel) -> Unit) {
        viewModelScope.launch {
            isLoadingState.value = true
            try {
                val result = getOfficeDetailsUseCase.getOfficeDetails()
                if (result is Resource.Success) {
                    isLoadingState.value = false
                    isErrorVisible.postValue(false)
                    onLoaded(result.data)
                } else if (result is Resource.Failure) {
                    isLoadingState.value = false
                    showError(result)
                }
            } catch (e: Exception) {
                showError(Resource.Failure.UnknownError(e))
            }
        }
    }

    // Visible when a group has no selected option and there is a comment to show
    private fun updateCommentVisibility(groups: List<PaymentMethodDomainModel>) {
        // For example, with two groups where one has no selected option and the notice is "Pay
        // later", the comment is visible. With an empty or null notice, it stays hidden.
        val hasUnselectedGroup = groups.any { group -> group.options.none { it.selected } }
        commentIsVisible.value = hasUnselectedGroup && !comment.value.isNullOrEmpty()
    }

    private fun toggleExpandedMethodType(methodType: PaymentMethodType, expanded: Boolean) {
        if (expanded) {
            // add does not check for an existing entry, and remove drops a single entry.
            expandedMethodTypes.add(methodType)
        } else {
            expandedMethodTypes.remove(methodType)
        }
    }

    /**
     * Returns a zero amount when nothing is selected. The currency comes from the option's own ISO
     * code, not from selectedCurrency.
     */
    fun getFormattedDiscount(): String {
        return formatPrice(
            context,
            selectedOption?.price?.discountAmount ?: 0.0,
            CurrencyCodes.fromKeyword(selectedOption?.price?.currencyISO4217)
        )
    }

    fun onOptionSelected(option: OptionItem.Option) {
        // Uses equality of the domain option to mark exactly the tapped option as selected and
        // clear every other option's flag. Only the match goes through selectOption, which updates
        // the prices. The same list instance is then set again, and setValue still notifies
        // observers.
        optionItems.filterIsInstance<OptionItem.Option>().forEach { item ->
            if (item.option != option.option) {
                item.option.selected = false
            } else {
                item.option.selected = true
                selectOption(option.option)
            }
        }
        _paymentOptions.value = optionItems
    }

    fun onMethodTypeExpanded(methodType: PaymentMethodType, expanded: Boolean) {
        // Changes both the remembered types and the item flags, so the state shows now and also
        // reaches the mapper on the next reload.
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
        // The highlight is appended straight after the text, with nothing between them. For
        // example, a 20-character text and an 8-character highlight give a bold span from 20 to
        // 28. Inclusive flags mean text inserted at either edge also becomes bold.
        builder.append(text)
        builder.append(highlight)
        // Bold starts right after the notice text and covers the whole highlight.
        builder.setSpan(
            TypefaceSpan(context, TypefaceSpan.FontWeight.BOLD),
            text.length,
            highlight.length + text.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return builder
    }

    /**
     * Same fallbacks as getFormattedDiscount, using the option's payment fee.
     */
    fun getFormattedServiceFee(): String {
        return formatPrice(
            context,
            selectedOption?.price?.paymentFee ?: 0.0,
            CurrencyCodes.fromKeyword(selectedOption?.price?.currencyISO4217)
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
        // Subclasses may override this. The default passes the callbacks through unchanged, and
        // results arrive on onlinePaymentState.
        onlinePaymentHandler.startPayment(
            option,
            paymentParam,
            doWhenOnlinePaying,
            doWhenOnlinePayingFinished,
            onStartActivityForOnlinePayment
        )
    }

    fun onPayClicked(options: List<PaymentOptionsDomainModel>) {
        // Reads the selection from the list the screen passes in, not from selectedOption. It does
        // nothing when no option there is both enabled and selected. The subclass is told about
        // the choice before any branch runs.
        val selected = options.firstOrNull { it.enable && it.selected } ?: return
        setSelectedPaymentOption(selected)
        when (selected.type) {
            PaymentChannel.COD.type -> openCashOnDelivery()
            // The modal opens only after the office details load, and the loaded details are built
            // into its parameters.
            PaymentChannel.OFFICE.type -> loadOfficeDetails {
                atOfficeModalEvent.value = Event(AtOfficeModalParam(buildGardaRixParam(it), true))
            }
            PaymentChannel.WALLET.type -> payWithWallet()
            else -> startOnlinePayment(
                selected,
                buildGardaRixParam(),
                ::doWhenOnlinePaying,
                ::doWhenOnlinePayingFinished,
                ::onStartActivityForOnlinePayment
            )
        }
    }

    fun onCashOnDeliveryResult(result: CashOnDeliveryResultParam) {
        // An unsuccessful result is ignored. A successful one forwards the address with the wallet
        // flag off.
        if (result.isCodPaymentSuccessful) {
            onAddressSelected(result.address, false)
        }
    }

    fun hasDiscount(): Boolean {
        return (selectedOption?.price?.discountAmount ?: 0.0) > 0.0
    }

    fun close() {
        notifyFinish()
    }

    /**
     * Returns whatever the online handler reports for the redirect intent.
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

    /**
     * The pay button: the screen answers primaryActionEvent with the options it shows.
     */
    fun notifyPaymentFinished() {
        primaryActionEvent.value = Event(Unit)
    }

    fun getTotalPrice(): Double {
        // Matches the currency case-insensitively, using the selected option's code or else the
        // default code, and returns 0.0 when nothing matches. For example, with prices for USD 100
        // and IQD 131000 and a selected code of "iqd", the result is 131000.
        val item = totalPrice.firstOrNull {
            it.currency.keyword.equals(
                selectedOption?.price?.currencyISO4217 ?: getCurrencyUseCase.getCurrencyCode(),
                ignoreCase = true
            )
        }
        return item?.price ?: 0.0
    }

    fun openCoupon() {
        // Logs the currently applied promotion before the coupon sheet opens.
        PaymentAnalytics.logAddPromoCodeTap(appliedPromotion, funnelStorageParam)
        _openCouponEvent.value = Event(Unit)
    }

    fun onCouponActionClicked() {
        // A null state does nothing.
        val action = _positionState.value
        if (action == SubmitAction.SUBMIT) {
            applyCoupon()
        } else if (_positionState.value == SubmitAction.REMOVE) {
            PaymentAnalytics.logPromoCodeSubmit("Code Removed", "", funnelStorageParam)
            // Clearing the code runs the setter while isCouponApplied is still true, so the state
            // becomes REMOVE and the button turns off. The explicit SUBMIT below must come after
            // that to end in the right state.
            couponCode = ""
            appliedPromotion = null
            updatePrices(selectedOption)
            _positionState.value = SubmitAction.SUBMIT
            isCouponApplied.value = false
            couponRemovedEvent.value = Event(Unit)
            _dismissCouponEvent.value = Event(Unit)
            loadPaymentOptions()
        }
    }

    fun trackMethodTypeClicked(methodType: PaymentMethodType, expanded: Boolean) {
        PaymentAnalytics.logPaymentAccordionTap(methodType, expanded)
    }

    /**
     * Receives "Code Added", "Failed" with a message, or "Failed" with null from applyCoupon.
     */
    abstract fun trackCouponEvent(status: String, message: String?)

    /**
     * Called with null for online payments and with the loaded details for the office modal.
     */
    abstract fun buildGardaRixParam(model: GardaRixDomainModel? = null): PaymentCommonOptionsParam

    abstract val officeStateFlow: MutableLiveData<String>

    /**
     * The cash-on-delivery path calls this with the default null currency.
     */
    abstract fun getTotalAmountAfterPromotion(priceCurrency: String? = null): Double

    /**
     * Read during construction through init, so an override must not rely on the subclass's own
     * fields.
     */
    abstract val funnelStorageParam: ProductType

    abstract fun onAddressSelected(address: AddressItemDomainModel?, isWalletPayment: Boolean)

    abstract fun onPaymentRetry()

    /**
     * Receives null when loading fails or throws.
     */
    abstract fun setPaymentOptionsList(paymentOptions: List<PaymentMethodDomainModel>?)

    /**
     * Called by onPayClicked before the payment path starts.
     */
    abstract fun setSelectedPaymentOption(selectedOption: PaymentOptionsDomainModel)
}
