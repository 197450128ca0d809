/*
 * Submits the entered OTP code to confirm a new phone number, reusing BaseOtpViewModel's SMS flow
 * with param.data.phone as the number. submit sets loading, clears errorEvent and calls
 * confirmUpdateMobileUseCase. Success logs an analytics event and fires switchEvent. A server
 * error on the confirmation code field goes to errorEvent, while other server errors go to
 * submitEvent and a toast. Any other result posts a generic message to submitEvent.
 */
package app.nordavio.account_settings.presentation.screen.confirmupdatemobile.viewmodel

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.viewModelScope

import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.otp.presentation.model.OtpParam
import app.nordavio.otp.presentation.screen.otp.viewmodel.BaseOtpViewModel

import b5.PassengerField

import app.domain.model.Resource as ApiResult
import app.nordavio.model.domain.otp.DefaultType as OtpMethod
import app.common.observable.Event

import kotlinx.coroutines.launch

import analytics.AnalyticsEvent

import sf.AppStrings

import app.usecase.ConfirmUpdateMobileUseCase

internal class ConfirmUpdateMobileViewModel(
  private val application: Application,
  private val confirmUpdateMobileUseCase: ConfirmUpdateMobileUseCase,
  param: OtpParam,
) : BaseOtpViewModel(application, param, OtpMethod.SMS) {

  /**
   * This is read once at construction, so every submit sends the same phone together with the
   * current otpCode.
   */
  private val phoneModel: PhoneDomainModel = param.data.phone

  override fun submit() {
    viewModelScope.launch {
      try {
        loading.value = true

        // Clearing first keeps an earlier code error out of errorEvent while the new attempt runs.
        errorEvent.value = null

        val confirmUpdateMobileResult: ApiResult<*> = confirmUpdateMobileUseCase(
          phone = phoneModel,
          otpCode = otpCode,
        )
        when (confirmUpdateMobileResult) {
          is ApiResult.Success -> {
            logEvent(AnalyticsEvent.UPDATE_MOBILE_NO, emptyMap())
            switchEvent.value = Event(Unit)
          }
          is ApiResult.Failure.ServerError -> {
            val errorField = confirmUpdateMobileResult.fieldError
            // With no fieldError this is false and the message falls back to an empty string, so
            // the empty message goes to submitEvent.
            val isConfirmationCodeError =
              errorField?.field == PassengerField.CONFIRMATION_CODE.value
            val errorMessage = errorField?.message ?: ""
            if (isConfirmationCodeError) {
              errorEvent.value = Event(errorMessage)
            } else {
              submitEvent.value = Event(errorMessage)

              Toast.makeText(application, errorField?.message, Toast.LENGTH_LONG).show()
            }
          }
          else -> {
            submitEvent.value = Event(application.resources.getString(AppStrings.SOMETHING_WENT_WRONG))
          }
        }
        // Loading is reset here and in the catch block rather than in a finally block.
        // Cancellation is also caught as an Exception and clears loading.
        loading.value = false
      } catch (e: Exception) {
        e.printStackTrace()
        loading.value = false
      }
    }
  }
}
