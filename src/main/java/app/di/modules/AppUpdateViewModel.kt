/*
 * Loads the app update state and checks notification permission as soon as it is created, each in
 * its own viewModelScope coroutine, and publishes the results through LiveData for the update
 * message, subtitle, loading, dismiss and review-message events. Whether the dismiss option
 * appears is decided in updateDismissState from four flags: updateDownloaded, forceUpdate,
 * softUpdateDismissed and firstLaunch. That check runs again after the load finishes, after
 * markFirstLaunchComplete and after a matching deep link, so the screen reacts to whichever of
 * these happens last. Review behaviour comes from the injected reviewViewModel through interface
 * delegation.
 */
package app.di.modules

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.resources.ProfileEvent
import deeplink.BranchLinkParser
import kotlinx.coroutines.launch
import app.navigation.OpenUrlRequest
import app.navigation.ScreenName
import app.common.observable.Event
import org.json.JSONObject
import app.domain.model.Resource
import review.ReviewViewModel
import usecases.AppUpdateReminder
import usecases.AppUpdateUseCase
import usecases.HomeUseCase

class AppUpdateViewModel(
    private val getAppUpdateStateUseCase: AppUpdateUseCase,
    private val softUpdateDismissTimeUseCase: AppUpdateReminder,
    private val notificationPermissionUseCase: HomeUseCase,
    private val reviewViewModel: ReviewViewModel,
) : BaseViewModel(), ReviewViewModel by reviewViewModel {

    companion object

    private val mutableLoadingState = MutableLiveData<Event<Boolean>>(Event(false))
    val loadingState: LiveData<Event<Boolean>> get() = mutableLoadingState

    val mutableMessage: MutableLiveData<String> = MutableLiveData("")
    val mutableSubtitle: MutableLiveData<String> = MutableLiveData("")

    private val mutableShowDismiss: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val showDismiss: LiveData<Event<Boolean>> get() = mutableShowDismiss

    private val mutableShowUpdate: MutableLiveData<Event<Boolean>> = MutableLiveData()
    val showUpdate: LiveData<Event<Boolean>> get() = mutableShowUpdate

    private val mutableReviewMessage: MutableLiveData<Event<String>> = MutableLiveData()
    val reviewMessage: LiveData<Event<String>> get() = mutableReviewMessage

    private var firstLaunch = true
    private var updateDownloaded = false
    private var forceUpdate = false
    private var softUpdateDismissed = false

    init {
        loadAppUpdateState()
        checkNotificationPermission()
    }

    fun isUpdateDownloaded(): Boolean = updateDownloaded

    private fun checkNotificationPermission() {
        viewModelScope.launch {
            val isPermitted = notificationPermissionUseCase.getHomeInfo()
            if (isPermitted.not()) {
                // The loading event is posted only when permission is missing, just before the
                // home data is refreshed.
                mutableLoadingState.postValue(Event(true))
                notificationPermissionUseCase.refreshHome()
            }
        }
    }

    // Offers the dismiss option only after the update check and the first launch are done
    private fun updateDismissState(message: String?) {
        // With no download, no pending load and first launch done: if the reminder is outdated the
        // event carries forceUpdate, otherwise it is always true.
        if (!updateDownloaded && (softUpdateDismissed.not() && firstLaunch.not())) {
            if (softUpdateDismissTimeUseCase.isOutdated()) {
                mutableShowDismiss.postValue(Event(forceUpdate))
            } else {
                mutableShowDismiss.postValue(Event(true))
            }
        }
        // The load and first-launch paths pass an empty string, so only a deep link with parsed
        // text sets a review message.
        if (message.isNullOrBlank().not()) {
            // Uses value rather than postValue, so it relies on being called on the main thread,
            // which viewModelScope provides.
            mutableReviewMessage.value = Event(message.toString())
        }
    }

    private fun loadAppUpdateState() {
        viewModelScope.launch {
            try {
                // Holding softUpdateDismissed true during the fetch keeps an early
                // markFirstLaunchComplete from offering dismiss before the update state is known.
                applySoftUpdateDismissed(true)
                val data = getAppUpdateStateUseCase.getAppUpdateState()
                if (data is Resource.Success) {
                    if (data.data.isForce()) {
                        // A forced update sets updateDownloaded, which later blocks the dismiss
                        // option entirely.
                        setUpdateDownloaded(true)
                        TrackingEvents.trackForceUpdateLanding()
                        mutableMessage.value = data.data.desc
                    } else {
                        forceUpdate = data.data.isSoft()
                        mutableMessage.value = data.data.desc
                        mutableSubtitle.value = data.data.title
                    }
                }
            } catch (e: Exception) {
                // Failures are only printed; the flag reset and dismiss check below still run
                // because they sit outside the try.
                e.printStackTrace()
            }
            applySoftUpdateDismissed(false)
            updateDismissState("")
        }
    }

    private fun applySoftUpdateDismissed(value: Boolean) {
        softUpdateDismissed = value
        notifyChange(ProfileEvent.softUpdateDismissed)
    }

    fun dismissSoftUpdate() {
        // Recording the dismiss time runs asynchronously, and the screen is closed without waiting
        // for it to finish.
        viewModelScope.launch { softUpdateDismissTimeUseCase.markUpdated() }
        TrackingEvents.trackDeclineUpdate()
        dismiss(ScreenName.SOFT_UPDATE)
    }

    fun handleDeepLink(deepLink: JSONObject?) {
        viewModelScope.launch {
            // A null link or one without this flag set to true is ignored.
            if (deepLink?.optBoolean("+clicked_branch_link") == true) {
                val message = BranchLinkParser.parse(deepLink)
                updateDismissState(message)
            }
        }
    }

    fun markFirstLaunchComplete() {
        firstLaunch = false
        updateDismissState("")
    }

    fun setUpdateDownloaded(value: Boolean) {
        updateDownloaded = value
        notifyChange(ProfileEvent.updateDownloaded)
    }

    fun onUpdateButtonClicked() {
        TrackingEvents.trackAcceptUpdate()
        openStorePage()
    }

    fun openStorePage() {
        navigate(
            OpenUrlRequest(
                url = "https://play.google.com/store/apps/details?id=com.example.travelapp",
            ),
        )
    }
}
