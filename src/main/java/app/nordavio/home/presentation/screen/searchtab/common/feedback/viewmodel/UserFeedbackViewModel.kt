/*
 * Backs a feedback form, where the bound message and sending flag decide submitEnabled, and
 * sendFeedback posts the message through the use case and reports the outcome. Each setter
 * notifies data binding and then recomputes submitEnabled, so submit stays disabled while a
 * request is in flight or the text is blank. Success is published on sentEvent, failures are shown
 * as short toasts, and requestClose emits on closeEvent so the screen can dismiss itself.
 */
package app.nordavio.home.presentation.screen.searchtab.common.feedback.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.model.Resource as ApiResult
import app.domain.model.UserSupportRequestDomainModel as FeedbackRequest
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.android.BR
import app.common.observable.Event
import kotlinx.coroutines.launch
import resources.R
import app.usecase.SaveSettingsUseCase as SupportRequestUseCase
/**
 * The Application is kept for building toasts and reading string resources, since no Activity is
 * available here.
 */
class UserFeedbackViewModel(private val userSupportRequestUseCase: SupportRequestUseCase,
                            private val context: Application)
    : LegacyBaseViewModel(context) {

    //This will prevent pressing multiple times on submit button while server is processing previous request
    var sending: Boolean = false
        set(value) {
            // The field is written before updateSubmitEnabled runs, because that method reads the
            // new value back through the getter.
            field = value
            notifyPropertyChanged(BR.sending)
            updateSubmitEnabled()
        }

    private val mutableCloseEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> get() = mutableCloseEvent

    private val mutableSentEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val sentEvent = mutableSentEvent as LiveData<Event<Unit>>

    var message: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.message)
            updateSubmitEnabled()
        }

    val submitEnabled = MutableLiveData(false)

    private fun updateSubmitEnabled() {
        // For example, a message of "   " gives false because isBlank is true, and a message of
        // "hi" with sending true also gives false. Only non-blank text with no request in flight
        // enables submit.
        submitEnabled.value = !sending && !message.isBlank()
    }

    fun requestClose() {
        mutableCloseEvent.value = Event(Unit)
    }

    fun sendFeedback() {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so the flag and the disabled button
                // take effect before the use case suspends.
                sending = true
                val serverResult = userSupportRequestUseCase(
                    FeedbackRequest("home", "home@support.example", message)
                )
                when (serverResult) {
                    is ApiResult.Success -> {
                        mutableSentEvent.value = Event(Unit)
                    }
                    is ApiResult.Failure.ServerError -> {
                        // ServerError shows the title taken from the server's error body; every
                        // other non-success result falls through to the generic message below.
                        Toast.makeText(
                            context,
                            serverResult.error?.title,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else -> {
                        Toast.makeText(
                            context,
                            context.resources.getString(R.string.got_error_please_try_again),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(
                    context,
                    context.resources.getString(R.string.got_error_please_try_again),
                    Toast.LENGTH_SHORT
                ).show()
            } finally {
                // Runs on success, on failure and after a caught exception, so submit is
                // re-enabled whenever the message is still non-blank.
                sending = false
            }
        }
    }
}
