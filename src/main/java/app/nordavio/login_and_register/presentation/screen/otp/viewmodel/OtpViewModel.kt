/*
 * Confirms the OTP code entered by the user and turns the result into screen events and analytics.
 * The phone number from the screen parameters is converted once, and confirmOtp then sends it with
 * the current otpCode to the confirm use case inside viewModelScope. On success, trackAuthEvent
 * reports the login or registration before switchEvent fires. On a server error, the message is
 * routed to errorEvent or submitEvent depending on the failing field, and all failures log a
 * confirm-error event. restartTimer runs the base restart first and then logs a landing event that
 * carries the trial count and country code.
 */
package app.nordavio.login_and_register.presentation.screen.otp.viewmodel

import analytics.AnalyticsTracker
import analyticsevent.AnalyticsEvent
import android.app.Application
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.otp.presentation.model.OtpParam
import app.nordavio.otp.presentation.screen.otp.viewmodel.BaseOtpViewModel
import authevent.AuthEvent
import authevent.AuthEventKey
import authflow.AuthFlow
import authflow.EventParamKey
import completion.CompletionEvent
import completion.CompletionKey
import app.common.observable.Event
import eventparams.EventParams
import kotlinx.coroutines.launch
import app.domain.model.Resource as ApiResult
import app.nordavio.model.domain.otp.DefaultType as OtpMethod
import passenger.PassengerField
import resources.AppStrings
import usecase.ConfirmOtpUseCase
import java.util.Locale

class OtpViewModel(
    private val context: Application,
    private val confirmOtpUseCase: ConfirmOtpUseCase,
    private val param: OtpParam,
    private val loginSource: String,
    private val trialCount: Int,
    otpMethodsName: OtpMethod
) : BaseOtpViewModel(context, param, otpMethodsName) {

    /**
     * Computed once at construction, so every confirmOtp call and every restartTimer event uses
     * the same converted phone.
     */
    private val phoneDomainModel: PhoneDomainModel = param.phoneInfo.toPhoneDomainModel()

    private fun trackAuthEvent(type: String) {
        trackEvent(
            name = AuthEvent.AUTH_SUCCESS,
            data = mapOf(
                AuthEventKey.SOURCE to if (otpMethod == OtpMethod.SMS) "OTP" else "WhatsApp OTP",
                AuthEventKey.TYPE to type.replaceFirstChar {
                    // Only the first character is title-cased for the event value, so "login"
                    // becomes "Login" while "LOGIN" is sent unchanged.
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                },
                AuthEventKey.PLACEMENT to loginSource,
                AuthEventKey.WITH_CAPTCHA to !param.phoneInfo.captchaToken.isBlank()
            )
        )

        val eventParams = EventParams().apply {
            put(EventParamKey.CHANNEL.value, "app")
        }
        // Matching is case-sensitive after capitalising the first character, so "register" takes
        // the Register branch but "REGISTER" or any other type matches neither branch, and only
        // the AUTH_SUCCESS event above is sent.
        when (type.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }) {
            "Login" -> {
                AnalyticsTracker(AnalyticsEvent.LOGIN.value).send(context)
                trackAuthFlow(AuthFlow.LOGIN, eventParams)
            }
            "Register" -> {
                AnalyticsTracker(AnalyticsEvent.COMPLETE_REGISTRATION.value).send(context)
                trackAuthFlow(AuthFlow.REGISTER, eventParams)
                // Registration also records a completion event with method "otp", which login does
                // not.
                trackCompletion(
                    name = CompletionEvent.COMPLETED_REGISTRATION.value,
                    params = bundleOf(CompletionKey.METHOD.value to "otp")
                )
            }
        }
    }

    private fun reportConfirmOtpError() {
        trackEvent(
            name = AuthEvent.CONFIRM_OTP_ERROR,
            data = emptyMap()
        )
    }

    override fun confirmOtp() {
        viewModelScope.launch {
            try {
                loading.value = true
                // Clears any earlier code error so a stale message is not shown while the new
                // attempt runs.
                errorEvent.value = null

                when (val result = confirmOtpUseCase(phoneDomainModel, otpCode)) {
                    is ApiResult.Success -> {
                        trackAuthEvent(result.data.type)
                        // Fired after tracking, so if tracking throws, the catch block runs
                        // instead and no switch happens.
                        switchEvent.value = Event(Unit)
                    }

                    is ApiResult.Failure.ServerError -> {
                        // A server error on the confirmation-code field goes to errorEvent and any
                        // other field goes to submitEvent. A null error or message yields an empty
                        // string.
                        if (
                            result.error?.field ==
                            PassengerField.CONFIRMATION_CODE.value
                        ) errorEvent.value =
                            Event(result.error?.message.orEmpty())
                        else submitEvent.value = Event(result.error?.message.orEmpty())
                        reportConfirmOtpError()
                    }

                    else -> {
                        // Every non-server failure shows the generic "something went wrong" text
                        // instead of a server message.
                        submitEvent.value =
                            Event(context.resources.getString(AppStrings.SOMETHING_WENT_WRONG))
                        reportConfirmOtpError()
                    }
                }
                loading.value = false

            } catch (e: Exception) {
                // On an exception no user-facing event is set; only loading is reset and the error
                // is logged.
                e.printStackTrace()
                loading.value = false
                reportConfirmOtpError()
            }
        }
    }

    override fun restartTimer() {
        super.restartTimer()

        // A WHATSAPP method is logged as "RE_WhatsApp" and every other method as "RE_SMS".
        trackEvent(
            name = AuthEvent.LAND_ON_OTP,
            data = mapOf(
                AuthEventKey.SOURCE to if (otpMethod == OtpMethod.WHATSAPP) "RE_WhatsApp" else "RE_SMS",
                AuthEventKey.PLACEMENT to loginSource,
                AuthEventKey.NUMBER_OF_TRIAL to trialCount,
                AuthEventKey.COUNTRY_CODE to phoneDomainModel.countryCode,
                AuthEventKey.WITH_CAPTCHA to !param.phoneInfo.captchaToken.isBlank()
            )
        )
    }

}
