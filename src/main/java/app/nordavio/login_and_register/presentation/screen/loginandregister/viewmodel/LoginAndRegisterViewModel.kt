/*
 * Drives a phone-number login screen by loading a captcha, validating the typed number, asking for
 * an OTP method and then emitting navigation to the OTP screen. The captcha is fetched from init
 * and again after a refresh tap or a failed method result, and each successful fetch stores the
 * token, shows the image and sends the landing analytics event. Flags and LiveData are read by the
 * screen's bindings, while the Event streams carry one-off actions. LoginModeView calls are
 * forwarded to loginModeView.
 */
package app.nordavio.login_and_register.presentation.screen.loginandregister.viewmodel

import analytics.AnalyticsEvent
import analytics.TrackingProperty as AnalyticsParam
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.otp.presentation.model.ChooseOtpMethodParam
import app.nordavio.otp.presentation.model.ChooseOtpMethodResultParam
import app.nordavio.otp.presentation.model.OtpParam
import app.nordavio.android.BR as BindingIds
import captcha.GetCaptchaDataUseCase
import captchamodel.CaptchaData
import app.common.observable.Event
import dimension.asDp
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import loginmode.LoginModeView
import app.navigation.Destination
import app.domain.model.Resource as ApiResult
import app.nordavio.model.domain.otp.DefaultType as OtpMethod
internal class LoginAndRegisterViewModel(
    context: Application,
    private val loginSource: String,
    private val loginModeView: LoginModeView,
    private val getCaptchaDataUseCase: GetCaptchaDataUseCase,
) : LegacyBaseViewModel(context), LoginModeView by loginModeView {
    private val application = context
    val loadingMutable = MutableLiveData(false)

    private val progressVisibilityMutable = MutableLiveData<Boolean>()
    val progressVisibility: LiveData<Boolean> = progressVisibilityMutable

    private val otpNavigationMutable = MutableLiveData<Event<OtpParam>>()
    val otpNavigation: LiveData<Event<OtpParam>> = otpNavigationMutable

    private val errorMutable = MutableLiveData<Event<String>>()
    val error: LiveData<Event<String>> = errorMutable


    private val captchaRefreshMutable = MutableLiveData<Event<Unit>>()
    val captchaRefresh: LiveData<Event<Unit>> = captchaRefreshMutable

    private val resultErrorMutable = MutableLiveData<Event<String>>()
    val resultError: LiveData<Event<String>> = resultErrorMutable

    private val otpMethodChoiceMutable = MutableLiveData<Event<ChooseOtpMethodParam>>()
    val otpMethodChoice: LiveData<Event<ChooseOtpMethodParam>> = otpMethodChoiceMutable

    val numberValidMutable = MutableLiveData(false)
    val captchaInvalidMutable = MutableLiveData(false)
    /**
     * Starts true, matching the default country below, whose calling code +964 is the one
     * isIraqiCountry checks for.
     */
    val iraqiCountryMutable = MutableLiveData(true)
    val captchaRequiredMutable = MutableLiveData(false)

    private var captchaToken: String = ""

    private val captchaImageMutable = MutableLiveData<Bitmap>()
    val captchaImage: LiveData<Bitmap> = captchaImageMutable

    /**
     * Counts OTP-method requests made with a non-empty number and is reported as NUMBER_OF_TRIAL.
     */
    var trialCount: Int = 0
    var phoneNumber: String = ""

    val selectedCountryMutable = MutableLiveData(
        CountryDomainModel(0, 0, "IRQ", "en", "IRQ", "+964", "iq")
    )

    /**
     * Runs before the otpMethod and captchaAnswer initializers further down, since Kotlin
     * initializes properties and init blocks in declaration order.
     */
    init {
        startCaptchaFetch()
    }

    /**
     * A disabled captcha still sets captchaInvalid to true, and the image is decoded either way;
     * bytes that BitmapFactory cannot decode give a null Bitmap.
     */
    private fun showCaptchaImage(captchaData: CaptchaData) {
        captchaRequiredMutable.setValue(captchaData.isEnabled)
        if (!captchaData.isEnabled)
            captchaInvalidMutable.setValue(true)
        val decodedString = Base64.decode(captchaData.image, Base64.DEFAULT)
        val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        captchaImageMutable.setValue(decodedByte)
    }

    private fun requestOtpMethodChoice() {
        val number = buildPhoneNumber()
        // An empty number stops here, before trialCount is raised and before any event is sent.
        if (number.number.isEmpty()) return
        trialCount++
        otpMethodChoiceMutable.setValue(
            Event(
                ChooseOtpMethodParam(
                    phoneNumber = number,
                    preferredOtpMethod = loginModeView.defaultOtpMethod(),
                    captchaToken = captchaToken,
                    captchaAnswer = captchaAnswer,
                    bundleId = "",
                ),
            ),
        )
    }

    private fun navigateToCountrySelect() {
        dismiss(Destination.SELECT_COUNTRY)
    }

    private fun buildPhoneNumber(): PhoneDomainModel {
        val code = selectedCountryMutable.value?.countryCallingCodeNumber ?: "+964"
        return PhoneDomainModel(phoneNumber, code)
    }

    private fun applyCaptchaResult(
        result: ApiResult<CaptchaData>,
    ) {
        // Any non-success result only marks the captcha invalid and keeps the previous token.
        if (result is ApiResult.Success) {
            captchaToken = result.data.token
            showCaptchaImage(result.data)
        } else captchaInvalidMutable.setValue(true)
    }

    private fun isIraqiCountry() = selectedCountryMutable.value?.countryCallingCodeNumber == "+964"

    /**
     * The whole string must match, e.g. "(750) 123-4567" passes while "7501234567" or
     * "(750)123-4567" fail.
     */
    private fun isValidIraqiNumber(phoneNumber: String) =
        Regex("(\\(\\d{3}\\))( )(\\d{3})(-)(\\d{4})").matches(phoneNumber)

    /**
     * The chosen method is stored in otpMethod before the event is built; the captcha fields are
     * blank and bundleId comes from the method-choice result.
     */
    private fun navigateToOtp(chosenMethod: OtpMethod, bundleId: String) {
        val number = buildPhoneNumber()
        otpMethod = chosenMethod
        otpNavigationMutable.setValue(
            Event(
                OtpParam(
                    ChooseOtpMethodParam(
                        phoneNumber = number,
                        preferredOtpMethod = otpMethod,
                        captchaToken = "",
                        captchaAnswer = "",
                        bundleId = bundleId,
                    ),
                ),
            ),
        )
    }

    private fun reloadCaptcha() {
        startCaptchaFetch()
    }

    private fun trackAuthLanding() {
        trackEvent(
            AnalyticsEvent.LAND_ON_AUTH,
            mapOf(
                AnalyticsParam.PLACEMENT to loginSource,
                AnalyticsParam.WITH_CAPTCHA to captchaRequiredMutable.value,
            ),
        )
    }

    /**
     * Loading is set true at the start and false at the end. An exception not caught by
     * runCatching, such as one thrown while decoding the image in applyCaptchaResult, skips that
     * last line, so CoroutineErrorHandler clears loading and marks the captcha invalid instead.
     */
    private fun startCaptchaFetch() {
        viewModelScope.launch(
            CoroutineErrorHandler(captchaInvalidMutable, loadingMutable),
        ) {
            loadingMutable.setValue(true)
            // Only the use-case call is inside runCatching; a thrown failure marks the captcha
            // invalid below, while a returned non-success result is handled by applyCaptchaResult.
            val result = runCatching {
                getCaptchaDataUseCase(
                    width = 100.asDp,
                    height = 40.asDp,
                )
            }
            result.onSuccess {
                applyCaptchaResult(it)
                trackAuthLanding()
            }
            if (result.isFailure) captchaInvalidMutable.setValue(true)
            loadingMutable.setValue(false)
        }
    }

    var otpMethod = OtpMethod.SMS
        private set
    var captchaAnswer: String = ""
        private set

    fun requestCaptchaRefresh() {
        captchaRefreshMutable.setValue(Event(Unit))
    }

    /**
     * On success the analytics event records the chosen method as WhatsApp or SMS, the trial
     * count, the country code and whether a captcha was required, with null read as false, and
     * then navigates. On failure a new captcha is fetched and the error message, or an empty
     * string, is emitted.
     */
    fun onOtpMethodResult(result: ChooseOtpMethodResultParam) {
        if (result.isSuccessful) {
            val number = buildPhoneNumber()
            trackEvent(
                AnalyticsEvent.LAND_ON_OTP,
                mapOf(
                    AnalyticsParam.SOURCE to when (result.otpMethod) {
                        OtpMethod.WHATSAPP -> "WhatsApp"
                        OtpMethod.SMS -> "SMS"
                    },
                    AnalyticsParam.PLACEMENT to loginSource,
                    AnalyticsParam.NUMBER_OF_TRIAL to trialCount,
                    AnalyticsParam.COUNTRY_CODE to number.countryCode,
                    AnalyticsParam.WITH_CAPTCHA to (captchaRequiredMutable.value ?: false),
                ),
            )
            navigateToOtp(result.otpMethod, result.bundleId)
        } else {
            reloadCaptcha()
            resultErrorMutable.setValue(Event(result.errorMessage.orEmpty()))
        }
    }

    fun onPhoneNumberChanged(number: String) {
        // Iraqi numbers must match the formatted pattern; for other countries any non-empty text
        // counts as valid.
        val valid = if (isIraqiCountry()) isValidIraqiNumber(number) else number.isNotEmpty()
        numberValidMutable.setValue(valid)
    }

    /**
     * A null country is ignored; the Iraqi flag is updated after the new country is stored, so it
     * reflects that country.
     */
    fun onCountrySelected(country: CountryDomainModel?) {
        country?.let {
            selectedCountryMutable.setValue(it)
            navigateToCountrySelect()
            iraqiCountryMutable.setValue(isIraqiCountry())
        }
    }

    fun onRequestOtp() {
        requestOtpMethodChoice()
    }

    fun onRefreshCaptchaClicked() {
        trackEvent(AnalyticsEvent.TAP_ON_REFRESH_CAPTCHA, emptyMap())
        reloadCaptcha()
    }

    /**
     * captchaInvalid becomes true when the answer has any non-whitespace character and false when
     * it is blank; a property change is then notified for BindingIds.captchaAnswer.
     */
    fun onCaptchaAnswerChanged(value: String) {
        captchaAnswer = value
        captchaInvalidMutable.setValue(!value.isBlank())
        notifyPropertyChanged(BindingIds.captchaAnswer)
    }

    /**
     * Installed under the CoroutineExceptionHandler key, so it receives exceptions the launched
     * coroutine does not catch itself and resets the two flags it was given.
     */
    private inner class CoroutineErrorHandler(
        private val errorState: MutableLiveData<Boolean>,
        private val loadingState: MutableLiveData<Boolean>,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            errorState.setValue(true)
            loadingState.setValue(false)
        }
    }
}
