/*
 * Starts the startup loads and a timeout as soon as the view model is created. Support options
 * load on the IO dispatcher in parallel, while the update check and the user refresh run one after
 * the other. Once all have finished, the splash event carries whether to show the update sheet,
 * and the notification permission request follows. Page failures and deep links become one-shot
 * events for the screen.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import app.domain.model.Resource
import app.ui.base.BaseViewModel
import app.usecase.GetSettingsUseCase
import app.usecase.GetUserInformationUseCase
import app.usecase.HasLoggedInUserUseCase
import app.usecase.SupportConfigUseCase
import deeplink.BranchLinkParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import usecases.AppUpdateReminder
import usecases.AppUpdateUseCase

/**
 * Startup state of the launcher: the splash stays until the update check, the contact and support
 * options and the user refresh are done, 10 s at most, and Branch links that were clicked are handed
 * to the web app as URLs.
 */
class MainViewModel(
    private val getAppUpdateStateUseCase: AppUpdateUseCase,
    private val softUpdateDismissTimeUseCase: AppUpdateReminder,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    private val getUserInformationUseCase: GetUserInformationUseCase,
    private val loadContactOptionsUseCase: GetSettingsUseCase,
    private val commonClientConfigUseCase: SupportConfigUseCase,
) : BaseViewModel() {

    private val splashReadyMutable = MutableLiveData<Event<Boolean>>()
    /**
     * True asks the screen to show the update sheet; false just ends the splash.
     */
    val splashReadyEvent: LiveData<Event<Boolean>> = splashReadyMutable

    private val closeAppMutable = MutableLiveData<Event<Unit>>()
    val closeAppEvent: LiveData<Event<Unit>> = closeAppMutable

    private val notificationPermissionMutable = MutableLiveData<Event<Unit>>()
    val notificationPermissionEvent: LiveData<Event<Unit>> = notificationPermissionMutable

    private val loadUrlMutable = MutableLiveData<Event<String>>()
    val loadUrlEvent: LiveData<Event<String>> = loadUrlMutable

    init {
        loadStartupData()
        scheduleSplashTimeout()
    }

    /**
     * Ends the splash when the startup calls take longer; the update sheet still follows their answer.
     */
    private fun scheduleSplashTimeout() {
        viewModelScope.launch {
            delay(SPLASH_TIMEOUT_MS)
            // Checked on the main thread, so this check cannot interleave with the post in
            // loadStartupData.
            if (splashReadyMutable.value == null) splashReadyMutable.value = Event(false)
        }
    }

    private fun loadStartupData() {
        viewModelScope.launch {
            // Each load catches its own failure, so none holds the others or the start.
            val supportOptions = launch(Dispatchers.IO) {
                try {
                    loadContactOptionsUseCase()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    commonClientConfigUseCase()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Any failure, or a soft update whose reminder is not yet due, gives false.
            val showUpdate = try {
                val state = getAppUpdateStateUseCase.getAppUpdateState()
                // A force update always shows the sheet; a soft one only once the reminder is due.
                state is Resource.Success &&
                    (state.data.isForce() || (state.data.isSoft() && softUpdateDismissTimeUseCase.isOutdated()))
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            try {
                // User information is refreshed only for a logged-in user.
                if (hasLoggedInUserUseCase()) getUserInformationUseCase()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Waits for the IO loads so the splash ends only after them. The posts below then run
            // back on the main thread, which LiveData's value setter requires.
            supportOptions.join()
            splashReadyMutable.value = Event(showUpdate)
            // Permission is requested after the splash event, whether or not the timeout already
            // ended the splash.
            notificationPermissionMutable.value = Event(Unit)
        }
    }

    /**
     * The home is the web app; without its page there is nothing to show.
     */
    fun onPageLoadFailed() {
        closeAppMutable.value = Event(Unit)
    }

    fun handleDeepLink(referringParams: JSONObject?) {
        // Branch calls back on every session start; only a clicked link carries a page to open.
        if (referringParams?.optBoolean("+clicked_branch_link") != true) return
        // A link the parser cannot turn into a URL posts nothing.
        BranchLinkParser.parse(referringParams)?.let { loadUrlMutable.value = Event(it) }
    }

    companion object {
        private const val SPLASH_TIMEOUT_MS = 10_000L
    }
}
