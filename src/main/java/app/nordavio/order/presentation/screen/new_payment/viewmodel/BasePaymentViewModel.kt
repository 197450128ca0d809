/*
 * Abstract view model for a payment screen: on creation it records the funnel vertical and loads
 * the order's payment options, lets the user apply or remove a discount code, and turns the chosen
 * option into a cash-on-delivery, office or online payment event. A successful options load starts
 * the payment-details load. Every failure result or exception on either load posts an error model
 * whose retry reloads the options from the start. The coupon state is spread across couponCode,
 * applied, submitAction, couponInProgress and couponFinished. payableTotal is recomputed through
 * the subclass's getPriceAmount whenever a promotion is applied or removed. Subclasses supply
 * prices, tracking and navigation parameters through the abstract members, and the UI observes the
 * LiveData fields, mostly as one-shot Event wrappers.
 */
package app.nordavio.order.presentation.screen.new_payment.viewmodel

import android.app.Application
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.CoreOrderDomainModel
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.common.presentation.widget.ErrorView
import app.nordavio.order.domain.model.PromotionDomainModel
import app.nordavio.order.presentation.model.PaymentCommonOptionsParam
import app.nordavio.order.presentation.params.CashOnDeliveryParam
import app.nordavio.order.presentation.params.CashOnDeliveryResultParam
import app.domain.model.Resource as ApiResult
import app.nordavio.android.BR as BindingIds
import currency.Currency as CurrencyCode
import coremodel.FunnelVertical
import app.usecase.GetCurrencyUseCase
import designsystem.StringIds
import app.common.observable.Event
import funnel.SetFunnelVerticalStorageUseCase
import kotlinx.coroutines.launch
import paymentdomain.IssueType
import paymentdomain.PaymentOptionsDetails
import paymentusecase.ApplyDiscountUseCase
import paymentusecase.NewPaymentOptionsUseCase
import paymentusecase.PaymentOptionsDetailsUseCase
import ui.helpers.getLocalizedString
import tracking.Analytics

abstract class BasePaymentViewModel(
    private val context: Application,
    private val getNewPaymentOptions: NewPaymentOptionsUseCase,
    private val getPaymentOptionsDetailsUseCase: PaymentOptionsDetailsUseCase,
    private val coreOrder: CoreOrderDomainModel,
    private val applyDiscountUseCase: ApplyDiscountUseCase,
    private val setFunnelVerticalStorageUseCase: SetFunnelVerticalStorageUseCase,
    protected val getCurrencyUseCase: GetCurrencyUseCase,
    totalPrice: List<PriceCurrencyItemDomainModel>,
) : LegacyBaseViewModel(context) {

    /**
     * Set only by a successful submitCoupon and cleared on removal; its code feeds the
     * cash-on-delivery parameter and its final prices feed getDiscountedPrices.
     */
    var appliedPromotion: PromotionDomainModel? = null

    /**
     * Filled only by a successful loadPaymentDetails and stays null until then.
     */
    var paymentOptionsDetails: PaymentOptionsDetails? = null
        set(value) {
            field = value
        }

    val optionsLoading: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Set true while an error model is on screen and cleared by a retry or a successful load.
     */
    val isProcessing = MutableLiveData(false)

    /**
     * Read once at construction and never updated afterwards.
     */
    val currency: MutableLiveData<String> =
        MutableLiveData(getCurrencyUseCase.getCurrencyCode())

    val applied: MutableLiveData<Boolean> = MutableLiveData(false)

    private val orderId = coreOrder.orderId

    private val promotionMessage: MutableLiveData<Event<String?>> =
        MutableLiveData()
    val promotionLiveData: MutableLiveData<Event<String?>> = promotionMessage

    private val couponErrorEvent: MutableLiveData<String?> = MutableLiveData()
    val couponErrorMessage: MutableLiveData<String?> = couponErrorEvent

    val couponFinished: MutableLiveData<Boolean> = MutableLiveData(false)

    private val resetEvent: MutableLiveData<Event<Unit>> =
        MutableLiveData()
    val resetEventLive: MutableLiveData<Event<Unit>> = resetEvent

    private val submitAction: MutableLiveData<CouponAction> =
        MutableLiveData(CouponAction.SUBMIT)
    val submitActionLive: MutableLiveData<CouponAction> = submitAction

    val removeEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    private val applyEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val applyEventLive: MutableLiveData<Event<Unit>> = applyEvent

    val couponInProgress: MutableLiveData<Boolean> = MutableLiveData(false)

    val hasPaidOption: MutableLiveData<Boolean> = MutableLiveData(false)

    val selectedOption: MutableLiveData<String> = MutableLiveData("")

    private val optionsData: MutableLiveData<List<IssueType>> =
        MutableLiveData()
    val optionsList: MutableLiveData<List<IssueType>> = optionsData

    protected val navigationEvent: MutableLiveData<Event<Any>> =
        MutableLiveData()
    val navigationEvents: LiveData<Event<Any>> = navigationEvent

    val cardPaymentState: MutableLiveData<Event<Any?>> = MutableLiveData(Event(null))

    val walletPaymentState: MutableLiveData<Event<Any?>> = MutableLiveData(Event(null))

    val continueEvent: MutableLiveData<Event<Unit>?> =
        MutableLiveData(null)

    val onlinePaymentEvents: MutableLiveData<Event<PaymentCommonOptionsParam>> =
        MutableLiveData()

    val gardaRixEvent: MutableLiveData<Event<PaymentCommonOptionsParam>> =
        MutableLiveData()

    private val codPaymentEvent: MutableLiveData<Event<CashOnDeliveryParam>> = MutableLiveData()
    val codPaymentEvents: LiveData<Event<CashOnDeliveryParam>> = codPaymentEvent

    val errorEvent: MutableLiveData<ErrorView.Model> =
        MutableLiveData()

    val isIqdCurrency: Boolean = getCurrencyUseCase.getCurrencyCode() == CurrencyCode.IQD.code

    /**
     * This runs while the base class is being built, so getFunnelVertical and the overrides
     * reached from loadPaymentOptions execute before subclass properties are initialized.
     */
    init {
        storeFunnelVertical()
        loadPaymentOptions()
    }

    var couponCode: String = ""
        set(value) {
            field = value
            // The action tracks applied, so typing while a promotion is applied keeps REMOVE;
            // couponFinished becomes true for any non-empty code.
            submitAction.value = if (applied.value != true) CouponAction.SUBMIT else CouponAction.REMOVE
            couponFinished.value = value.isNotEmpty()
            notifyPropertyChanged(BindingIds.couponCode)
        }

    /**
     * The starting value is the price whose currency code matches the current one, ignoring case.
     * For [USD 10.0, IQD 13000.0] with code "iqd" it is 13000.0; with no match it is 0.0.
     */
    var payableTotal: Double = totalPrice.find {
        it.currency.code.equals(getCurrencyUseCase.getCurrencyCode(), true)
    }?.price ?: 0.0
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.payableTotal)
        }

    private fun showError(error: ApiResult.Failure) {
        isProcessing.postValue(true)
        errorEvent.postValue(
            ErrorView.Model(error) {
                isProcessing.postValue(false)
                loadPaymentOptions()
            }
        )
    }

    private fun storeFunnelVertical() {
        setFunnelVerticalStorageUseCase.execute(getFunnelVertical())
    }

    // True only when some option is disabled and there is a message to show for it.
    private fun updateApplyAvailability(options: List<IssueType>) {
        val isHasPaidOption = options.any { it.isEnabled().not() }
        val isCodeValid = selectedOption.value?.isNotEmpty() ?: false
        // This replaces the value that loadPaymentOptions wrote just before, adding the non-empty
        // selected-option check.
        hasPaidOption.value = isHasPaidOption && isCodeValid
    }

    private fun submitCashOnDelivery() {
        // Uses an empty code when no promotion is applied, and the price comes from the subclass.
        codPaymentEvent.value = Event(
            CashOnDeliveryParam(
                coreOrder,
                appliedPromotion?.code ?: "",
                getPriceAmount(),
                getFunnelVertical()
            )
        )
    }

    private fun submitCoupon() {
        viewModelScope.launch {
            couponInProgress.value = true
            couponFinished.value = false
            try {
                // Sends the current couponCode together with the order id captured at
                // construction.
                val result = applyDiscountUseCase.execute(couponCode, orderId)
                // The ServerError branch must stay above the general Failure branch, because
                // `when` takes the first matching type.
                when (result) {
                    is ApiResult.Success -> {
                        trackCouponEvent("Code Added", "")

                        couponInProgress.value = false
                        couponFinished.value = true
                        promotionMessage.value = Event(result.data.successMessage)
                        appliedPromotion = result.data
                        // Recomputed after appliedPromotion is set, so getPriceAmount runs with
                        // the new promotion in place.
                        payableTotal = getPriceAmount()
                        // submitAction is not changed here; it becomes REMOVE the next time
                        // couponCode is assigned while applied is true.
                        applied.value = true
                    }

                    is ApiResult.Failure.ServerError -> {
                        trackCouponEvent("Failed", result.fieldError?.message)

                        couponInProgress.value = false
                        couponFinished.value = true
                        couponErrorEvent.value = result.fieldError?.message
                        applied.value = false
                    }

                    is ApiResult.Failure -> {
                        trackCouponEvent("Failed", null)

                        couponInProgress.value = false
                        couponFinished.value = true
                        applied.value = false
                        // The retry resubmits whatever couponCode holds when it is pressed.
                        errorEvent.value = ErrorView.Model(result) {
                            submitCoupon()
                        }
                    }

                    else -> Unit
                }
            } catch (e: Exception) {
                // Exceptions are reported as an inline coupon message, not through errorEvent.
                val failure = ApiResult.Failure.UnknownError(e)
                trackCouponEvent("Failed", failure.exception.message)

                couponInProgress.value = false
                couponFinished.value = true
                couponErrorEvent.value = failure.exception.message
                applied.value = false
            }
        }
    }

    private fun loadPaymentOptions() {
        viewModelScope.launch {
            // On success this stays true until loadPaymentDetails clears it, so the spinner covers
            // both requests.
            optionsLoading.value = true
            try {
                when (val result = getNewPaymentOptions.execute(orderId)) {
                    is ApiResult.Success -> {
                        isProcessing.postValue(false)
                        setPaymentOptions(result.data.issues)
                        // updateApplyAvailability overwrites this a few lines later and also
                        // requires a non-empty selected option.
                        hasPaidOption.value = result.data.issues.any { it.isEnabled().not() }
                        selectedOption.value = result.data.selectedOption
                        val options = result.data.issues
                        optionsData.value = options
                        updateApplyAvailability(options)
                        // Details are requested only after options succeed, which chains the two
                        // loads.
                        loadPaymentDetails()
                    }

                    is ApiResult.Failure -> {
                        optionsLoading.value = false
                        // Passes null so the subclass can clear any options it shows.
                        setPaymentOptions(null)
                        showError(result)
                    }

                    else -> Unit
                }
            } catch (e: Exception) {
                optionsLoading.value = false
                setPaymentOptions(null)
                showError(ApiResult.Failure.UnknownError(e))
            }
        }
    }

    private fun loadPaymentDetails() {
        viewModelScope.launch {
            try {
                when (val result = getPaymentOptionsDetailsUseCase.execute()) {
                    is ApiResult.Success -> {
                        optionsLoading.value = false
                        isProcessing.postValue(false)
                        paymentOptionsDetails = result.data
                    }

                    is ApiResult.Failure -> {
                        optionsLoading.value = false
                        showError(result)
                    }

                    else -> Unit
                }
            } catch (e: Exception) {
                // Wrapping the exception lets the retry in showError reload the options.
                showError(ApiResult.Failure.UnknownError(e))
            }
        }
    }

    fun onOptionsSelected(options: List<IssueType>) {
        // The first option that is both visible and enabled wins. For [disabled COD, enabled
        // ONLINE] this picks ONLINE and emits an online payment event; an empty list or no match
        // does nothing.
        val selected = options.firstOrNull { it.isVisible() && it.isEnabled() } ?: return
        setSelectedOption(selected)
        when (selected.type()) {
            IssueType.Type.COD -> submitCashOnDelivery()
            IssueType.Type.OFFICE -> {
                val param = buildCommonOptionsParam()
                // Without a provider id the selection is still recorded, but no office event is
                // emitted.
                if (param.providerId != null) {
                    gardaRixEvent.value = Event(param)
                }
            }
            IssueType.Type.ONLINE -> {
                onlinePaymentEvents.value = Event(buildCommonOptionsParam())
            }
            else -> Unit
        }
    }

    fun onCashOnDeliveryResult(result: CashOnDeliveryResultParam) {
        when {
            // On success the subclass decides what follows; on retry the flow falls back to online
            // payment with fresh parameters.
            result.isSuccess() -> onCashOnDeliverySuccess()
            result.isRetry() -> {
                onlinePaymentEvents.value = Event(buildCommonOptionsParam())
            }
            else -> Unit
        }
    }

    fun onContinueClicked() {
        continueEvent.value = Event(Unit)
    }

    fun applyDiscount() {
        Analytics.trackCouponApplied(appliedPromotion, getFunnelVertical())
        applyEvent.value = Event(Unit)
    }

    fun onPrimaryAction() {
        // The current action chooses between submitting the code and removing an applied
        // promotion.
        if (submitAction.value == CouponAction.SUBMIT) {
            submitCoupon()
        } else if (submitAction.value == CouponAction.REMOVE) {
            Analytics.trackEventByName("Code Removed", "", getFunnelVertical())
            // The setter runs while applied is still true, so it briefly sets REMOVE and
            // couponFinished false; the lines below then force SUBMIT and clear applied.
            couponCode = ""
            appliedPromotion = null
            // Recomputed after the promotion is cleared, so the subclass price no longer includes
            // the discount.
            payableTotal = getPriceAmount()
            submitAction.value = CouponAction.SUBMIT
            applied.value = false
            removeEvent.value = Event(Unit)
            resetEvent.value = Event(Unit)
        }
    }

    fun refreshAll() {
        // Asks data binding to re-read every bindable property, including couponCode and
        // payableTotal.
        notifyChange()
    }

    fun requestCouponReset() {
        resetEvent.value = Event(Unit)
    }

    fun getPaymentNotice(): SpannableStringBuilder {
        val text = getLocalizedString(context, StringIds.noticePrefix)
        val highlight = getLocalizedString(context, StringIds.noticeHighlight)
        val builder = SpannableStringBuilder()
        builder.append(text)
        builder.append(highlight)
        // The bold span starts at the end of the prefix and ends one character before the end of
        // the highlight. With a prefix of 10 characters and a highlight of 5, it covers indices 10
        // to 13, so the last highlight character stays regular.
        builder.setSpan(
            TypefaceSpan(context, TypefaceSpan.FontStyle.BOLD),
            text.length,
            highlight.length + text.length - 1,
            18
        )
        return builder
    }

    fun getDiscountedPrices(): List<PriceCurrencyItemDomainModel> {
        // Copies each final price into a new model; the list is empty when there is no promotion
        // or no final prices.
        return appliedPromotion?.finalPrices?.map {
            PriceCurrencyItemDomainModel(it.currency, it.price)
        } ?: emptyList()
    }

    /**
     * Supplies the amount behind payableTotal and the cash-on-delivery parameter, and is re-read
     * after each coupon change.
     */
    abstract fun getPriceAmount(): Double

    /**
     * Called during base construction by storeFunnelVertical, and again for analytics and payment
     * parameters.
     */
    abstract fun getFunnelVertical(): FunnelVertical

    abstract fun onCashOnDeliverySuccess()

    abstract fun onPayClicked()

    /**
     * Receives the loaded issues, or null after a failed load.
     */
    abstract fun setPaymentOptions(issues: List<IssueType>?)

    abstract fun setSelectedOption(option: IssueType)

    abstract fun trackCouponEvent(event: String, message: String?)

    abstract fun buildCommonOptionsParam(): PaymentCommonOptionsParam

    abstract fun getPaymentState(): MutableLiveData<*>

    /**
     * SUBMIT sends the code to the server; REMOVE clears the applied promotion locally.
     */
    enum class CouponAction {
        SUBMIT, REMOVE
    }
}
