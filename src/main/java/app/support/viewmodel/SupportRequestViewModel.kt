/*
 * Backs a support-request form. Setting messageText or isSubmitting calls notifyPropertyChanged
 * and recomputes submitEnabled. submit() sends the text through the use case in viewModelScope and
 * reports the result through the message event or a toast. The submitting flag is raised for the
 * whole request and lowered in finally, so submitEnabled stays false while a send is in flight and
 * after a thrown error is handled.
 */
package app.support.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import kotlinx.coroutines.launch
import app.domain.model.Resource
import app.domain.model.UserSupportRequestDomainModel
import app.common.observable.Event
import app.resources.ProfileEvent
import app.common.strings.ResourceIdsPrimary
import app.usecase.SaveSettingsUseCase

class SupportRequestViewModel(
    private val userSupportRequestUseCase: SaveSettingsUseCase,
    private val context: Application
) : LegacyBaseViewModel(context) {

    private val mutableEvent = MutableLiveData<Event<Unit>>()
    private val event: LiveData<Event<Unit>> = mutableEvent

    private val mutableMessage = MutableLiveData<Event<Unit>>()
    private val message: LiveData<Event<Unit>> = mutableMessage

    var messageText = ""
        set(value) {
            field = value
            notifyPropertyChanged(ProfileEvent.messageText)
            updateSubmitEnabled()
        }

    private val mutableSubmitEnabled = MutableLiveData(false)
    val submitEnabled: MutableLiveData<Boolean>
        get() = mutableSubmitEnabled

    var isSubmitting = false
        set(value) {
            field = value
            notifyPropertyChanged(ProfileEvent.isSubmitting)
            updateSubmitEnabled()
        }

    private fun updateSubmitEnabled() {
        // Enabled only for a non-blank message while idle; "  " stays false, and so does "Hi"
        // while submitting.
        mutableSubmitEnabled.setValue(!isSubmitting && messageText.isNotBlank())
    }

    fun navigateHome() {
        mutableEvent.setValue(Event(Unit))
    }

    fun submit() {
        viewModelScope.launch {
            try {
                isSubmitting = true
                // The first two fields are fixed strings; only messageText comes from the user.
                val response = userSupportRequestUseCase(UserSupportRequestDomainModel("home", "home@mail.example", messageText))
                // Success fires the one-shot message event; a server error toasts the server's
                // title, which may be null; any other result shows the generic failure text.
                when (response) {
                    is Resource.Success -> mutableMessage.setValue(Event(Unit))
                    is Resource.Failure.ServerError -> Toast.makeText(context, response.error?.title, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(context, context.resources.getString(ResourceIdsPrimary.profile_support_send_failure_message), Toast.LENGTH_SHORT).show()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                Toast.makeText(context, context.resources.getString(ResourceIdsPrimary.profile_support_send_failure_message), Toast.LENGTH_SHORT).show()
            } finally {
                isSubmitting = false
            }
        }
    }
}
