/*
 * Backs a profile screen. On creation it loads the currency code, the language label and the user
 * information, then calls loadProfile. loadProfile sets the login state, fills the name and phone
 * values and builds the screen items through CurrencyItemBuilder into pendingResult, adding wallet
 * data when the wallet is enabled. Most user actions send analytics, then post an action or dialog
 * tag through the base class. Logout is handed to the view as a callback that runs performLogout.
 * A language change saves the language and then restarts the whole process.
 */
package app.currency2

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.account.viewmodel.AccountDestination
import model.Language
import app.auth.google.GoogleSignOutHelper
import app.auth.google.SessionClearer
import app.common.observable.Event
import app.domain.model.UserInformationDomainModel
import app.listeners.ListenerRegistry
import app.navigation.AccountSettingsAction
import app.navigation.PassengerMode
import app.navigation.PassengersIntent
import app.navigation.ProfileStaticPageExtraData
import app.navigation.ProfileStaticPageIntent
import app.navigation.ScreenName
import app.navigation.SupportAction
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.navigation.Action
import app.tooltip.ResultHandler
import app.usecase.ClearSessionUseCase
import app.usecase.GetAccountDataUseCase
import app.usecase.GetCurrencyUseCase
import app.usecase.GetLanguageCodeUseCase
import app.usecase.GetUserInformationUseCase
import app.usecase.HasLoggedInUserUseCase
import app.usecase.SetCurrencyUseCase
import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import com.facebook.login.LoginManager
import login.LoginState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import r5.CurrencyItemBuilder
import usecases.CabinClassLabelUseCase
import usecases.WalletInfoUseCase
import trips.domain.model.WalletInfoDomainModel
import links.R as LinksR
import resource.R as ResourceR

/**
 * getApplicationLanguageTextUseCase supplies the label shown in languageTextLiveData, and
 * setApplicationLanguageUseCase is invoked with the chosen Language in changeLanguage.
 */
internal class ProfileViewModel(
    private val context: Application,
    private val getUserInformationUseCase: GetUserInformationUseCase,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    private val getApplicationLanguageTextUseCase: CabinClassLabelUseCase,
    private val getApplicationLanguageUseCase: GetLanguageCodeUseCase,
    private val setApplicationLanguageUseCase: SetCurrencyUseCase,
    private val getCurrencyUseCase: GetCurrencyUseCase,
    private val getSavedUserUseCase: GetAccountDataUseCase,
    private val logoutUseCase: ClearSessionUseCase,
    private val getWalletInfoUseCase: WalletInfoUseCase,
    private val googleOAuthClient: GoogleSignOutHelper,
    private val googleCredentialManager: SessionClearer,
    private val facebookLoginClient: LoginManager
) : LegacyBaseViewModel(context) {

    /**
     * Starts as LOGGED_OUT and only changes when a loadProfile coroutine runs.
     */
    private val loginStateLiveData: MutableLiveData<LoginState> = MutableLiveData(LoginState.LOGGED_OUT)

    private val _navigation = MutableLiveData<Event<AccountDestination>>()
    val navigation: LiveData<Event<AccountDestination>> = _navigation

    private val _authPrompt = MutableLiveData<Event<Unit>>()
    val authPrompt: LiveData<Event<Unit>> = _authPrompt

    private val _refresh = MutableLiveData<Event<Unit>>()
    val refresh: LiveData<Event<Unit>> = _refresh

    /**
     * Typed Any? and filled with whatever CurrencyItemBuilder.buildItems returns, so observers
     * must know that shape; it is written on the logged-out path and again after each wallet
     * lookup.
     */
    private val _pendingResult = MutableLiveData<Any?>()
    val pendingResult: LiveData<Any?> = _pendingResult

    /**
     * Carries the logout work as a function instead of running it, so nothing is cleared until the
     * observer invokes the callback.
     */
    private val _logout = MutableLiveData<Event<() -> Unit>>()
    val logout: LiveData<Event<() -> Unit>> = _logout

    private val userLiveData = MutableLiveData<UserInformationDomainModel?>()

    /**
     * Set in loadProfile to true when the saved user has a name or a family name, for example
     * hasName false and hasFamily true gives true.
     */
    private val hasVerifiedAccount = MutableLiveData(false)

    /**
     * These start as empty strings, not null, and stay so until loadProfile or init writes them.
     */
    private val userNameLiveData = MutableLiveData<String?>("")

    private val userPhoneLiveData = MutableLiveData<String?>("")

    private val currencyLiveData = MutableLiveData<String?>("")

    private val languageTextLiveData = MutableLiveData<String?>("")

    init {
        viewModelScope.launch {
            // All three calls share one try, so a failure in the currency lookup also skips the
            // label and user fetch; the error is only printed.
            try {
                getCurrencyLabel().value = getCurrencyUseCase.getCurrencyCode()
                getLanguageTextLiveData().value = getApplicationLanguageTextUseCase.getLabel()
                getUserInformationUseCase.invoke()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Outside the try, so the profile still loads even when the earlier calls threw.
            loadProfile()
        }
    }

    private fun performLogout() {
        viewModelScope.launch {
            // Iterates over a copy of the registry, so listeners added or removed during a
            // callback do not change this loop.
            for (listener in ListenerRegistry.listeners.toList()) {
                listener.onLogoutStarted()
            }

            // The session is cleared before loadProfile runs, so that reload finds no logged-in
            // user and takes the LOGGED_OUT path.
            logoutUseCase.invoke()

            // On API 34 and above the session clearer is used; on older versions the sign-in
            // helper's signOut is called instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                googleCredentialManager.clearSession()
            } else {
                googleOAuthClient.signOut()
            }

            facebookLoginClient.logOut()

            // loadProfile starts its own coroutine and returns at once, so the completion
            // listeners below can run before the reload has finished.
            loadProfile()

            for (listener in ListenerRegistry.listeners.toList()) {
                listener.onLogoutCompleted()
            }
        }
    }

    private fun loadWalletInfo() {
        viewModelScope.launch {
            // When the wallet is returned but disabled, the success branch posts nothing and
            // pendingResult keeps its previous value; the other handler posts the items without
            // wallet data.
            ResultHandler(getWalletInfoUseCase.getWalletInfo()).apply {
                setOnSuccess {
                    if ((it as WalletInfoDomainModel).enabled) {
                        postPendingResult(it)
                    }
                }
                setHandler { postPendingResult() }
                dispatch()
            }
        }
    }

    // Relaunches the app from its launcher activity and ends the current process.
    private fun restartApplication() {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val intent = Intent.makeRestartActivityTask(launchIntent?.component)
        context.startActivity(intent)
        // Called right after startActivity, so the current process, this view model included, ends
        // before anything later can run.
        Runtime.getRuntime().exit(0)
    }

    private fun postPendingResult(walletInfo: WalletInfoDomainModel? = null) {
        // A null walletInfo is the default used by the logged-out path and the second wallet
        // handler.
        _pendingResult.value = CurrencyItemBuilder.buildItems(this, context, walletInfo)
    }

    fun loadProfile() {
        viewModelScope.launch {
            // Logged-out users get the state and an item list without wallet data; the early
            // return skips the user lookup and the wallet request.
            if (!hasLoggedInUserUseCase.invoke()) {
                getLoginStateLiveData().value = LoginState.LOGGED_OUT
                postPendingResult()
                return@launch
            }
            // When nothing is saved yet, user information is fetched first and the saved user is
            // read again below; if that read is still null, name and phone become null and
            // hasVerifiedAccount false.
            if (getSavedUserUseCase.invoke() == null)
                getUserInformationUseCase.invoke()

            getLoginStateLiveData().value = LoginState.LOGGED_IN
            userLiveData.value = getSavedUserUseCase.invoke()
            // isNullOrBlank also treats a whitespace-only number such as "  " as missing, so the
            // e-mail is shown instead.
            val phone = userLiveData.value?.phoneNumber?.fullNumber
            hasVerifiedAccount.value =
                userLiveData.value?.hasName == true || userLiveData.value?.hasFamily == true
            getNameLiveData().value = userLiveData.value?.fullName
            // Falls back to the e-mail when no phone number is known
            getPhoneLiveData().value = if (phone.isNullOrBlank()) {
                userLiveData.value?.email
            } else {
                phone
            }
            loadWalletInfo()
        }
    }

    fun openLanguageSelector() {
        // postDialogTag comes from LegacyBaseViewModel; changeLanguage also uses this to reopen
        // the selector.
        postDialogTag(ScreenName.SELECT_LANGUAGE)
    }

    /**
     * These getters expose the mutable holders, so callers can write them as well, as init does
     * for currency and language.
     */
    fun getCurrencyLabel(): MutableLiveData<String?> {
        return currencyLiveData
    }

    fun getPhoneLiveData(): MutableLiveData<String?> {
        return userPhoneLiveData
    }

    fun getNameLiveData(): MutableLiveData<String?> {
        return userNameLiveData
    }

    fun getLanguageTextLiveData(): MutableLiveData<String?> {
        return languageTextLiveData
    }

    fun getLoginStateLiveData(): MutableLiveData<LoginState> {
        return loginStateLiveData
    }

    fun openProfile() {
        _navigation.value = Event(AccountDestination.PROFILE)
    }

    fun onLogoutRequested() {
        // The analytics events in this class except the language change send an empty property
        // map.
        trackEvent(
            AnalyticsEvent.PROFILE_LOGOUT,
            mapOf<String, Any>(
            )
        )
        // Wrapped in Event so the observer receives a callback to invoke once the logout is
        // confirmed.
        _logout.value = Event { performLogout() }
    }

    fun openManagePassengers() {
        // Opens the passengers module in manage mode with null as the second extra.
        postAction(
            PassengersIntent(
                Action.PassengersModule.PassengersExtraData(
                    PassengerMode.MANAGE_PASSENGERS,
                    null
                )
            )
        )
    }

    fun openAbout() {
        trackEvent(
            AnalyticsEvent.PROFILE_ABOUT,
            mapOf<String, Any>(
            )
        )
        // The URL resource is formatted with the current language code as its argument, and the
        // same pattern repeats for the help, privacy and terms pages.
        val extra = ProfileStaticPageExtraData(
            type = SupportAction.WEB_VIEW,
            url = context.resources.getString(LinksR.string.ABOUT_URL, getApplicationLanguageUseCase.getLanguageCode()),
            title = context.resources.getString(ResourceR.string.ABOUT_NORDAVIO)
        )
        postAction(
            ProfileStaticPageIntent(
                pageData = extra
            )
        )
    }

    fun openDefaultScreen() {
        postAction(
            AccountSettingsAction()
        )
    }


    fun openContactUs() {
        trackEvent(
            AnalyticsEvent.PROFILE_CONTACT_US,
            mapOf<String, Any>(
            )
        )
        // Contact us is not a web page, so it passes no URL and only a title.
        val extra = ProfileStaticPageExtraData(
            type = SupportAction.CONTACT_US,
            url = null,
            title = context.resources.getString(ResourceR.string.CONTACT_NORDAVIO)
        )
        postAction(
            ProfileStaticPageIntent(
                pageData = extra
            )
        )
    }

    fun openHelpCenter() {
        trackEvent(
            AnalyticsEvent.PROFILE_HELP_CENTER,
            mapOf<String, Any>(
            )
        )
        val extra = ProfileStaticPageExtraData(
            type = SupportAction.WEB_VIEW,
            url = context.resources.getString(LinksR.string.FAQ_URL, getApplicationLanguageUseCase.getLanguageCode()),
            title = context.resources.getString(ResourceR.string.FAQ)
        )
        postAction(
            ProfileStaticPageIntent(
                pageData = extra
            )
        )
    }

    fun openPrivacyPolicy() {
        trackEvent(
            AnalyticsEvent.PROFILE_POLICY,
            mapOf<String, Any>(
            )
        )
        val extra = ProfileStaticPageExtraData(
            type = SupportAction.WEB_VIEW,
            url = context.resources.getString(LinksR.string.PRIVACY_POLICY_URL, getApplicationLanguageUseCase.getLanguageCode()),
            title = context.resources.getString(ResourceR.string.PRIVACY_POLICY)
        )
        postAction(
            ProfileStaticPageIntent(
                pageData = extra
            )
        )
    }

    fun openTermsAndConditions() {
        trackEvent(
            AnalyticsEvent.PROFILE_TERMS_AND_CONDITIONS,
            mapOf<String, Any>(
            )
        )
        val extra = ProfileStaticPageExtraData(
            type = SupportAction.WEB_VIEW,
            url = context.resources.getString(LinksR.string.TERMS_AND_CONDITIONS_URL, getApplicationLanguageUseCase.getLanguageCode()),
            title = context.resources.getString(ResourceR.string.TERMS_AND_CONDITIONS)
        )
        postAction(
            ProfileStaticPageIntent(
                pageData = extra
            )
        )
    }

    fun changeLanguage(language: Language) {
        // Choosing the language already in use just reopens the selector, with no tracking, saving
        // or restart.
        if (language.code == getApplicationLanguageUseCase.getLanguageCode()) {
            openLanguageSelector()
            return
        }

        trackEvent(
            AnalyticsEvent.UPDATE_LANGUAGE, mapOf(
                TrackingProperty.LANGUAGE to AnalyticsHelper.languageLabel(
                    language
                )
            )
        )
        // The label updates at once, before the language is saved in the coroutine below.
        languageTextLiveData.value = language.text
        viewModelScope.launch {
            setApplicationLanguageUseCase.invoke(language)
            // Waits 100 ms after saving returns, then reopens the selector and immediately
            // restarts the process.
            delay(100)
            openLanguageSelector()
            restartApplication()
        }
    }

    fun emitRefreshEvent() {
        // Each call wraps a new Unit, so observers are notified even though the payload never
        // changes.
        _refresh.value = Event(Unit)
    }

    fun emitDismissEvent() {
        // Emits on the authPrompt stream, which is the only place that stream is written.
        _authPrompt.value = Event(Unit)
    }
}
