/*
 * Base for a screen where the user enters a one-time code. It runs a one-minute resend countdown,
 * keeps the entered code and the current delivery method, and sends new codes through the send use
 * case. The countdown starts on construction and restarts in onOtpSent, which also clears
 * timerFinished and posts otpSentEvent. chooseDefaultOtpOption decides from the retry-eligible
 * options whether to send at once or to ask the UI, through landOnOtpEvent, to open the method
 * chooser. onOtpMethodChosen then applies the chooser's result. Subclasses supply
 * onAutoSendEnabled, run when autoSendEnabled is set to true, and may extend onOtpSent.
 */
package y8

import app.usecase.SendOtpUseCase
import app.common.observable.Event
import android.app.Application
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableStringBuilder
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.helper.TypefaceSpan
import app.nordavio.model.domain.otp.OtpOptionDomainModel
import app.nordavio.otp.presentation.model.ChooseOtpMethodParam
import app.nordavio.otp.presentation.model.ChooseOtpMethodResultParam
import app.nordavio.otp.presentation.model.OtpParam
import app.ui.contactinfo.PhoneFormatter
import app.tooltip.ResultHandler
import app.tooltip.getFormattedString
import kotlinx.coroutines.launch
import app.nordavio.android.BR
import app.common.strings.R
import otp2.SendOtpRequestDomainModel
import app.nordavio.model.domain.otp.DefaultType

abstract class OtpViewModel(
    private val context: Application,
    private val param: OtpParam,
    private val otpOptionType: DefaultType,
    private val sendOtpUseCase: SendOtpUseCase,
) : LegacyBaseViewModel(context) {

    val timerText = MutableLiveData("")
    var autoSendEnabled: Boolean = false
        set(value) {
            // Changing the flag refreshes the inputValid binding; only switching it on calls
            // onAutoSendEnabled.
            field = value
            notifyPropertyChanged(BR.inputValid)
            if (value) {
                onAutoSendEnabled()
            }
        }
    abstract fun onAutoSendEnabled()

    val timerFinished = MutableLiveData(false)
    val sendingState = MutableLiveData(false)

    /**
     * One-shot signals are wrapped in Event so each emission is handled as a single occurrence by
     * observers.
     */
    private val resendRequest = MutableLiveData<Event<Unit>>()
    val resendRequestLive: LiveData<Event<Unit>> get() = resendRequest

    protected val chooseOtpResult = MutableLiveData<Event<Unit>>()
    val chooseOtpEventLive: LiveData<Event<Unit>> get() = chooseOtpResult

    private val landOnOtpEvent = MutableLiveData<Event<ChooseOtpMethodParam>>()
    val landOnOtpEventLive: LiveData<Event<ChooseOtpMethodParam>> get() = landOnOtpEvent

    val errorEvent = MutableLiveData<Event<String?>>()
    val backEvent = MutableLiveData<Event<String>>()
    val otpSentEvent = MutableLiveData<Event<Unit>>()

    /**
     * The starting option is the first one whose type equals the screen's otpOptionType. If no
     * option matches, a default-constructed model is used.
     */
    protected var selectedOption: OtpOptionDomainModel = param.chooseOtpMethodParam
        .otpOptions.otps.firstOrNull { it.type == otpOptionType }
        ?: OtpOptionDomainModel()

    /**
     * The label is built during construction from the screen's type, using only context and param,
     * which are already set.
     */
    val otpTypeLabel = MutableLiveData(buildLabel(otpOptionType))
    var otpInput: String = String()

    val maskedPhone: LiveData<String> =
        MutableLiveData(PhoneFormatter.formatPhone(param.chooseOtpMethodParam.phone.number, param.chooseOtpMethodParam.phone.countryCode, true))

    // Resend countdown: one minute, ticking every second
    private val countDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Minutes and zero-padded seconds are derived from the remaining time. For example,
            // 59400 ms gives 0 and 59, shown as " 0:59", and 7000 ms gives " 0:07". The text
            // always starts with a space.
            val timeMinuet = (millisUntilFinished / 60000)
            val timeSecond = (millisUntilFinished / (1000)) % 60
            timerText.value = "" +
                    " " +
                    "${timeMinuet}" + ":" + "${if (timeSecond < 10) "0" else ""}${timeSecond}"
        }

        override fun onFinish() {
            timerFinished.value = true
        }
    }

    init {
        // The countdown runs from creation, before any resend made by this model.
        countDownTimer.start()
    }

    private fun buildLabel(type: DefaultType?): SpannableStringBuilder {
        // The label is the prefix, a space, the matching option's title in bold, then " :". When
        // no option has that type, or the type is null, the title is empty and the bold span has
        // zero length.
        val prefix = context.getFormattedString(R.string.your_vertification_code_came_to_your)

        val title = param.chooseOtpMethodParam.otpOptions.otps
            .firstOrNull { it.type == type }
            ?.title.orEmpty()

        return SpannableStringBuilder().apply {
            append(prefix)
            append(" ")
            val start = length
            append(title)
            val end = length
            // The span covers only the title. For example, a 10-character prefix and a 3-character
            // title give a span from 11 to 14. With INCLUSIVE_EXCLUSIVE, the " :" appended at the
            // end stays regular weight.
            setSpan(
                TypefaceSpan(context, TypefaceSpan.FontWeight.BOLD),
                start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append(" :")
        }
    }


    fun onOtpMethodChosen(result: ChooseOtpMethodResultParam) {
        // Unsuccessful chooser results are ignored, so the selection, label and timer stay as they
        // were.
        if (result.isSuccessful) {
            // The option is looked up again by type in this screen's list, so the stored option
            // comes from param rather than from result.method.
            selectedOption = param.chooseOtpMethodParam
                .otpOptions.otps.firstOrNull { it.type == result.method.type }
                ?: OtpOptionDomainModel()

            otpTypeLabel.value = buildLabel(result.method.type)

            // The chooser has already sent the code, so only the post-send steps run here: the
            // event is posted and the countdown restarts.
            onOtpSent(selectedOption.rawType)
        }
    }

    protected open fun onOtpSent(rawOtpType: String) {
        otpSentEvent.value = Event(Unit)
        // The countdown starts again from the full minute, and timerFinished is cleared so the
        // resend action is no longer marked available.
        countDownTimer.start()
        timerFinished.value = false
    }

    fun chooseDefaultOtpOption() {
        // The number of retry-eligible options picks the path. With none, a default-constructed
        // option is sent. With one, that option is sent. With more, the chooser is opened.
        val filterList = param.chooseOtpMethodParam.otpOptions.otps.filter { it.showInRetry }

        if (filterList.isEmpty()) {
            sendOtp(OtpOptionDomainModel())
        } else if (filterList.size == 1) {
            sendOtp(filterList.firstOrNull { it.showInRetry } ?: OtpOptionDomainModel())
        } else {
            // The chooser's default is the first option that is both selected and retry-eligible.
            // If there is none, the screen's own otpOptionType is used.
            val defaultType = param.chooseOtpMethodParam.otpOptions.otps
                .firstOrNull { it.isSelected && it.showInRetry }?.type
            landOnOtpEvent.value = Event(
                param.chooseOtpMethodParam.copy(
                    default = defaultType ?: otpOptionType
                )
            )
        }
    }

    private fun sendOtp(option: OtpOptionDomainModel) {
        hideLoading()

        // Selection and label change before the request runs, so they keep the new option even if
        // sending fails.
        selectedOption = option
        otpTypeLabel.value = buildLabel(option.type)
        viewModelScope.launch {
            try {
                sendingState.value = true

                val captchaKey: String
                val userCaptcha: String
                val passportCode: String
                // This path always sends the captcha key and answer with an empty passport token,
                // whatever the chooser param holds.
                captchaKey = param.chooseOtpMethodParam.captchaKey
                userCaptcha = param.chooseOtpMethodParam.userCaptcha
                passportCode = ""

                val request = sendOtpUseCase.invoke(
                    SendOtpRequestDomainModel(
                        phone = param.chooseOtpMethodParam.phone,
                        sendMethod = option.rawType,
                        captchaId = captchaKey,
                        captcha = userCaptcha,
                        passportToken = passportCode
                    )
                )
                ResultHandler(request).apply {
                    setOnSuccess {
                        onOtpSent(option.rawType)
                    }
                    // On failure an error event is posted and sendingState is reset; the countdown
                    // and timerFinished keep their values.
                    setHandler { errorEvent.value = Event(context.getFormattedString(R.string.SOMETHING_WENT_WRONG)) }
                    dispatch()
                }
                // sendingState is cleared after dispatch, whichever handler ran.
                sendingState.value = false
            } catch (e: Exception) {
                // Exceptions are logged, post an error event and clear sendingState.
                e.printStackTrace()
                errorEvent.value = Event(context.getFormattedString(R.string.SOMETHING_WENT_WRONG))
                sendingState.value = false
            }
        }
    }

    /**
     * The title is read from the current selection on each access, so it follows later sends and
     * chooser results.
     */
    val selectedOptionTitle
        get() = selectedOption.title

    fun requestResend() {
        // Only posts the request event. Observers decide how to react, and nothing is sent here.
        resendRequest.value = Event(Unit)
    }

}
