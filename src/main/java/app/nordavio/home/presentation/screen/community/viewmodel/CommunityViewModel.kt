/*
 * Drives the community screen where a logged-in user chooses a username. Construction loads the
 * login flag and the saved user, then publishes NotLoggedIn, UsernameSet or the ChooseUsername
 * form through stateFlow. setUsername stores the typed text and refreshes the form's button.
 * validateAndSave checks the text locally, then sends the saved profile with the new username to
 * the update use case. Success, server errors and failures are routed back into stateFlow or
 * errorLiveData. The saving flag and the username field are shared by these paths, and one-shot
 * LiveData events carry share, permission and error signals to the view.
 */
package app.nordavio.home.presentation.screen.community.viewmodel

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper as AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.BaseViewModel
import app.common.observable.Event
import app.common.observable.ResourceAccessor
import app.domain.model.Resource as ApiResult
import data.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import permission.PermissionChecker
import app.usecase.UpdateUserInfoUseCase
import resources.AppStrings
import sharing.SharePermission
import widget.ButtonState
import app.usecase.GetAccountDataUseCase as GetSavedUserUseCase
import app.usecase.HasLoggedInUserUseCase
import userinfo.UserInfoParams
import username.CommunityFormState
import username.CommunityState
import username.UsernameFieldState
import username.UsernameValidator
import util.SearchResultCollector

class CommunityViewModel(
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    private val getSavedUserUseCase: GetSavedUserUseCase,
    private val updateUserInfoUseCase: UpdateUserInfoUseCase,
    private val usernameValidator: UsernameValidator,
    private val resourceAccessor: ResourceAccessor,
    val permissionChecker: PermissionChecker,
    ) : BaseViewModel() {

    /**
     * Holds the single screen state. stateFlow exposes it read-only, and every state change in
     * this class is an assignment to it.
     */
    private val _stateFlow: MutableStateFlow<CommunityState> = MutableStateFlow(CommunityState.Initial)
    val stateFlow: StateFlow<CommunityState> = _stateFlow
    /**
     * Set to true just before the update call and reset to false once it returns or throws. While
     * it is true, emitViewState shows the loading button.
     */
    private var saving: Boolean = false
    /**
     * Text last passed to setUsername. It is validated, sent as the new username and shown
     * lowercased after success.
     */
    private var username: String = ""

    private val communityNameEvent = MutableLiveData<Event<String>>()
    val communityNameLiveData: MutableLiveData<Event<String>> = communityNameEvent

    private val errorEvent = MutableLiveData<Event<String>>()
    val errorLiveData: LiveData<Event<String>> = errorEvent

    private val shareEvent = MutableLiveData<Event<Unit>>()
    val shareLiveData: LiveData<Event<Unit>> = shareEvent

    /**
     * Carries the permission names the view should request when sharing lacks them.
     */
    private var permissionRequestEvent = MutableLiveData<Array<String>>()
    val permissionRequestLiveData: LiveData<Array<String>> = permissionRequestEvent

    private val permissionGrantedEvent = MutableLiveData<Unit>()
    val permissionGrantedLiveData: LiveData<Unit> = permissionGrantedEvent

    init {
        loadUserState(isFirstLaunch = true)
    }

    fun getUsernameRules(): Regex {
        return usernameValidator.getRegex()
    }
     fun requestCommunityName() {
        communityNameEvent.postValue(Event("Community"))
    }

    /**
     * A grant posts Unit to permissionGrantedLiveData. The denial callback is empty, so a denial
     * emits nothing.
     */
    fun requestPermissions(permissions: List<String>) {
        permissionChecker.requestPermissions(
            permissions,
            { permissionGrantedEvent.postValue(Unit) },
            {}
        )
    }

    fun setUsername(username: String) {
        this.username = username
        emitViewState()
    }

    /**
     * Logs the tap first. If the storage permissions are missing, it asks the view for read and
     * write access; otherwise it fires the share event.
     */
    fun onShareClick() {
        AnalyticsTracker.track(AnalyticsEvent.TAP_ON_SHARE_COMMUNITY_BUTTON, emptyMap())

        if (!permissionChecker.hasPermissions()) {
            permissionRequestEvent.postValue(
                arrayOf(SharePermission.Storage.Read.value, SharePermission.Storage.Write.value)
            )
        } else {
            shareEvent.postValue(Event(Unit))
        }
    }

    /**
     * Reads the login flag before the saved user, then lets handleUserUpdate pick the state.
     * isFirstLaunch only decides whether the landing analytics event is sent.
     */
    fun loadUserState(isFirstLaunch: Boolean) {
        viewModelScope.launch {
            val hasLoggedIn = hasLoggedInUserUseCase()
            val user = getSavedUserUseCase()
            handleUserUpdate(hasLoggedIn, user, isFirstLaunch)
        }
    }

    private fun handleUserUpdate(
        hasLoggedIn: Boolean,
        user: User?,
        isFirstLaunch: Boolean,
    ) {
        // A logged-in user with no saved record leaves the state unchanged, because let skips a
        // null user.
        if (!hasLoggedIn) {
            _stateFlow.value = CommunityState.NotLoggedIn
        } else user?.let {
            if (it.hasUsername) {
                _stateFlow.value = CommunityState.UsernameSet(it.username)
            } else {
                emitViewState()
                if (isFirstLaunch) {
                    AnalyticsTracker.track(AnalyticsEvent.LAND_ON_CHOOSE_USERNAME, emptyMap())
                }
            }
        }
    }

    /**
     * Rebuilds the form from saving and username, and saving takes priority. For example, saving
     * true gives LOADING even with text entered; otherwise a blank "  " gives DISABLE and "ana"
     * gives ENABLE.
     */
    private fun emitViewState() {
        val buttonVisibility = when {
            saving -> ButtonState.LOADING
            username.isBlank() -> ButtonState.DISABLE
            else -> ButtonState.ENABLE
        }
        val title = resourceAccessor.getString(AppStrings.username_title)
        _stateFlow.value = CommunityState.ChooseUsername(CommunityFormState(
            state = UsernameFieldState(title = title),
            visibleButtonState = buttonVisibility
        ))
    }

    /**
     * Called before the coroutine starts, so the button switches to loading at once rather than
     * waiting for saving to be set.
     */
    private fun emitLoadingState() {
        _stateFlow.value = CommunityState.ChooseUsername(CommunityFormState(
            state = UsernameFieldState(hidden = false),
            visibleButtonState = ButtonState.LOADING
        ))
    }

    fun validateAndSave() {
        val validationResult = usernameValidator.validate(username)
        // A local rule failure shows the validator's title as the field error, and the server is
        // never called.
        if (validationResult.usernameErrorVisible) {
            _stateFlow.value = CommunityState.ChooseUsername(CommunityFormState(
                state = UsernameFieldState(
                    usernameErrorVisible = true,
                    title = validationResult.title
                )
            ))
        } else {
            saveUsername()
        }
    }

    private fun saveUsername() {
        emitLoadingState()
        viewModelScope.launch {
            try {
                saving = true
                // Without a saved user, this ends the coroutine with no result callback.
                val user = fetchCurrentUser() ?: return@launch
                val result = updateUserInfoUseCase(user)
                saving = false
                // The collector is given the success, error and failure callbacks before collect()
                // runs them against the result.
                SearchResultCollector(result).apply {
                    onSuccess { emitUsernameCopied() }
                    onError { handleSelectionResult(it) }
                    onFailure { showLoadError() }
                }.collect()
            } catch (e: Exception) {
                e.printStackTrace()
                saving = false
                showLoadError()
            }
        }
    }

    /**
     * Copies the saved profile fields unchanged and replaces only the username with the typed
     * text.
     */
    private suspend fun fetchCurrentUser(): UserInfoParams? {
        val user = getSavedUserUseCase() ?: return null
        return UserInfoParams(
            firstName = user.firstName,
            lastName = user.lastName,
            birthDate = user.birthDate,
            gender = user.gender,
            nationality = user.nationality,
            email = user.email,
            phone = user.phone,
            secondaryPhoneNumber = user.secondaryPhone,
            username = username,
        )
    }

    private fun handleSelectionResult(result: ApiResult.Failure.ServerError?) {
        val responseValue = result?.error
        // A server error tied to the customerUsername field is shown inline under the field and
        // returns early. Any other error posts its message to errorLiveData, and the form is then
        // rebuilt.
        if (responseValue?.field == USERNAME_KEY) {
            _stateFlow.value = CommunityState.ChooseUsername(CommunityFormState(UsernameFieldState(
                usernameErrorVisible = true,
                title = responseValue?.message
            )))
            return
        } else {
            postErrorMessage(responseValue?.message)
        }
        emitViewState()
    }

    private fun showLoadError() {
        postErrorMessage(resourceAccessor.getString(AppStrings.general_error))
        emitViewState()
    }

    /**
     * A null message, such as a server error that carries none, posts nothing.
     */
    private fun postErrorMessage(errorMessage: String?) {
        errorMessage?.let {
            errorEvent.postValue(Event(it))
        }
    }

    private fun emitUsernameCopied() {
        AnalyticsTracker.track(AnalyticsEvent.SUCCESS_COMMUNITY_USERNAME, emptyMap())
        // Lowercases the displayed name, so "Ana" is shown as "ana".
        _stateFlow.value = CommunityState.UsernameSet(username.lowercase())
    }

    companion object {
        private const val USERNAME_KEY = "customerUsername"
    }
}
