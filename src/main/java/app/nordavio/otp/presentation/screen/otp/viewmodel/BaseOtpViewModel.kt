/*
 * Holds the state of an OTP entry screen as LiveData and one-shot Events for the view to observe.
 * A one-minute countdown starts as soon as the view model is created and enables resending when it
 * ends. A successful method choice from the chooser updates the current method and restarts the
 * countdown. Setting the verified flag refreshes the data-binding property and, when true, hands
 * control to the subclass through onVerified.
 */
package app.nordavio.otp.presentation.screen.otp.viewmodel

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.otp.presentation.model.ChooseOtpMethodParam
import app.nordavio.otp.presentation.model.ChooseOtpMethodResultParam
import app.nordavio.otp.presentation.model.OtpParam
import app.nordavio.android.BR
import app.common.observable.Event
import formatting.formatPhone
import app.nordavio.model.domain.otp.DefaultType as OtpMethod
abstract class BaseOtpViewModel(
    context: Application,
    private val param: OtpParam,
    otpMethodsName: OtpMethod
) : LegacyBaseViewModel(context) {
    /**
     * Filled only by onTick, with a leading space, e.g. " 0:07".
     */
    val countdownText = MutableLiveData("")
    val resendEnabled = MutableLiveData(false)
    val loading = MutableLiveData(false)
    private val navigateBackEvent = MutableLiveData<Event<Unit>>()
    val navigateBackLiveData: LiveData<Event<Unit>> = navigateBackEvent

    protected val switchEvent = MutableLiveData<Event<Unit>>()
    val switchLiveData: LiveData<Event<Unit>> = switchEvent

    private val switchMethodEvent = MutableLiveData<Event<ChooseOtpMethodParam>>()
    val switchMethodLiveData: LiveData<Event<ChooseOtpMethodParam>> = switchMethodEvent

    val errorEvent = MutableLiveData<Event<String>>()
    val submitEvent = MutableLiveData<Event<Unit>>()
    val resultEvent = MutableLiveData<Event<Unit>>()

    var otpCode = ""
    val phoneNumber: LiveData<String> = MutableLiveData(formatPhone(param.chooseOtpMethodParam.phone.number))

    private var verified = false
    /**
     * Only onMethodResult changes this after construction; subclasses can read it but not set it.
     */
    protected var otpMethod: OtpMethod = otpMethodsName
        private set

    // One-minute countdown; resending becomes possible when it finishes
    private val countDownTimer = object : CountDownTimer(1000 * 60, 1000) {
        // Example: 7000 ms left gives 0 minutes and 7 seconds, padded to " 0:07"; 59000 ms gives "
        // 0:59".
        override fun onTick(millisUntilFinished: Long) {
            val minutesLeft = millisUntilFinished / 1000 / 60
            val secondsLeft = millisUntilFinished / 1000 % 60
            countdownText.value =
                " $minutesLeft:" + (if (secondsLeft < 10) "0" else "") + secondsLeft
        }

        override fun onFinish() {
            resendEnabled.value = true
        }
    }

    /**
     * The countdown begins at construction, so resend stays disabled for the first minute.
     */
    init {
        countDownTimer.start()
    }


    /**
     * A failed result leaves both the method and the running countdown as they were.
     */
    fun onMethodResult(result: ChooseOtpMethodResultParam) {
        if (result.success) {
            otpMethod = result.method
            restartTimer()
        }
    }

    /**
     * The when has no else branch, so these two values must cover the whole type; otpMethod itself
     * is not changed here, only the copied param sent to the chooser.
     */
    fun switchMethod() {
        val newMethod = when (otpMethod) {
            OtpMethod.WHATSAPP -> OtpMethod.SMS
            OtpMethod.SMS -> OtpMethod.WHATSAPP
        }
        switchMethodEvent.value = Event(param.chooseOtpMethodParam.copy(default = newMethod))
    }

    fun navigateBack() {
        navigateBackEvent.value = Event(Unit)
    }

    fun isVerified(): Boolean = verified

    /**
     * The binding is notified first; onVerified runs only when the new value is true.
     */
    fun setVerified(value: Boolean) {
        verified = value
        notifyPropertyChanged(BR.verified)
        if (value) onVerified()
    }

    abstract fun onVerified()
    /**
     * Resend is disabled again until the next onFinish sets it back to true.
     */
    protected open fun restartTimer() {
        countDownTimer.start()
        resendEnabled.value = false
    }

}
