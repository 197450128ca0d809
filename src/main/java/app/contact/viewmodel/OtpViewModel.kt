/*
 * Drives a phone-number login screen that loads a captcha image and the list of one-time-password
 * delivery methods, then either sends an OTP request directly or asks the screen to let the user
 * pick a method. Construction seeds a single WhatsApp option from string resources and starts both
 * loads at once, under one shared loading flag. The captcha key from the captcha load and the text
 * the user typed are attached both to the send request and to the method-choice parameter. The
 * screen observes one-shot Event LiveData for navigation and plain LiveData for loading, error and
 * captcha state.
 */
package app.contact.viewmodel

import analytics.AnalyticsEvent
import analytics.TrackingProperty
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import app.common.strings.R
import app.domain.model.Resource
import app.resources.ProfileEvent
import app.nordavio.captcha.CaptchaFetcher
import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.common.domain.model.PhoneDomainModel
import app.logging.AppLogger
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import captcha.CaptchaDataDomainModel
import app.nordavio.model.domain.otp.DefaultType
import app.nordavio.model.domain.otp.OtpOptionDomainModel
import app.nordavio.model.domain.otp.OtpOptionsDomainModel
import otp2.SendOtpRequestDomainModel
import otp.OtpOptionsFetcher as GetOtpOptionsUseCase
import app.usecase.SendOtpUseCase
import app.nordavio.otp.presentation.model.ChooseOtpMethodParam
import app.nordavio.otp.presentation.model.OtpParam
import app.tooltip.ResultHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import ui.helpers.DimensionUtils

class OtpViewModel(
    context: Application,
    private val loginSource: String,
    private val getCaptchaDataUseCase: CaptchaFetcher,
    private val getOtpOptionsUseCase: GetOtpOptionsUseCase,
    private val sendOtpUseCase: SendOtpUseCase,
) : LegacyBaseViewModel(context) {
    /**
     * Set true at the start of the initial load and of each send, and set false again on both the
     * success and the failure paths.
     */
    val loadingLiveData = MutableLiveData(false)

    /**
     * Incremented each time chooseOtpMethod emits a method-choice event.
     */
    private var attemptCount = 0

    private val mutableOptionsEvent = MutableLiveData<Event<Unit>>()
    val optionsEvent: LiveData<Event<Unit>> get() = mutableOptionsEvent

    private val mutableOtpEvent = MutableLiveData<Event<OtpParam>>()
    internal val otpEvent: LiveData<Event<OtpParam>> get() = mutableOtpEvent

    private val mutableRefreshEvent = MutableLiveData<Event<Unit>>()
    val refreshEvent: LiveData<Event<Unit>> get() = mutableRefreshEvent

    private val mutableCaptchaEvent = MutableLiveData<Event<Unit>>()
    val captchaEvent: LiveData<Event<Unit>> get() = mutableCaptchaEvent

    private val mutableMethodChoice = MutableLiveData<Event<ChooseOtpMethodParam>>()
    internal val methodChoice: LiveData<Event<ChooseOtpMethodParam>> get() = mutableMethodChoice

    val captchaLoadingLiveData = MutableLiveData(false)
    val errorLiveData = MutableLiveData(false)
    val canSubmitLiveData = MutableLiveData(true)

    val captchaRequiredLiveData = MutableLiveData(false)

    /**
     * This stays empty until a Success captcha response arrives, and is sent as-is with each OTP
     * request.
     */
    private var captchaKey = ""

    /**
     * Holds the decoded captcha image, which applyCaptcha writes.
     */
    private val captchaBitmapLiveData = MutableLiveData<Bitmap>()
    private val bitmapLiveData: LiveData<Bitmap> get() = captchaBitmapLiveData

    private val mutableVerifyEvent = MutableLiveData<Event<Unit>>()
    val verifyEvent: LiveData<Event<Unit>> get() = mutableVerifyEvent

    /**
     * Assigned in init before any load starts, and afterwards replaced only by a non-empty fetched
     * list.
     */
    private var otpOptions: OtpOptionsDomainModel

    /**
     * Read by buildPhoneModel as the subscriber number.
     */
    private var inputValue = ""

    val countryLiveData =
        MutableLiveData(
            CountryDomainModel(
                id = 0,
                itemId = 0,
                title = "IRQ",
                language = "en",
                code = "IRQ",
                phoneCode = "+964",
                flagCode = "iq",
            )
        )

    private var selectedOtpMethod = DefaultType.SMS

    init {
        val whatsappTitle =
            context.resources.getString(
                R.string.WHATS_APP
            )
        val whatsappDesc =
            context.resources.getString(R.string.WHATSAPP_OPTION_DESC)
        // The fallback option is shown on both the first try and on retry, so while it is the only
        // option, onContinueClicked sends through WhatsApp without asking the user.
        otpOptions =
            OtpOptionsDomainModel(
                otps =
                    listOf(
                        OtpOptionDomainModel(
                            description = whatsappDesc,
                            icon = "",
                            showInFirstTry = true,
                            showInRetry = true,
                            title = whatsappTitle,
                            type = DefaultType.WHATSAPP,
                        )
                    )
            )
        // Runs after otpOptions is assigned, so the fetch can only overwrite the fallback and
        // never leaves the list uninitialised.
        loadInitialData()
    }

    fun getInputValue(): String = inputText

    fun onInputChanged(input: String) {
        // The stored text is what requestOtp and chooseOtpMethod send as the user's captcha
        // answer.
        inputText = input
        errorLiveData.value = !input.isBlank()
        notifyPropertyChanged(ProfileEvent.inputValue)
    }

    private var inputText: String = ""

    private fun loadInitialData() {
        // The handler sees only failures thrown by this coroutine itself. The two loads are
        // separate viewModelScope jobs that catch their own errors with runCatching.
        viewModelScope.launch(
            CoroutineExceptionHandler { _, _ ->
                errorLiveData.value = true
                loadingLiveData.value = false
            }
        ) {
            loadingLiveData.value = true
            // Both jobs start as soon as their functions are called, so the captcha and the
            // options load concurrently, and the loading flag clears only after both finish.
            joinAll(loadOtpOptions(), fetchOtpOptions())
            loadingLiveData.value = false
        }
    }

    fun onContinueClicked() {
        // Example: with the fallback list there is one first-try option, so WhatsApp is requested;
        // with two first-try options the chooser opens; with none, WhatsApp is requested.
        val options = otpOptions.otps.filter { it.showInFirstTry }

        when {
            options.isEmpty() -> {
                requestOtp(DefaultType.WHATSAPP)
            }
            options.size == 1 -> {
                val type = options.firstOrNull()?.type ?: DefaultType.WHATSAPP
                requestOtp(type)
            }
            else -> chooseOtpMethod()
        }
    }

    fun onRetryClicked() {
        mutableVerifyEvent.value = Event(Unit)
    }

    /**
     * sendMethod is the rawType of the first option whose type matches. If no option matches, an
     * empty string is sent.
     */
    private fun requestOtp(type: DefaultType) {
        hideLoading()

        viewModelScope.launch {
            try {
                loadingLiveData.value = true
                val phone = buildPhoneModel()
                val request =
                    SendOtpRequestDomainModel(
                        phone = phone,
                        sendMethod = otpOptions.otps.firstOrNull { it.type == type }?.rawType.orEmpty(),
                        captchaId = captchaKey,
                        captcha = inputText,
                        passportToken = "",
                    )
                val result = sendOtpUseCase(request)
                val resultHandler = ResultHandler(result)
                // A successful payload is cast to String and passed on as the passport token.
                resultHandler.setOnSuccess { navigateToOtp(type, it as String) }
                resultHandler.setHandler { errorLiveData.value = true }
                resultHandler.dispatch()
                loadingLiveData.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                errorLiveData.value = true
                loadingLiveData.value = false
            }
        }
    }

    /**
     * Fetches the captcha image at 100 by 40 dp, converted to pixels. The analytics event fires
     * only after handleCaptchaResult, so WITH_CAPTCHA reads the value that applyCaptcha just set.
     */
    private fun loadOtpOptions() =
        viewModelScope.launch {
            val resource =
                runCatching {
                    getCaptchaDataUseCase.fetchCaptchaData(
                        widthPx = DimensionUtils.dpToPx(100),
                        heightPx = DimensionUtils.dpToPx(40),
                    )
                }
            resource.onSuccess {
                handleCaptchaResult(it)
                trackLandOnAuth()
            }
            resource.onFailure {
                errorLiveData.value = true
                AppLogger.logError(it)
            }
        }

    /**
     * Emits nothing when the subscriber number is empty. The default method is the first option
     * marked for first try, and WhatsApp when none is.
     */
    private fun chooseOtpMethod() {
        val phone = buildPhoneModel()
        if (phone.subscriberNumber.isEmpty()) return
        attemptCount++
        val firstTryOption = otpOptions.otps.find { it.showInFirstTry }
        val defaultType = firstTryOption?.type ?: DefaultType.WHATSAPP
        val param =
            ChooseOtpMethodParam(
                phone = phone,
                captchaKey = captchaKey,
                userCaptcha = inputText,
                passportToken = "",
                default = defaultType,
                otpOptions = otpOptions,
            )
        // The captcha key and the typed answer travel with the parameter, so the next screen can
        // send the request itself.
        mutableMethodChoice.value = Event(param)
    }

    /**
     * Repeats the whole initial load, which fetches a fresh captcha and re-fetches the options.
     */
    private fun reloadData() {
        loadInitialData()
    }

    private fun trackLandOnAuth() {
        trackEvent(
            AnalyticsEvent.LAND_ON_AUTH,
            mapOf(
                TrackingProperty.PLACEMENT to loginSource,
                TrackingProperty.WITH_CAPTCHA to captchaRequiredLiveData.value,
            ),
        )
    }

    private fun buildPhoneModel(): PhoneDomainModel {
        // Falls back to the Iraqi dialling code when no country is selected
        val countryCode = countryLiveData.value?.phoneCode ?: "+964"
        return PhoneDomainModel(subscriberNumber = inputValue, countryCode = countryCode)
    }

    /**
     * Only a successful, non-empty list replaces otpOptions, so an empty or failed response keeps
     * the current list. Failures are logged but do not raise the error flag.
     */
    private fun fetchOtpOptions(): Job =
        viewModelScope.launch {
            runCatching { getOtpOptionsUseCase.fetchOtpOptions() }
                .onSuccess {
                    val resultHandler = ResultHandler(it)
                    resultHandler.setOnSuccess { otpOptionsResult ->
                        if ((otpOptionsResult as OtpOptionsDomainModel).otps.isNotEmpty()) otpOptions = otpOptionsResult
                    }
                    resultHandler.setHandler {}
                    resultHandler.dispatch()
                }
                .onFailure { AppLogger.logError(it) }
        }

    /**
     * Any non-Success resource raises the error flag and leaves captchaKey and the bitmap
     * unchanged.
     */
    private fun handleCaptchaResult(model: Resource<*>) {
        when (model) {
            is Resource.Success -> {
                // Success is assumed to carry CaptchaDataDomainModel, and any other payload
                // throws ClassCastException here.
                val data = model.data as CaptchaDataDomainModel
                captchaKey = data.key
                applyCaptcha(data)
            }
            else -> errorLiveData.value = true
        }
    }

    fun onRefreshCaptcha() {
        // Records the tap before reloading, so the event is sent even if the reload fails.
        trackEvent(AnalyticsEvent.TAP_ON_REFRESH_CAPTCHA, emptyMap<String, Any>())
        reloadData()
    }

    /**
     * The image arrives as Base64 text, which is decoded to bytes and then to a Bitmap. An empty
     * or blank image leaves the previous bitmap in place.
     */
    private fun applyCaptcha(model: CaptchaDataDomainModel) {
        captchaRequiredLiveData.value = model.enabled
        if (!model.enabled) errorLiveData.value = true
        if (model.image.isNotEmpty() && !model.image.isBlank()) {
            val imageAsBytes = Base64.decode(model.image, Base64.DEFAULT)
            captchaBitmapLiveData.value =
                BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
        }
    }

    /**
     * Records the chosen method. The captcha fields are sent empty, and the passport token from
     * the send response is carried instead.
     */
    private fun navigateToOtp(type: DefaultType, passportToken: String) {
        val phone = buildPhoneModel()
        selectedOtpMethod = type
        val param =
            ChooseOtpMethodParam(
                phone = phone,
                captchaKey = "",
                userCaptcha = "",
                passportToken = passportToken,
                default = selectedOtpMethod,
                otpOptions = otpOptions,
            )
        mutableOtpEvent.value = Event(OtpParam(param))
    }

    /**
     * Like onRetryClicked, this only emits an event, and the observing screen decides what to do
     * with it.
     */
    fun onResendClicked() {
        mutableRefreshEvent.value = Event(Unit)
    }
}
