/*
 * Lets the user pick WhatsApp or SMS for receiving an OTP and then requests the code through
 * SendOtpUseCase. The current choice lives in selectedMethod, which starts from the incoming param
 * and drives both the option list and the request. Every outcome of requestOtp, whether success,
 * server error, other failure or exception, is published once on resultEvent, after which the
 * CHOOSE_OTP destination is dismissed. Landing on the screen is logged as an analytics event at
 * creation.
 */
package app.nordavio.otp.presentation.screen.otp.viewmodel

import analytics.AnalyticsEvent
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.otp.presentation.model.ChooseOtpMethodParam
import app.nordavio.otp.presentation.model.ChooseOtpMethodResultParam
import app.common.observable.Event
import formatting.formatPhone
import kotlinx.coroutines.launch
import app.nordavio.model.domain.otp.DefaultType as OtpMethod
import app.navigation.Destination
import option.OtpMethodOption
import request.SendOtpRequest
import resources.AppStrings
import resources.ConfirmationTextRes
import app.domain.model.Resource as ApiResult
import app.usecase.SendOtpUseCase

class OtpMethodViewModel(
    private val param: ChooseOtpMethodParam,
    private val sendOtpUseCase: SendOtpUseCase,
    private val context: Application,
) : LegacyBaseViewModel(context) {

    val loading = MutableLiveData(false)

    private val methodOptions = MutableLiveData<Event<List<OtpMethodOption>>>()
    val methodOptionsLiveData: LiveData<Event<List<OtpMethodOption>>> = methodOptions

    private val resultEvent = MutableLiveData<Event<ChooseOtpMethodResultParam>>()
    val resultLiveData: LiveData<Event<ChooseOtpMethodResultParam>> = resultEvent

    /**
     * Read by buildMethodOptions, emitError and requestOtp, so a selection changes what is shown
     * and what is sent.
     */
    private var selectedMethod = param.method
    val displayPhone: String = formatPhone(param.phone.number)

    init {
        buildMethodOptions()
        logEvent(
            AnalyticsEvent.LAND_ON_OTP_OPTIONS,
            emptyMap()
        )
    }


    /**
     * Rebuilds the whole list so exactly one option is marked selected; a new Event is emitted
     * even if the same method is picked again.
     */
    fun selectMethod(otpMethod: OtpMethodOption) {
        selectedMethod = otpMethod.method
        buildMethodOptions()
    }

    /**
     * Example: with selectedMethod SMS, the list is WhatsApp with selected false, then SMS with
     * selected true; the order is always WhatsApp first.
     */
    private fun buildMethodOptions() {

        val whatsapp = OtpMethodOption(
            OtpMethod.WHATSAPP,
            context.resources.getString(AppStrings.WHATS_APP),
            context.resources.getString(AppStrings.WHATSAPP_OPTION_DESC),
            ConfirmationTextRes.WHATSAPP_ICON
        )
        whatsapp.selected = selectedMethod == OtpMethod.WHATSAPP

        val sms = OtpMethodOption(
            OtpMethod.SMS,
            context.resources.getString(AppStrings.SMS),
            context.resources.getString(AppStrings.SMS_OPTION_DESC),
            ConfirmationTextRes.SMS_ICON
        )
        sms.selected = selectedMethod == OtpMethod.SMS

        methodOptions.value = Event(listOf(whatsapp, sms))
    }

    /**
     * A null message is replaced by the generic error string; the failure result carries success
     * false and an empty last field.
     */
    private fun emitError(message: String?) {
        emitResult(
            ChooseOtpMethodResultParam(
                selectedMethod,
                false,
                message ?: context.resources.getString(AppStrings.SOMETHING_WENT_WRONG),
                ""
            )
        )
    }

    /**
     * The result is set before close() so observers receive it, and this dismisses the destination
     * on success and failure alike.
     */
    private fun emitResult(result: ChooseOtpMethodResultParam) {
        resultEvent.value = Event(result)
        close()
    }

    fun requestOtp() {
        onLoginClickedFirebase()
        viewModelScope.launch {
            try {
                loading.value = true
                // Name and family are only sent when no code is given
                val sendOtpRequest = SendOtpRequest(
                    param.phone,
                    selectedMethod.apiValue,
                    if (param.code.isEmpty()) param.name else "",
                    if (param.code.isEmpty()) param.family else "",
                    param.code
                )
                // Success, ServerError and every other result type each lead to exactly one
                // emitted result.
                val sendOtpResoultBody = sendOtpUseCase(sendOtpRequest)
                when (sendOtpResoultBody) {
                    is ApiResult.Success -> {
                        // data is cast to String for the last field; a non-String value throws and
                        // ends in the catch block's generic error.
                        emitResult(
                            ChooseOtpMethodResultParam(
                                selectedMethod, true, null,
                                sendOtpResoultBody.data as String
                            )
                        )
                    }

                    is ApiResult.Failure.ServerError -> {
                        // A missing or blank server message becomes null so emitError substitutes
                        // the generic string.
                        val errorMessage = sendOtpResoultBody.error?.message
                        emitError(if (errorMessage.isNullOrBlank()) null else errorMessage)

                    }

                    else -> emitError(null)
                }
                // Loading is reset on the normal path here and on the exception path in the catch
                // block.
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                loading.value = false
                emitError(null)
            }
        }
    }

    /**
     * Also called by emitResult after every request outcome.
     */
    fun close() {
        dismiss(Destination.CHOOSE_OTP)
    }
}
