/*
 * Confirms a mobile number change on the OTP screen. When auto-send fires, it submits the entered
 * code with the new phone to the confirm use case and maps the result onto observable fields from
 * OtpViewModel. sendingState marks the request as in flight, errorEvent carries errors shown at
 * the code field, backEvent carries errors that leave the screen, and chooseOtpResult signals
 * success.
 */
package app.otp.viewmodel

import analytics.AnalyticsEvent
import android.app.Application
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import app.common.strings.ResourceIdsPrimary
import app.domain.model.ErrorFieldType
import app.domain.model.Resource
import app.usecase.ConfirmUpdateMobileUseCase
import app.usecase.SendOtpUseCase
import app.nordavio.model.domain.otp.DefaultType
import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.otp.presentation.model.OtpParam
import kotlinx.coroutines.launch
import y8.OtpViewModel

internal class UpdateMobileOtpViewModel(
    private val context: Application,
    private val confirmUpdateMobileUseCase: ConfirmUpdateMobileUseCase,
    param: OtpParam,
    sendOtpUseCase:SendOtpUseCase
) : OtpViewModel(context, param,DefaultType.SMS, sendOtpUseCase) {

    private val phoneDomainModel: PhoneDomainModel = param.chooseOtpMethodParam.phone

    override fun onAutoSendEnabled() {
        viewModelScope.launch {
            try {
                sendingState.value = true
                // Clears any earlier field error before the new attempt.
                errorEvent.value = null
                val res = confirmUpdateMobileUseCase.invoke(phoneDomainModel, otpInput)
                when (res) {
                    is Resource.Success -> {
                        trackEvent(AnalyticsEvent.UPDATE_MOBILE_NO, emptyMap<String, Any>())
                        chooseOtpResult.value = Event(Unit)
                    }
                    is Resource.Failure.ServerError -> {
                        // Only errors tagged with the confirmation-code field stay on screen; for
                        // example, a wrong code shows at the input, while any other server error
                        // posts backEvent and also shows a long Toast with the same title.
                        val showInTheInputField =
                            res.error?.field == ErrorFieldType.CONFIRMATION_CODE.field
                        if (showInTheInputField) {
                            errorEvent.value = Event(res.error?.title ?: "")
                        } else {
                            backEvent.value = Event(res.error?.title ?: "")
                            Toast.makeText(
                                context, res.error?.title,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                    else -> {
                        // Any result that is neither success nor a server error falls back to the
                        // generic message and leaves the screen.
                        val errorMessage = context.resources.getString(ResourceIdsPrimary.SOMETHING_WENT_WRONG)
                        backEvent.value = Event(errorMessage)
                    }
                }
                sendingState.value = false

            } catch (e: Exception) {
                // On an exception, sendingState is reset but no error or back event is posted, so
                // the screen stays put without a message.
                e.printStackTrace()
                sendingState.value = false
            }
        }
    }


}
