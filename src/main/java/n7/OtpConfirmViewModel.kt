/*
 * Confirms an entered OTP by logging in with the phone number through the gateway, then reports
 * the outcome through state and events inherited from OtpViewModel and sends analytics.
 * onAutoSendEnabled is the entry point. It marks sending, clears the old error, calls
 * loginWithPhone with otpInput and branches on the Resource result. On success it tracks auth and
 * emits chooseOtpResult; failures go to errorEvent or backEvent. onOtpSent adds a landing event
 * after the base handling, and sendingState is reset in both the normal and the exception path.
 */
package n7

import app.domain.model.ErrorFieldType as ErrorField
import app.domain.model.Resource
import app.common.observable.Event
import app.usecase.SendOtpUseCase
import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.otp.presentation.model.OtpParam
import analytics.AnalyticsEvent
import analytics.TrackingProperty
import io.branch.referral.util.BRANCH_STANDARD_EVENT as BranchEvent
import analytics2.AnalyticsEvent as FirebaseAnalyticsEvent
import analytics2.AnalyticsParam as FirebaseAnalyticsParam
import analytics3.AnalyticsLogger
import phonelogin.PhoneLoginGateway
import java.util.Locale
import kotlinx.coroutines.launch
import app.common.strings.ResourceIdsPrimary
import io.branch.referral.util.BranchEvent as BranchTrackedEvent
import app.nordavio.model.domain.otp.DefaultType as OtpOptionType
import y8.OtpViewModel

internal class OtpConfirmViewModel(
    private val context: Application,
    private val confirmOtpUseCase: PhoneLoginGateway,
    private val param: OtpParam,
    private val loginSource: String,
    private val trialNumber: Int,
    private val otpOptionType: OtpOptionType,
    sendOtpUseCase: SendOtpUseCase,
) : OtpViewModel(context, param, otpOptionType, sendOtpUseCase) {

    /**
     * Phone taken once from the launch parameter; it is used for the login request and for the
     * country code in tracking.
     */
    private val phoneModel: PhoneDomainModel = param.chooseOtpMethodParam.phone

    /**
     * Any option type other than SMS is reported as "Whatsapp".
     */
    private fun getSendMethodName(): String = if (this.selectedOption.type == OtpOptionType.SMS) "SMS" else "Whatsapp"

    /** Track logging in or registering a user */
    private fun trackLoginOrRegister(
        loginOrRegister: String,
        optionsTypeInLogin: String,
    ) {
        // Capitalizes only the first character using the default locale, e.g. "register" becomes
        // "Register"; this becomes the TYPE property of AUTH_SUCCESS.
        val name = loginOrRegister.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

        trackEvent(
            AnalyticsEvent.AUTH_SUCCESS,
            mapOf(
                TrackingProperty.SOURCE to optionsTypeInLogin,
                TrackingProperty.TYPE to name,
                TrackingProperty.PLACEMENT to loginSource,
                TrackingProperty.WITH_CAPTCHA to param.chooseOtpMethodParam.captchaKey.isNotBlank(),
            ),
        )

        // Same capitalization with Locale.ROOT, so the comparisons below do not depend on the
        // device locale, e.g. "login" gives "Login". Any other value sends only the AUTH_SUCCESS
        // event above, with no Branch or sign-up events.
        val eventNameInLogin = loginOrRegister.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

        if (eventNameInLogin == "Login") {
            BranchTrackedEvent(BranchEvent.LOGIN).logEvent(context)
            AnalyticsLogger.logLogin(getSendMethodName())
        } else if (eventNameInLogin == "Register") {
            BranchTrackedEvent(BranchEvent.COMPLETE_REGISTRATION).logEvent(context)
            // Only registration gets this extra event, with method "otp".
            logEvent(
                FirebaseAnalyticsEvent.COMPLETED_REGISTRATION.eventName,
                bundleOf(FirebaseAnalyticsParam.METHOD.paramName to "otp"),
            )
            AnalyticsLogger.logSignUp(getSendMethodName())
        }
    }

    private fun trackConfirmOtpError() {
        trackEvent(AnalyticsEvent.CONFIRM_OTP_ERROR, emptyMap<String, Any>())
    }

    override fun onAutoSendEnabled() {
        viewModelScope.launch {
            try {
                sendingState.setValue(true)
                // Clears any earlier code error before the new attempt.
                errorEvent.setValue(null)
                val result = confirmOtpUseCase.loginWithPhone(phoneModel, otpInput)
                if (result is Resource.Success) {
                    trackLoginOrRegister(
                        loginOrRegister = result.data.loginOrRegister,
                        optionsTypeInLogin =
                            param.chooseOtpMethodParam.otpOptions.otps.find {
                                it.type == selectedOption.type
                            }?.rawType.orEmpty(),
                    )
                    // Success is signalled as a one-shot Event.
                    chooseOtpResult.setValue(Event(Unit))
                } else if (result is Resource.Failure.ServerError) {
                    // Only errors on the confirmation-code field stay on screen via errorEvent;
                    // other server errors go to backEvent. A missing title gives an empty message.
                    if (result.error?.field == ErrorField.CONFIRMATION_CODE.field) {
                        errorEvent.setValue(Event(result.error?.title.orEmpty()))
                    } else {
                        backEvent.setValue(Event(result.error?.title.orEmpty()))
                    }
                    trackConfirmOtpError()
                } else {
                    // Failures that are not server errors show the generic string resource.
                    backEvent.setValue(Event(context.resources.getString(ResourceIdsPrimary.SOMETHING_WENT_WRONG)))

                    trackConfirmOtpError()
                }
                sendingState.setValue(false)
            } catch (e: Exception) {
                e.printStackTrace()
                sendingState.setValue(false)
                trackConfirmOtpError()
            }
        }
    }

    override fun onOtpSent(eventType: String) {
        // Base handling runs first, then the landing event is tracked.
        super.onOtpSent(eventType)

        trackEvent(
            AnalyticsEvent.LAND_ON_OTP,
            mapOf(
                TrackingProperty.SOURCE to "RE_$eventType",
                TrackingProperty.PLACEMENT to loginSource,
                TrackingProperty.NUMBER_OF_TRIAL to trialNumber,
                TrackingProperty.COUNTRY_CODE to phoneModel.countryCode,
                TrackingProperty.WITH_CAPTCHA to param.chooseOtpMethodParam.captchaKey.isNotBlank(),
            ),
        )
    }
}
