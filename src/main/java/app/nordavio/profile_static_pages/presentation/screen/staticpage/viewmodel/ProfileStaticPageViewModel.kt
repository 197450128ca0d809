/*
 * Drives a profile static page screen: on creation it loads FAQ items in a coroutine and publishes
 * them, a loading flag and an error state with a retry action as LiveData. The same view model
 * backs a support contact form, where setEmail, setSubject and setMessage store input, recompute
 * submitEnabled and notify bound views, and submitRequest sends the three values as one
 * SupportRequest. Contact options are read once when the view model is built. The WhatsApp and
 * email actions only record analytics and emit navigation.
 */
package app.nordavio.profile_static_pages.presentation.screen.staticpage.viewmodel

import android.app.Application
import android.util.Patterns
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.widget.ErrorView
import app.domain.model.Resource as ApiResult
import d5.SupportRequest
import app.usecase.GetSettingsUseCase as GetContactOptionsUseCase
import app.usecase.SaveSettingsUseCase as SubmitUserSupportRequestUseCase
import kotlinx.coroutines.launch
import l5.SupportEvent
import l5.SupportParam
import app.navigation.SendEmailAction
import lc.StaticPageType
import mf.GetFaqUseCase
import n5.Screen
import n5.ScreenParam
import r2.FieldChange
import sf.AppStrings
import app.tooltip.startWhatsAppChat

class ProfileStaticPageViewModel(
    context: Application,
    private val getFaqUseCase: GetFaqUseCase,
    private val submitUserSupportRequestUseCase: SubmitUserSupportRequestUseCase,
    val type: StaticPageType,
    getContactOptionsUseCase: GetContactOptionsUseCase,
) : LegacyBaseViewModel(context) {
    private val application = context
    val loading = MutableLiveData(false)
    val faqItems = MutableLiveData<List<Any>>(emptyList())
    val contactItems = MutableLiveData<List<Any>>(emptyList())
    val submitState = MutableLiveData(false)
    val submitEnabled = MutableLiveData(false)
    val submitLoadingState = MutableLiveData(false)
    val errorState = MutableLiveData<ErrorView.State?>()
    val submitLoading = MutableLiveData(false)
    val emailError = MutableLiveData<String?>(null)

    /**
     * Read synchronously once at construction and never refreshed afterwards.
     */
    val contactOptions = MutableLiveData(getContactOptionsUseCase.execute().options)




    init {
        loadStaticPage()
    }

    private fun loadStaticPage() {
        viewModelScope.launch {
            try {
                loading.value = true
                // Cleared at the start of every attempt; the failure paths below set it to true
                // again.
                submitLoading.value = false
                // Only FAQ has a loader; any other type throws here, and the catch below turns
                // that into the error state.
                val result = when (type) {
                    StaticPageType.FAQ -> getFaqUseCase.execute()
                    else
                        -> throw IllegalArgumentException("Unknown static pages type")
                }


                loading.value = false
                when (result) {
                    is ApiResult.Success -> {
                        val list = result.data.items
                        if (type == StaticPageType.FAQ) {
                            faqItems.value = list
                        } else {
                            contactItems.value = list
                        }

                    }
                    is ApiResult.Failure -> {
                        loading.value = false
                        submitLoading.value = true
                        // The retry callback re-runs the whole load, so loading turns true again
                        // and the same type check applies.
                        errorState.value = ErrorView.State(result) { loadStaticPage() }
                    }
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
                loading.value = false
                submitLoading.value = true
                // Exceptions share the failure path, wrapped as ApiResult.Failure.UnknownError so the
                // error view gets the same retry.
                errorState.value = ErrorView.State(ApiResult.Failure.UnknownError(throwable)) { loadStaticPage() }
            }
        }
    }




    // Inputs
    var subject: String = ""
        private set
    var email: String = ""
        private set
    var message: String = ""
        private set

    private fun isEmailValid(): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    private fun updateSubmitEnabled() {
        // All three fields must be non-empty and the email valid; subject "Hi", message "x" and
        // email "a@b" still give false.
        submitEnabled.value =
            subject.isNotEmpty() && email.isNotEmpty() && message.isNotEmpty() && isEmailValid()
    }

    fun onContactSupport() {
        trackEvent(SupportEvent.WHATSAPP_SUPPORT, mapOf(SupportParam.SOURCE_TYPE to "Profile"))
        logEvent(Screen.CONTACT.key, bundleOf(ScreenParam.PAGE.key to "profile"))
        navigate(startWhatsAppChat("Profile"))
    }

    fun onContactSupportClicked() {
        trackEvent(SupportEvent.PROFILE_SUPPORT_EMAIL, emptyMap())
        navigate(SendEmailAction)
    }

    fun setEmail(value: String) {
        email = value
        if (!isEmailValid()) {
            // An empty value also fails the pattern, so clearing the field shows this message.
            emailError.value = application.resources.getString(AppStrings.invalidEmail)
        } else {
            emailError.value = null
        }
        updateSubmitEnabled()
        // Runs after submitEnabled is updated, so bound views see the new error and button state
        // together.
        notifyChange(FieldChange.EMAIL)
    }

    fun setSubject(value: String) {
        subject = value
        updateSubmitEnabled()
        notifyChange(FieldChange.SUBJECT)
    }

    fun setMessage(value: String) {
        message = value
        updateSubmitEnabled()
        notifyChange(FieldChange.MESSAGE)
    }

    fun submitRequest() {
        viewModelScope.launch {

            try {

                // Marks the request as in flight; it is reset to false after any result or
                // exception.
                submitState.value = true

                // Builds the request from the field values held when the coroutine runs.
                val result = submitUserSupportRequestUseCase(
                    SupportRequest(
                        subject = subject,
                        email = email,
                        message = message
                    ))


                when (result) {
                    is ApiResult.Success -> {
                        // Set only on success and never reset in this class, so it stays true
                        // after the first successful submission.
                        submitLoadingState.value = true
                        trackEvent(SupportEvent.PROFILE_SUPPORT_FORM_SUBMITION, emptyMap())

                    }
                    is ApiResult.Failure -> {
                    }
                }

                submitState.value = false
            } catch (e: Exception) {
                // Exceptions are only logged and end the in-flight state; no error state is
                // published.
                e.printStackTrace()
                submitState.value = false
            }


        }
    }


}
