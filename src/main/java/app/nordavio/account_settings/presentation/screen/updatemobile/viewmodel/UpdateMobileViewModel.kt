/*
 * Drives the update-mobile form by tracking the typed number, the chosen country and the captcha,
 * and turns a submit into an OTP request event. Creation starts two coroutines: one loads the
 * captcha image and token, the other loads the OTP options. A submit made before they answer
 * carries an empty token or empty options. onButtonClick emits otpRequest carrying the captcha.
 * The chooser's answer comes back through onOtpMethodSelected: a success emits chooseOtpMethod
 * with the returned token, and a failure reloads the captcha. Screens observe the LiveData fields
 * and consume each one-shot Event.
 */
package app.nordavio.account_settings.presentation.screen.updatemobile.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.captcha.CaptchaFetcher as GetCaptchaDataUseCase
import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.otp.presentation.model.ChooseOtpMethodParam
import app.nordavio.otp.presentation.model.ChooseOtpMethodResultParam
import app.nordavio.otp.presentation.model.OtpParam
import app.domain.model.Resource as ApiResult
import app.nordavio.model.domain.otp.DefaultType as OtpMethod
import app.common.observable.Event
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.navigation.Destination
import r2.FieldChange
import ui.helpers.DimensionUtils
import captcha.CaptchaDataDomainModel as CaptchaData
import otp.OtpOptionsFetcher
import app.nordavio.model.domain.otp.OtpOptionsDomainModel

class UpdateMobileViewModel(
    private val context: Application,
    private val getCaptchaDataUseCase: GetCaptchaDataUseCase,
    private val otpOptionsFetcher: OtpOptionsFetcher
) : LegacyBaseViewModel(context) {
    val loading = MutableLiveData(false)
    val mobileValid = MutableLiveData(false)

    private val _finishEvent = MutableLiveData<Event<Unit>>()
    val finishEvent: LiveData<Event<Unit>> = _finishEvent

    private val _otpRequest = MutableLiveData<Event<ChooseOtpMethodParam>>()
    val otpRequest: LiveData<Event<ChooseOtpMethodParam>> = _otpRequest

    private val _chooseOtpMethod = MutableLiveData<Event<OtpParam>>()
    val chooseOtpMethod: LiveData<Event<OtpParam>> = _chooseOtpMethod

    private val _selectCountry = MutableLiveData<Event<Unit>>()
    val selectCountry: LiveData<Event<Unit>> = _selectCountry


    /**
     * Preselected until onCountrySelected replaces it. Its phoneCode "+964" matches the fallback
     * used when this value is null.
     */
    val country = MutableLiveData<CountryDomainModel>(CountryDomainModel(0,0,"IRQ","en", "IRQ","+964","iq"))
    /**
     * Starts as SMS and becomes whatever method the chooser last returned. Later submits pass it
     * on as the default.
     */
    private var selectedOtpMethod: OtpMethod = OtpMethod.SMS

    /**
     * The methods the OTP chooser offers; stays empty until the options call answers.
     */
    private var otpOptions = OtpOptionsDomainModel(emptyList())

    val captchaValid = MutableLiveData(false)
    val captchaEnabled = MutableLiveData(false)
    /**
     * Empty until a captcha response succeeds. onButtonClick sends it as captchaKey, so a submit
     * made before then sends an empty key.
     */
    private var captchaToken = ""
    private val _captchaBitmap = MutableLiveData<Event<Bitmap>>()
    val captchaImage: LiveData<Event<Bitmap>> = _captchaBitmap

    private var _captchaInput: String = ""
    val captchaInput get() = _captchaInput
    private var _mobileNumber: String = ""
    val mobileNumber get() = _mobileNumber


    /**
     * The captcha and the OTP options are requested as soon as the view model is created, so the
     * token is ready before the first submit.
     */
    init {
        getCaptchaData()
        viewModelScope.launch {
            // Any exception or non-Success result is swallowed and leaves otpOptions empty,
            // because this coroutine has no ErrorHandler.
            runCatching { otpOptionsFetcher.fetchOtpOptions() }
                .onSuccess { (it as? ApiResult.Success)?.let { result -> otpOptions = result.data } }
        }
    }

    private fun getCaptchaData() {
        // ErrorHandler turns an exception that escapes runCatching into onError, which also clears
        // loading. One example is an exception thrown inside onSuccess while decoding the image.
        viewModelScope.launch(ErrorHandler()) {
            loading.value = true
            runCatching {
                getCaptchaDataUseCase.fetchCaptchaData(DimensionUtils.dpToPx(100), DimensionUtils.dpToPx(40))
            }.onSuccess {
                when (it) {
                    is ApiResult.Success -> {
                        with(it.data) {
                            captchaToken = this.key
                            showCaptchaImage(this)
                        }
                    }
                    else -> {}

                }
            }
            // Reached after both a success and a caught failure. It is skipped when an exception
            // escapes onSuccess, and onError covers that case.
            loading.value = false
        }
    }

    private fun onError() {
        captchaValid.value = true
        loading.value = false
    }

    fun onCountrySelected(country: CountryDomainModel?) {
        // A null selection is ignored and the current country stays.
        country ?: return
        this.country.value = country
        onCountryClicked()
    }

    private fun showCaptchaImage(data: CaptchaData) {
        captchaEnabled.value = data.enabled
        // With enabled = false, captchaValid becomes true at once, while the image is still
        // decoded and emitted.
        if (!data.enabled)
            captchaValid.value = true
        val imageBytes = android.util.Base64.decode(data.image, android.util.Base64.DEFAULT)
        val image = android.graphics.BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
        _captchaBitmap.value = Event(image)
    }

    fun onCaptchaInputChange(it: String) {
        _captchaInput = it
        // Whitespace-only input such as "  " counts as invalid.
        captchaValid.value = it.isNotBlank()
        notifyChange(FieldChange.FIELD_CAPTCHA_INPUT_TYPE)
    }

    fun onOtpMethodSelected(it: ChooseOtpMethodResultParam) {
        // A failed chooser result does not proceed; it fetches a new captcha instead.
        if (it.isSuccessful)
            onOtpSelected(it.method.type, it.otpToken)
        else
            reLoadCaptchaImage()
    }

    private fun onOtpSelected(otpMethod: OtpMethod, otpToken: String) {
        // Unlike onButtonClick, this request sends empty captcha fields and passes the chooser's
        // otpToken as passportToken. The chosen method is stored so that later submits default to
        // it.
        val phone =
            PhoneDomainModel(
                subscriberNumber = mobileNumber,
                countryCode = country.value?.phoneCode ?: "+964"
            )
        selectedOtpMethod = otpMethod
        val param = ChooseOtpMethodParam(
            phone = phone,
            default = selectedOtpMethod,
            captchaKey = "",
            userCaptcha = "",
            passportToken = otpToken,
            otpOptions = otpOptions
        )
        val otpParam = OtpParam(
            chooseOtpMethodParam = param
        )
        _chooseOtpMethod.value = Event(otpParam)
    }

    fun onMobileNumberChange(it: String) {
        _mobileNumber = it
        // Any non-empty text counts as valid; no length or digit check is made.
        mobileValid.value = it.isNotEmpty()
        notifyChange(FieldChange.FIELD_MOBILE_TYPE)
    }

    fun onButtonClick() {
        // Only an explicit false stops here; a null value would continue.
        if (mobileValid.value == false)
            return

        val phone =
            PhoneDomainModel(
                subscriberNumber = mobileNumber,
                countryCode = country.value?.phoneCode ?: "+964"
            )

        if (phone.fullNumber.isEmpty())
            return

        // The event carries the captcha token and the typed answer with an empty passportToken,
        // the mirror image of onOtpSelected.
        _otpRequest.value = Event(
            ChooseOtpMethodParam(
                phone = phone,
                default = selectedOtpMethod,
                captchaKey = captchaToken,
                userCaptcha = captchaInput,
                passportToken = "",
                otpOptions = otpOptions
            )
        )
    }

    fun onBack() {
        navigateBack()
    }

    fun onSelectCountryClick() {
        _selectCountry.value = Event(Unit)
    }

    fun reLoadCaptchaImage() {
        getCaptchaData()
    }

    private fun onCountryClicked() {
        navigate(Destination.SELECT_COUNTRY)
    }

    fun setFinished() {
        _finishEvent.value = Event(Unit)
    }

    /**
     * A new instance is passed to each getCaptchaData launch. Every uncaught exception there ends
     * in onError, whatever its type.
     */
    inner class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            onError()
        }
    }
}
