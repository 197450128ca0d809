/*
 * Drives the account settings screen. On each resume it loads the saved user and publishes the
 * phone number, or a placeholder, through message. Deleting the account runs the delete use case
 * while loading is true. On success it clears the session, signs out of Facebook and calls
 * notifyFinish; otherwise it shows a toast. The trigger methods only emit one-off events for the
 * view to observe.
 */
package app.account.viewmodel

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usecase.DeleteAccountUseCase
import com.facebook.login.LoginManager
import app.common.observable.Event
import app.common.strings.ResourceIdsPrimary
import app.domain.model.Resource
import app.domain.model.UserInformationDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.treatments.FeatureOverrides
import app.treatments.Mode
import app.usecase.ClearSessionUseCase
import app.usecase.GetAccountDataUseCase
import kotlinx.coroutines.launch

class AccountSettingsViewModel(
    private val context: Application,
    private val getSavedUserUseCase: GetAccountDataUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
    private val logoutUseCase: ClearSessionUseCase,
    private val facebookLoginClient: LoginManager
) : LegacyBaseViewModel(context) {

    /**
     * Each trigger is private and mutable and exposed read-only below, so only this view model's
     * trigger methods can emit a new Event(Unit).
     */
    private val deleteTrigger = MutableLiveData<Event<Unit>>()
    val deleteTriggerLive: LiveData<Event<Unit>> = deleteTrigger

    private val logoutTrigger = MutableLiveData<Event<Unit>>()
    val logoutTriggerLive: LiveData<Event<Unit>> = logoutTrigger

    private val facebookLoginTrigger = MutableLiveData<Event<Unit>>()
    val facebookLoginTriggerLive: LiveData<Event<Unit>> = facebookLoginTrigger

    val message = MutableLiveData<String>()
    private var currentUser: UserInformationDomainModel? = null
    val loading = MutableLiveData(false)

    /**
     * Read once at construction; account options show for every panel mode except HiddenPanel.
     */
    val shouldShowAccountOptions = FeatureOverrides.PanelVisibility != Mode.PanelVisibility.HiddenPanel



    private fun loadSavedUser() {
        viewModelScope.launch {
            // Runs on viewModelScope, so the load is cancelled when the view model is cleared and
            // its result is applied on the main thread.
            updateCurrentUser(getSavedUserUseCase.invoke())
        }
    }


    /**
     * Only a successful deletion clears the session, signs out of Facebook and closes the screen;
     * any other result leaves the user signed in.
     */
    private fun handleDeleteAccountResult(result: Resource<*>) {
        if (result is Resource.Success) {
            // The steps run in order in one coroutine: the session is cleared before the Facebook
            // sign-out, and notifyFinish comes last.
            viewModelScope.launch {
                logoutUseCase.invoke()
                facebookLoginClient.logOut()
                notifyFinish()
            }
        } else {
            Toast.makeText(context, ResourceIdsPrimary.SOMETHING_WENT_WRONG, Toast.LENGTH_LONG).show()
        }
    }



    // Shows the saved phone number, or a placeholder text when the user has none
    private fun updateCurrentUser(userInformation: UserInformationDomainModel?) {
        // currentUser is replaced even with null, but message is only set for a non-null user, so
        // a null load keeps the previous text.
        this.currentUser = userInformation

        if (userInformation != null) {
            message.value = when {
                userInformation.hasPhoneNumber -> {
                    userInformation.phoneNumber.fullNumber
                }
                else -> {
                    context.resources.getString(ResourceIdsPrimary.empty_phone_number)
                }
            }
        }
    }

    fun onRefresh() {
        notifyFinish()
    }

    override fun onResume() {
        super.onResume()
        loadSavedUser()
    }

    fun deleteAccount() {
        val self = this
        viewModelScope.launch {
            try {
                // The finally block resets loading on success, failure and thrown exceptions. It
                // runs once handleDeleteAccountResult returns, before that method's logout
                // coroutine finishes.
                self.loading.value = true
                val result = deleteAccountUseCase.invoke()

                self.handleDeleteAccountResult(result)
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(context, ResourceIdsPrimary.SOMETHING_WENT_WRONG, Toast.LENGTH_LONG).show()
            } finally {
                self.loading.value = false
            }
        }
    }

    fun triggerDeleteAccount() {
        deleteTrigger.value = Event(Unit)
    }

    fun triggerLogout() {
        logoutTrigger.value = Event(Unit)
    }

    fun triggerFacebookLogin() {
        facebookLoginTrigger.value = Event(Unit)
    }

}
