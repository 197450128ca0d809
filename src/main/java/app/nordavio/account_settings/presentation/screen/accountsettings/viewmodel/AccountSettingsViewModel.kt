/*
 * Backs the account settings screen. On every resume it loads the saved user through
 * getSavedUserUseCase and puts either the full phone number or a not-set string into
 * mobileNumberText. deleteAccount calls deleteAccountUseCase while loadingState is true: on
 * Success it runs logoutUseCase and then notifyFinish, and on Failure or an exception it shows a
 * toast. The three emit methods just post one-shot Event values for the view to act on.
 */
package app.nordavio.account_settings.presentation.screen.accountsettings.viewmodel

import android.app.Application
import android.widget.Toast

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.nordavio.common.presentation.base.LegacyBaseViewModel

import app.domain.model.Resource as ApiResult
import app.domain.model.UserInformationDomainModel as IsLoginShownUseCase
import app.nordavio.common.domain.model.PhoneDomainModel

import app.usecase.GetAccountDataUseCase as GetSavedUserUseCase
import app.usecase.ClearSessionUseCase as LogoutUseCase
import app.common.observable.Event

import kotlinx.coroutines.launch

import sf.AppStrings

import app.usecase.DeleteAccountUseCase

internal class AccountSettingsViewModel(
  private val application: Application,
  private val getSavedUserUseCase: GetSavedUserUseCase,
  private val deleteAccountUseCase: DeleteAccountUseCase,
  private val logoutUseCase: LogoutUseCase,
) : LegacyBaseViewModel(application) {

  /**
   * The last user loaded. It is null until loadSavedUser completes.
   */
  private var user: IsLoginShownUseCase? = null

  private val logoutEvent = MutableLiveData<Event<Unit>>()
  val logoutEventLiveData: LiveData<Event<Unit>>
    get() = logoutEvent

  private val deleteAccountEvent = MutableLiveData<Event<Unit>>()
  val deleteAccountEventLiveData: LiveData<Event<Unit>>
    get() = deleteAccountEvent

  private val updateMobileEvent = MutableLiveData<Event<Unit>>()
  val updateMobileEventLiveData: LiveData<Event<Unit>>
    get() = updateMobileEvent

  val mobileNumberText = MutableLiveData<String>()

  val loadingState = MutableLiveData(false)

  /**
   * This runs in viewModelScope, so a load still in flight is cancelled when the view model is
   * cleared.
   */
  private fun loadSavedUser() {
    viewModelScope.launch {
      val user = getSavedUserUseCase.invoke()
      setUser(user)
    }
  }

  private fun handleDeleteAccountResult(deleteAccountResult: ApiResult<*>) {
    when (deleteAccountResult) {
      is ApiResult.Success -> {
        // This is a separate coroutine, so an exception from logoutUseCase is not caught by
        // deleteAccount's try block. finishAfterLogout runs only after logoutUseCase returns.
        viewModelScope.launch {
          logoutUseCase.invoke()
          finishAfterLogout()
        }
      }

      is ApiResult.Failure -> {
        Toast.makeText(application, AppStrings.SOMETHING_WENT_WRONG, Toast.LENGTH_LONG).show()
      }
    }
  }

  private fun setUser(value: IsLoginShownUseCase?) {
    user = value
    // The early return leaves the previous text in place when no user was found.
    val localUser = user ?: return
    // For example, a user whose subscriberNumber is empty shows the NOT_SET string instead of
    // fullNumber.
    mobileNumberText.value = if (localUser.hasMobileNumber)
      localUser.mobileNumber.text
    else
      application.resources.getString(AppStrings.NOT_SET)
  }

  /**
   * retry finishes the screen the same way a successful delete does. It does not repeat any
   * request.
   */
  fun retry() {
    finishAfterLogout()
  }

  fun deleteAccount() {
    viewModelScope.launch {
      try {
        // viewModelScope runs on the main thread, so a direct value assignment is valid here.
        loadingState.value = true
        val deleteAccountResult: ApiResult<*> = deleteAccountUseCase()
        handleDeleteAccountResult(deleteAccountResult)
      } catch (e: Exception) {
        e.printStackTrace()
        Toast.makeText(application, AppStrings.SOMETHING_WENT_WRONG, Toast.LENGTH_LONG).show()
      } finally {
        // The finally block resets loading after Success, Failure or an exception. On Success this
        // can happen before the launched logout has finished.
        loadingState.value = false
      }
    }
  }

  fun emitLogoutEvent() {
    logoutEvent.value = Event(Unit)
  }

  fun emitDeleteAccountEvent() {
    deleteAccountEvent.value = Event(Unit)
  }

  fun emitUpdateMobileEvent() {
    updateMobileEvent.value = Event(Unit)
  }

  /**
   * Reloading on every resume lets a number changed on another screen show up when the user
   * returns.
   */
  override fun onResume() {
    super.onResume()
    loadSavedUser()
  }

  private fun finishAfterLogout() = notifyFinish()
}

/**
 * hasMobileNumber is true only for a non-empty subscriberNumber. mobileNumber and text then give
 * phoneNumber.fullNumber.
 */
private val IsLoginShownUseCase.hasMobileNumber get() = phoneNumber.subscriberNumber.isNotEmpty()

private val IsLoginShownUseCase.mobileNumber get() = phoneNumber

private val PhoneDomainModel.text get() = fullNumber
