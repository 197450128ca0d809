/*
 * Lets the user pick a delivery method for a one-time code and asks the send use case to deliver a
 * code that way. Construction picks the starting option, publishes the option list with that
 * option flagged, and logs a landing analytics event. onOtpMethodSelected swaps the selection and
 * republishes the list. sendOtp builds a request from the phone, the selected method's rawType and
 * either the passport token or the captcha. Each branch of it ends in exactly one
 * ChooseOtpMethodResultParam event, then a dialog-tag post for CHOOSE_OTP.
 */
package y8

import app.usecase.SendOtpUseCase
import app.domain.model.Resource
import app.common.observable.Event
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.model.domain.otp.OtpOptionDomainModel
import app.nordavio.otp.presentation.model.ChooseOtpMethodParam
import app.nordavio.otp.presentation.model.ChooseOtpMethodResultParam
import app.ui.contactinfo.PhoneFormatter
import kotlinx.coroutines.launch
import app.common.strings.R
import otp2.SendOtpRequestDomainModel
import app.navigation.ScreenName

class ChooseOtpMethodViewModel(
    private val param: ChooseOtpMethodParam,
    private val sendOtpUseCase: SendOtpUseCase,
    private val context: Application
) : LegacyBaseViewModel(context) {

    val loading = MutableLiveData(false)

    private val _otpOptions = MutableLiveData<Event<List<OtpOptionDomainModel>>>()
    val otpOptions: LiveData<Event<List<OtpOptionDomainModel>>> get() = _otpOptions
    /**
     * The starting choice is the first option flagged isSelected. If none is flagged, a
     * default-constructed model is used, so its type decides which entries postOptions flags.
     */
    private var selectedOption: OtpOptionDomainModel =
        param.otpOptions.otps.firstOrNull { it.isSelected } ?: OtpOptionDomainModel()
    val maskedPhone = PhoneFormatter.formatPhone(param.phone.number, param.phone.countryCode, true)

    private val otpResult = MutableLiveData<Event<ChooseOtpMethodResultParam>>()
    val otpResultLive: LiveData<Event<ChooseOtpMethodResultParam>> get() = otpResult

    init {
        postOptions()
        trackEvent(AnalyticsEvent.LAND_ON_OTP_OPTIONS, emptyMap<String, Any>())
    }

    /**
     * A null message is replaced by the localized generic error. The result carries the current
     * option, success false and an empty token.
     */
    private fun emitError(message: String?) {
        emitResult(
            ChooseOtpMethodResultParam(
                selectedOption, false,
                errorMessage = message ?: context.resources.getString(R.string.SOMETHING_WENT_WRONG),
                otpToken = ""
            )
        )
    }

    private fun postOptions() {
        // Options are matched by type, not identity, so every entry sharing the selected type is
        // flagged and all others are cleared.
        val updated = param.otpOptions.otps.map { it.copy(isSelected = it.type == selectedOption.type) }
        _otpOptions.value = Event(updated)
    }

    private fun emitResult(result: ChooseOtpMethodResultParam) {
        // The result is stored before the dialog tag is posted, so the value is already set when
        // the CHOOSE_OTP tag goes out.
        otpResult.value = Event(result)
        navigateNext()
    }

    fun navigateNext() {
        postDialogTag(ScreenName.CHOOSE_OTP)
    }

    fun onOtpMethodSelected(otpMethod: OtpOptionDomainModel) {
        selectedOption = otpMethod
        postOptions()
    }

    fun sendOtp() {
        hideLoading()
        viewModelScope.launch {

            try {
                loading.value = true
                val captchaKey: String
                val userCaptcha: String
                val passportCode: String
                // A non-empty passport token takes precedence: captcha fields are then sent empty.
                // Otherwise the captcha key and answer are sent with an empty passport token.
                if (param.passportToken.isNotEmpty()) {
                    captchaKey = ""
                    userCaptcha = ""
                    passportCode = param.passportToken
                } else {
                    captchaKey = param.captchaKey
                    userCaptcha = param.userCaptcha
                    passportCode = ""
                }


                when (val result = sendOtpUseCase.invoke(
                    SendOtpRequestDomainModel(
                        phone = param.phone,
                        sendMethod = selectedOption.rawType,
                        captchaId = captchaKey,
                        captcha = userCaptcha,
                        passportToken = passportCode
                    )
                )) {
                    is Resource.Success -> {
                        // On success the event carries the chosen option, true, no error message
                        // and the data returned by the use case.
                        emitResult(
                            ChooseOtpMethodResultParam(
                                selectedOption,
                                true,
                                errorMessage = null,
                                result.data
                            )
                        )
                    }

                    is Resource.Failure.ServerError -> {
                        // The server's error title is used only when it has visible text. A title
                        // of "  " becomes null, and emitError then substitutes the generic
                        // message.
                        emitError(result.error?.title.takeIf { !it.isNullOrBlank() })
                    }

                    else -> {
                        emitError(null)
                    }
                }
                // loading is cleared only after the result event and dialog tag have been posted.
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception from the request or the emit path clears loading first, then
                // reports a generic error result.
                loading.value = false
                emitError(null)
            }
        }
    }
}
