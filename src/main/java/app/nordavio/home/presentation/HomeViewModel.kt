/*
 * Coordinates the home screen's startup. On construction it runs an update check, a
 * contact-options load and a client-config load in parallel on the IO dispatcher, then a logout
 * check, and only after those does it try to navigate. Navigation goes through checkNavigation,
 * which proceeds only when there is no force update, the splash is hidden and loginShown is false.
 * It then publishes the soft-update state and either follows a stored deep link or runs the login
 * check. The splash can be cleared by a 10-second timeout, a deep-link callback or an app link,
 * and each of these can re-run checkNavigation.
 */
package app.nordavio.home.presentation

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import model.ProductType
import app.domain.model.Resource as ApiResult
import app.usecase.SupportConfigUseCase as CommonClientConfigUseCase
import app.usecase.GetCurrencyUseCase
import app.usecase.HasLoggedInUserUseCase
import app.usecase.GetSettingsUseCase as LoadContactOptionsUseCase
import app.common.observable.Event
import app.navigation.Destination
import navigation.DeepLinkData
import app.navigation.TripDetailIntent
import app.navigation.OpenUrlRequest
import deeplink.DeepLinkParser
import startup.CheckCanLogoutUserUseCase
import startup.GetAppUpdateStateUseCase
import startup.GetOnboardInfoUseCase
import startup.IsLoginShownUseCase
import startup.LoginShowUseCase
import startup.SoftUpdateDismissTimeUseCase
import org.json.JSONObject
import analytics.Analytics
import app.nordavio.android.BR as FieldChange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class HomeViewModel(
    private val isLoginShownUseCase: IsLoginShownUseCase,
    private val loginShowUseCase: LoginShowUseCase,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    private val getAppUpdateStateUseCase: GetAppUpdateStateUseCase,
    private val softUpdateDismissTimeUseCase: SoftUpdateDismissTimeUseCase,
    private val loadContactOptionsUseCase: LoadContactOptionsUseCase,
    private val checkCanLogoutUserUseCase: CheckCanLogoutUserUseCase,
    private val commonClientConfigUseCase: CommonClientConfigUseCase,
    private val getOnboardInfoUseCase: GetOnboardInfoUseCase,
    private val getCurrencyUseCase: GetCurrencyUseCase,
    context: Application
) : LegacyBaseViewModel(context) {
    /**
     * Set only when DeepLinkParser returns non-null, so a later null parse keeps the earlier link.
     * While it is set, checkNavigation navigates to it instead of starting the login check.
     */
    private var deepLink: DeepLinkData? = null
    /**
     * True while the update check runs and false once all startup tasks finish. While it is true,
     * isBlocking is true and checkNavigation does nothing.
     */
    private var loginShown = false
    private var forceUpdate = false
    /**
     * Filled only from a non-forced update result. It reaches updateState through checkNavigation
     * when a soft update should show, and through startLoginCheck with no such condition.
     */
    private var updateAvailable = false
    /**
     * Recorded when loadInitialData starts and passed to every Analytics.logScreen call.
     */
    private var startTime: Long = 0

    /**
     * Starts as Event(false) and becomes Event(true) once the startup tasks and the logout check
     * have finished.
     */
    private val loginStateMutable = MutableLiveData<Event<Boolean>>(Event(false))
    val loginState: LiveData<Event<Boolean>> = loginStateMutable

    private val pendingDialogMutable = MutableLiveData<Event<String>>()
    val pendingDialogData = pendingDialogMutable

    val message = MutableLiveData<String>("")
    val messageData = MutableLiveData<String?>("")

    private val updateStateMutable = MutableLiveData<Event<Boolean>>()
    val updateState: LiveData<Event<Boolean>> = updateStateMutable

    private val activityResultMutable = MutableLiveData<Event<Unit>>()
    private val activityResult: LiveData<Event<Unit>> = activityResultMutable

    /**
     * Set from outside this class. When it is true, startLoginCheck skips handleFirstOpen.
     */
    var navigationDone: Boolean = false

    /**
     * Set by startLoginCheck when no user is logged in and cleared by handleFirstOpen. This lets
     * one RESULT_OK activity result re-run handleFirstOpen.
     */
    private var canRetryUpdate = false
    /**
     * Splash flag. It starts true, so navigation waits until something hides the splash.
     */
    private var isLoading = true

    init {
        loadInitialData()
        scheduleSplashTimeout()
    }

    fun getActivityResult() = activityResult

    fun isForceUpdate() = forceUpdate


    /**
     * Notifies blocking rather than a field of its own, because isBlocking combines loginShown and
     * isLoading.
     */
    private fun setLoginShown(value: Boolean) {
        loginShown = value
        notifyPropertyChanged(FieldChange.blocking)
    }

    fun setForceUpdate(value: Boolean) {
        forceUpdate = value
        notifyPropertyChanged(FieldChange.forceUpdate)
    }

    private fun setSplashVisible(value: Boolean) {
        isLoading = value
        notifyPropertyChanged(FieldChange.blocking)
    }

    // Hides the splash after a timeout if it is still showing
    private fun scheduleSplashTimeout() {
        // Fires after 10,000 ms. If a deep link or app link already hid the splash, it does
        // nothing.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isLoading) {
                setSplashVisible(false)
                checkNavigation()
            }
        }, 10_000)
    }

    fun onRateUsClicked() {
        Analytics.logRateUsClicked()
        openPlayStore()
    }

    fun openPlayStore() {
        navigate(OpenUrlRequest("https://play.google.com/store/apps/details?id=com.example.booking"))
    }

    fun openOrderDetails(orderId: String, vertical: ProductType) {
        navigate(TripDetailIntent(orderId, vertical))
    }

    /**
     * A non-OK result always emits activityResult. An OK result acts only while canRetryUpdate is
     * still set.
     */
    fun onActivityResult(result: LegacyBaseViewModel.ActivityResult) {
        if (result.resultCode() == Activity.RESULT_OK) {
            if (canRetryUpdate) {
                viewModelScope.launch {
                    handleFirstOpen()
                }
            }
        } else activityResultMutable.setValue(Event(Unit))
    }

    fun onSoftUpdateDismiss() {
        // The dismiss time is stored asynchronously. The analytics log and the dialog dismissal
        // happen right away without waiting for it.
        viewModelScope.launch {
            softUpdateDismissTimeUseCase.dismiss()
        }
        Analytics.logSoftUpdateDismissed()
        dismiss(Destination.SOFT_UPDATE)
    }

    private fun startLoginCheck() {
        viewModelScope.launch {
            // If the login screen was already shown, only the Home screen view is logged.
            if (isLoginShownUseCase()) {
                Analytics.logScreen("Home", startTime)
                return@launch
            }

            if (!hasLoggedInUserUseCase()) {
                Analytics.logScreen("Login", startTime)
                updateStateMutable.setValue(Event(updateAvailable))
                canRetryUpdate = true
                // Runs only for a user who is not logged in.
                if (!navigationDone) handleFirstOpen()
            } else {
                Analytics.logScreen("Home", startTime)
            }
        }
    }

    private suspend fun handleFirstOpen() {
        // Posts the dialog event first, then records through loginShowUseCase, then clears the
        // retry flag.
        pendingDialogMutable.setValue(Event("First Open"))
        loginShowUseCase()
        canRetryUpdate = false
    }

    fun isOnboarded(): Boolean = getOnboardInfoUseCase()

    private fun checkNavigation() {
        // For example, with forceUpdate false and the splash hidden, this still does nothing until
        // loadInitialData sets loginShown to false.
        if (!forceUpdate && !isLoading && !loginShown) {
            if (softUpdateDismissTimeUseCase.shouldShow()) {
                updateStateMutable.setValue(Event(updateAvailable))
            } else updateStateMutable.setValue(Event(false))

            deepLink?.let {
                navigate(it)
            } ?: startLoginCheck()
        }
    }

    private fun loadInitialData() {
        startTime = System.currentTimeMillis()

        viewModelScope.launch {
            // Each task catches its own exceptions, so one failing task does not stop awaitAll or
            // cancel the others.
            awaitAll(
                async(Dispatchers.IO) { updateCheckTask() },
                async(Dispatchers.IO) { loadContactOptionsTask() },
                async(Dispatchers.IO) { loadClientConfigTask() }
            )

            try {
                checkCanLogoutUserUseCase()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This clears the gate that updateCheckTask set, so the following checkNavigation can
            // pass.
            setLoginShown(false)
            loginStateMutable.setValue(Event(true))

            checkNavigation()
        }
    }

    private suspend fun updateCheckTask() {
        try {
            // Marks the screen as blocking while the check is in progress.
            setLoginShown(true)
            val result = getAppUpdateStateUseCase()

            // Any non-Success result leaves every update flag unchanged.
            if (result is ApiResult.Success) {
                val update = result.data

                if (update.isForceUpdate()) {
                    // With forceUpdate true, checkNavigation stops here, so no deep link or login
                    // check follows.
                    setForceUpdate(true)
                    Analytics.logForceUpdateShown()
                    // postValue is used because this runs on the IO dispatcher.
                    message.postValue(update.message())
                    Analytics.logScreen("Force Update", startTime)
                } else {
                    updateAvailable = update.isUpdateAvailable()
                    message.postValue(update.message())
                    messageData.postValue(update.messageDetails())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun loadContactOptionsTask() {
        try {
            loadContactOptionsUseCase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun loadClientConfigTask() {
        try {
            commonClientConfigUseCase()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isBlocking(): Boolean = loginShown || isLoading

    fun handleDeepLinkData(data: JSONObject?) {
        viewModelScope.launch {
            // The callback is ignored unless the splash is still showing or the data's flag is
            // true.
            if (isLoading || data?.optBoolean("+clicked_branch_link") == true) {
                setSplashVisible(false)
                DeepLinkParser.parse(data)?.let {
                    deepLink = it
                }
                checkNavigation()
            }
        }

    }

    fun handleAppLink(intent: Intent?) {
        // With a null intent the host is null, so the method goes on to hide the splash and check
        // navigation. Only the fixed host returns early.
        if (intent?.data?.host == "links.example"
        ) return

        setSplashVisible(false)
        checkNavigation()
    }


    companion object

}
