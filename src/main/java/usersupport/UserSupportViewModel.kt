/*
 * Backs a support form screen. The name, email and message setters store the text, recompute form
 * validity and notify data binding. setEmail also publishes a localized error while the address
 * fails the platform email pattern. submitRequest packs the three fields into a request model,
 * runs the submit use case in viewModelScope, and reports progress through loading and the outcome
 * through submitted. The contact handlers log analytics and then navigate to a chat or an email
 * action.
 */
package usersupport

import analytics.AnalyticsEvent
import analytics.TrackingProperty
import android.util.Patterns
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.nordavio.android.BR
import app.tooltip.startWhatsAppChat
import app.common.observable.ResourceAccessor
import app.usecase.GetSettingsUseCase as GetContactOptionsUseCase
import app.usecase.SaveSettingsUseCase as SubmitUserSupportRequestUseCase
import analytics2.AnalyticsEvent as ContactEvent
import analytics2.AnalyticsParam
import kotlinx.coroutines.launch
import app.domain.model.Resource
import app.domain.model.UserSupportRequestDomainModel
import app.navigation.SendEmailAction
import app.navigation.SupportAction
import res.R

class UserSupportViewModel(
    private val submitUserSupportRequestUseCase: SubmitUserSupportRequestUseCase,
    val type: SupportAction,
    getContactOptionsUseCase: GetContactOptionsUseCase,
    private val resourceAccessor: ResourceAccessor
) : BaseViewModel() {
    /**
     * True only while all three fields are non-empty and the email matches the pattern; each
     * setter recomputes it, and reading it does not.
     */
    val formValid = MutableLiveData(false)
    val submitted = MutableLiveData(false)
    val resultEvent = MutableLiveData<Any>()
    val contactEnabled = MutableLiveData(false)
    val errorMessage = MutableLiveData<String?>(null)
    /**
     * The use case is invoked once, at construction, and no method here refreshes the value.
     */
    val contactOptions =
        MutableLiveData(getContactOptionsUseCase.invoke())
    val sendEnabled = MutableLiveData(false)
    val loading = MutableLiveData(false)
    private var name = ""
    private var email = ""
    private var message = ""

    /**
     * Evaluated on every read against the current email, so an empty string fails it.
     */
    private val isEmailValid: Boolean
        get() = Patterns.EMAIL_ADDRESS.matcher(
            email
        )
            .matches()

    private fun updateFormValidity() {
        formValid.value =
            name.isNotEmpty() && email.isNotEmpty() && message.isNotEmpty() && isEmailValid
    }

    fun getName(): String {
        return name
    }

    fun getEmail(): String {
        return email
    }

    fun getMessage(): String {
        return message
    }

    fun onContactClicked() {
        trackEvent(
            AnalyticsEvent.WHATSAPP_SUPPORT, mapOf(
                Pair(
                    TrackingProperty.SOURCE_TYPE, "Profile"
                )
            )
        )
        // The same click is logged a second time through the bundle-based tracker before
        // navigation.
        trackBundleEvent(
            ContactEvent.CONTACT.eventName, bundleOf(
                Pair(
                    AnalyticsParam.PAGE.paramName, "profile"
                )
            )
        )
        navigate(startWhatsAppChat("Profile"))
    }

    fun onContactSupportEmail() {
        trackEvent(
            AnalyticsEvent.PROFILE_SUPPORT_EMAIL,
            emptyMap<String, Any>()
        )
        navigate(
            SendEmailAction
        )
    }

    fun setEmail(value: String) {
        this.email = value
        if (!isEmailValid) {
            errorMessage.value =
                resourceAccessor.getString(R.string.invalid_email)
        } else {
            errorMessage.value = null
        }
        // Validity is updated before the binding notification for the changed field.
        updateFormValidity()
        notifyChange(BR.email)
    }

    fun setName(value: String) {
        this.name = value
        updateFormValidity()
        notifyChange(BR.name)
    }

    fun setMessage(value: String) {
        this.message = value
        updateFormValidity()
        notifyChange(BR.message)
    }

    fun submitRequest() {
        // The three fields are read when the coroutine runs, not when the button is pressed.
        viewModelScope.launch {
            try {
                loading.value = true
                val request = UserSupportRequestDomainModel(name, email, message)
                val resource =
                    submitUserSupportRequestUseCase.invoke(request)
                // A non-success resource leaves submitted false and only clears loading; nothing
                // is written to errorMessage.
                if (resource is Resource.Success<*>) {
                    submitted.value = true
                    trackEvent(
                        AnalyticsEvent.PROFILE_SUPPORT_FORM_SUBMITION,
                        emptyMap<String, Any>()
                    )
                }
                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                loading.value = false
            }
        }
    }

}
