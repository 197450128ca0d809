/*
 * Backs the screen that shows one mini app. It finds the app by id and loads its settings from a
 * stored copy or from the server. It publishes verification, login and error states through
 * LiveData. Loading starts in init and runs again on refresh: fetchSettings assigns
 * miniappSettings, then updateVerificationStatus turns its status into a verification state. Token
 * login starts from a listener registered on the app object. Members that read miniappSettings
 * without an isInitialized check need settings loaded first, while the guarded getters fall back
 * to the stored copy.
 */
package app.miniapp

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.client.ApiClient
import app.core.AppManager
import app.core.GarmeviaBuilder
import app.remoteconfig.AppConfig
import app.remoteconfig.AppStatus
import app.state.LoginState
import app.state.VerificationState
import app.storage.AboutPresenter
import app.storage.PermissionsStorage
import app.util.asMutable
import com.garmevia.log.exceptions.GarmeviaException
import com.garmevia.log.exceptions.GarmeviaLoginException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MiniappViewModel(
    val appId: String,
    private val networkService: ApiClient,
    private val storage: AboutPresenter,
    private val permissions: PermissionsStorage,
    private val garmevia: AppManager,
    private val context: Context,
) : ViewModel() {
    /**
     * Read once at construction and sent with every session report from onPause.
     */
    private val storageKey = storage.getGuid()

    /**
     * Exposed read-only; the class writes to these through asMutable.
     */
    val statusData: LiveData<LoginState> = MutableLiveData()
    val verificationData: LiveData<VerificationState> = MutableLiveData()
    val errorData: LiveData<String> = MutableLiveData()

    val miniapp: GarmeviaBuilder
    /**
     * Assigned only when a load from the cache or the server succeeds; if every load fails it
     * stays unassigned.
     */
    lateinit var miniappSettings: AppConfig
    var refreshing = false

    var ready = false
        private set
    private var resumed = false

    private val baseUrl: String
        get() = miniappSettings.miniAppInfo.url

    /**
     * startedAt is reset by startRefresh, loadedAt is stamped when settings verify, and
     * getLoadDuration subtracts the two; resumedAt stays 0 until the first onResume.
     */
    private var startedAt: Long = System.currentTimeMillis()
    private var loadedAt: Long = System.currentTimeMillis()
    private var resumedAt: Long = 0

    init {
        val app = garmevia.getApp(appId)
        // With no app registered under appId, an error is posted and a builder made with an empty
        // string is used so the field is still assigned.
        if(app == null) {
            errorData.asMutable().postValue("Miniapp is null")
        }
        miniapp = app ?: GarmeviaBuilder("")
        // The fetch runs asynchronously, so the idle state and the token listener below are set
        // before settings arrive.
        viewModelScope.launch {
            fetchSettings()
        }
        statusData.asMutable().postValue(LoginState.idle())
        miniapp.setLoginTokenListener(::loginWithToken)
    }

    private fun updateVerificationStatus() {
        // MAINTENANCE counts as verified only with a non-blank maintenance page, which buildUrl
        // then serves; any other status is unverified and leaves loadedAt untouched.
        when {
            miniappSettings.status == AppStatus.VERIFIED -> {
                loadedAt = System.currentTimeMillis()
                verificationData.asMutable().postValue(VerificationState.verified())
            }
            miniappSettings.status == AppStatus.MAINTENANCE && miniappSettings.miniAppInfo.maintenancePageUrl.isNotBlank() -> {
                loadedAt = System.currentTimeMillis()
                verificationData.asMutable().postValue(VerificationState.verified())
            }
            else -> {
                verificationData.asMutable().postValue(VerificationState.unverified())
            }
        }
    }

    private suspend fun fetchSettings(force: Boolean = false) {
        verificationData.asMutable().postValue(VerificationState.loading())

        // Check local storage first
        val settings = storage.getSettings(appId)
        val settingsLoadedAt = storage.getSettingsTimestamp(appId)
        // With cacheSeconds 300 the window is 300000 ms: settings saved 200000 ms ago are reused,
        // 400000 ms ago they are fetched again; force always fetches.
        if(!force && settings != null && ((System.currentTimeMillis() - settingsLoadedAt) < AppManager.instance.config.cacheSeconds * 1000L)) {
            miniappSettings = settings
            updateVerificationStatus()
            return
        }

        // Load settings from server
        val walletToken = miniapp.data?.get("garmevia_auth_token") as? String ?: ""
        runCatching {
            networkService.fetchSettings(miniapp.appId, walletToken)
        }.onFailure {
            garmevia.client.logError(appId, it)

            // Unknown host and timeout only report a network error; every other failure also
            // resets the app.
            if(it is UnknownHostException || it is SocketTimeoutException) {
                verificationData.asMutable().postValue(VerificationState.networkError())
            } else {
                verificationData.asMutable().postValue(
                    if(it is GarmeviaException) {
                        VerificationState.error(it.message)
                    } else {
                        VerificationState.unknownError()
                    }
                )
                miniapp.reset()
            }

        }.onSuccess {
            miniappSettings = it
            // Stored with a timestamp so that the next fetch within the cache window reuses it.
            storage.saveSettings(miniapp.appId, miniappSettings)
            updateVerificationStatus()
            permissions.setUserInfoPermission(appId, it.isConsented)
        }
    }

    private fun loginWithToken(token: String) {
        viewModelScope.launch {
            // Login proceeds only from IDLE, so a token arriving while one is loading is dropped.
            if (statusData.value!!.status != LoginState.Status.IDLE) return@launch

            // setValue changes the state at once, so a second call made in the meantime already
            // sees LOADING.
            statusData.asMutable().setValue(LoginState.loading())

            runCatching {
                networkService.authorize(appId, token, miniappSettings.miniAppInfo.partnerApp)
            }.onFailure {
                garmevia.client.logError(appId, it)

                if(it is UnknownHostException || it is SocketTimeoutException) {
                    statusData.asMutable().setValue(LoginState.error(context.getString(R.string.internet_connection_error)))
                } else if(it is GarmeviaLoginException) {
                    statusData.asMutable().setValue(LoginState.errorWithData(it.message, it.data))
                } else {
                    statusData.asMutable().setValue(LoginState.error(context.getString(R.string.garmevia_login_unknown_error)))
                }
                // Returning to idle reopens login; setValue dispatches synchronously, so active
                // observers see the error before idle.
                statusData.asMutable().setValue(LoginState.idle())
            }.onSuccess {
                // A successful login also records the user-info permission as granted.
                permissions.setUserInfoPermission(appId, true)
                statusData.asMutable().setValue(LoginState.success(it))
                statusData.asMutable().setValue(LoginState.idle())
            }
        }
    }

    fun buildUrl(): String {
        // The maintenance page is returned as is, without the launch path or query parameters.
        if (miniappSettings.status == AppStatus.MAINTENANCE) return miniappSettings.miniAppInfo.maintenancePageUrl
        // The launch path is joined directly onto the base URL with no separator added, and an
        // absent path adds nothing.
        return appendQueryParams("$baseUrl${miniapp.launchOptions?.path ?: ""}")
    }

    /**
     * A link stays in the mini app when it starts with an entry of the settings' list, or when the
     * list is switched off.
     */
    fun isUrlAllowed(url: String): Boolean =
        miniappSettings.urlWhitelistingDisabled || miniappSettings.whiteListedUrls.any { url.startsWith(it) }

    /**
     * Before settings load, this reads the stored copy and falls back to false when none is
     * stored.
     */
    fun getIsEnabled(): Boolean {
        return if (::miniappSettings.isInitialized)
            miniappSettings.isBrandingVisible
        else
            storage.getSettings(miniapp.appId)?.isBrandingVisible ?: false
    }

    /**
     * The fallback is an ARGB string with zero alpha.
     */
    fun getBackgroundColor(): String {
        return if (::miniappSettings.isInitialized)
            miniappSettings.statusBarBackground
        else
            storage.getSettings(miniapp.appId)?.statusBarBackground ?: "#00FFFFFF"
    }

    /**
     * Returns the logo field, or an empty string when nothing is stored.
     */
    fun getTitle(): String? {
        return if (::miniappSettings.isInitialized)
            miniappSettings.miniAppInfo.logo
        else
            storage.getSettings(miniapp.appId)?.miniAppInfo?.logo ?: ""
    }

    /**
     * Started at 1000 and loaded at 1800 gives 800 ms.
     */
    fun getLoadDuration(): Long {
        return loadedAt - startedAt
    }

    fun getOrientation(): Int {
        // 0 maps to portrait, 1 to landscape, and any other value to the user's choice; settings
        // must already be loaded.
        return when (miniappSettings.orientation) {
            0 -> {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            1 -> {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            }
            else -> {
                ActivityInfo.SCREEN_ORIENTATION_USER
            }
        }
    }

    /**
     * Returns true until settings load.
     */
    fun getIsAllowed(): Boolean {
        return if (::miniappSettings.isInitialized)
            miniappSettings.isFullScreenFrame
        else
            true
    }

    fun reloadMiniapp() {
        miniapp.reset()
    }

    fun resetMiniapp() {
        miniapp.reset()
    }

    /**
     * startedAt is reset so that the load duration measures this refresh; refreshing clears after
     * either outcome, since fetchSettings catches its own failures.
     */
    fun startRefresh() {
        refreshing = true
        startedAt = System.currentTimeMillis()
        viewModelScope.launch {
            fetchSettings(true)
            refreshing = false
        }
    }

    /**
     * Any failure reports false; otherwise the server's answer is passed on.
     */
    fun verifyPayload(payload: String, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            runCatching {
                networkService.trackTransaction(appId, payload)
            }.onFailure {
                AppManager.instance.client.logError(appId, it)
                onResult(false)
            }.onSuccess {
                onResult(it)
            }
        }
    }

    fun appendQueryParams(url: String?): String {
        // With no launch options or no parameters, the URL is returned unchanged, or the base URL
        // when it is null.
        if (miniapp.launchOptions == null || miniapp.launchOptions!!.queryParams.isNullOrEmpty()) {
            return url ?: baseUrl
        }

        // Uri.Builder encodes each added pair and keeps any query already in the URL.
        val uriBuilder: Uri.Builder = Uri.parse(url ?: baseUrl).buildUpon()
        for ((key, value) in miniapp.launchOptions!!.queryParams!!) {
            uriBuilder.appendQueryParameter(key, value)
        }
        return uriBuilder.build().toString()
    }

    fun onPause() {
        resumed = false
        miniapp.reset()

        // Sent outside the view model's scope so it survives the screen being closed
        GlobalScope.launch {
            runCatching {
                // Reports the span from the last resume to now; failures are swallowed, and
                // without a prior resume the start is 0.
                networkService.trackSession(appId, resumedAt, System.currentTimeMillis(), storageKey)
            }
        }
    }

    fun onResume() {
        resumedAt = System.currentTimeMillis()
        // The app is reset on every resume as well as on every pause.
        miniapp.reset()
        resumed = true
    }

    override fun onCleared() {
        miniapp.reset()

        // Disposal happens only when the app is no longer active; otherwise only reset runs.
        if(!miniapp.isActive) {
            miniapp.dispose()
        }

        super.onCleared()
    }
}
