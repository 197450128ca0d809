/*
 * Backs the profile tab by exposing login state, user name and contact, currency and language text
 * as LiveData, plus one-shot Event LiveData that the screen observes to open sub-screens, show the
 * logout dialog and receive a logout-dialog action. Initialisation loads currency, language text
 * and user information, then calls refreshProfile. refreshProfile also runs on every onResume and
 * after each logout. Static-page clicks build StaticPageData and go through the base class
 * navigate, while a language change saves the language, waits, navigates and restarts the process.
 */
package app.nordavio.home.presentation.screen.profiletab.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.TrackingProperty as AnalyticsParam
import analytics.AnalyticsScreenEvent
import login.LoginState as LoginStatus
import user.UserInfo
import language.Language
import localization.GetApplicationLanguageTextUseCase
import app.usecase.GetLanguageCodeUseCase as GetApplicationLanguageUseCase
import app.usecase.GetCurrencyUseCase
import app.usecase.GetAccountDataUseCase as GetSavedUserUseCase
import app.usecase.GetUserInformationUseCase
import app.usecase.HasLoggedInUserUseCase
import app.usecase.ClearSessionUseCase as LogoutUseCase
import app.usecase.SetCurrencyUseCase as SetApplicationLanguageUseCase
import strings.AppStrings
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.common.observable.Event
import web.WebUrls
import profile.LogoutDialogAction
import app.nordavio.navigation.Action.PassengersModule.PassengersExtraData
import app.navigation.Destination
import app.navigation.PassengersIntent
import app.navigation.ProfileStaticPageIntent
import navigation.PassengersScreenType
import navigation.StaticPageData
import navigation.StaticPageType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val context: Application,
    private val getUserInformationUseCase: GetUserInformationUseCase,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase,
    private val getApplicationLanguageTextUseCase: GetApplicationLanguageTextUseCase,
    private val getApplicationLanguageUseCase: GetApplicationLanguageUseCase,
    private val setApplicationLanguageUseCase: SetApplicationLanguageUseCase,
    private val getCurrencyUseCase: GetCurrencyUseCase,
    private val getSavedUserUseCase: GetSavedUserUseCase,
    private val logoutUseCase: LogoutUseCase,
) : LegacyBaseViewModel(context) {

    /**
     * Starts as LOGGED_OUT, so the screen shows the logged-out state until the refreshProfile
     * coroutine sets the real value.
     */
    val loginState = MutableLiveData<LoginStatus>(LoginStatus.LOGGED_OUT)
    private val _openProfile = MutableLiveData<Event<String>>()
    val openProfile: MutableLiveData<Event<String>> = _openProfile
    private val _personalInfo = MutableLiveData<Event<Unit>>()
    val personalInfo: MutableLiveData<Event<Unit>> = _personalInfo
    private val _passengers = MutableLiveData<Event<Unit>>()
    val passengers: MutableLiveData<Event<Unit>> = _passengers
    private val _logoutRequest = MutableLiveData<Event<Any>>()
    val logoutRequest: LiveData<Event<Any>> = _logoutRequest
    /**
     * Carries performLogout as a callback, so logout runs only when the dialog invokes it rather
     * than on the click itself.
     */
    private val _showLogoutDialog = MutableLiveData<Event<() -> Unit>>()
    val showLogoutDialog: MutableLiveData<Event<() -> Unit>> = _showLogoutDialog
    private val userInfo = MutableLiveData<UserInfo>()
    /**
     * Set in refreshProfile to true when the saved user is verified or active.
     */
    private val isLoggedIn = MutableLiveData(false)
    /**
     * These hold empty strings until the init coroutine or refreshProfile replaces them, and they
     * can later hold null when a use case or user field returns null.
     */
    val currencyCode = MutableLiveData<String?>("")
    val languageText = MutableLiveData<String?>("")
    val userName = MutableLiveData<String?>("")
    val userContact = MutableLiveData<String?>("")

    init {
        viewModelScope.launch {
            // Any exception from these three loads is printed and swallowed, so refreshProfile
            // still runs. A failure in the currency load skips the language text and user
            // information loads that follow it.
            try {
                currencyCode.value = getCurrencyUseCase.getCurrencyCode()
                languageText.value = getApplicationLanguageTextUseCase.invoke()
                getUserInformationUseCase.invoke()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            refreshProfile()
        }
    }

    private fun performLogout() {
        viewModelScope.launch {
            // logoutUseCase finishes before the refresh, so the refresh sees the post-logout
            // state.
            logoutUseCase()
            refreshProfile()
        }
    }

    // Relaunches the launcher activity in a fresh task and ends the current process
    private fun restartApp() {
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val intent = Intent.makeRestartActivityTask(launchIntent?.component)
        context.startActivity(intent)
        Runtime.getRuntime().exit(0)
    }

    private fun postLogoutRequest() {
        // Each call wraps a new action from LogoutDialogAction.create in a fresh Event, so
        // observers receive it again every time.
        _logoutRequest.value = Event(LogoutDialogAction.create(this, context))
    }

    fun openPersonalInfo() {
        _personalInfo.value = Event(Unit)
    }

    fun onCurrencySelected(currency: String) {
        // Only the local LiveData is updated here before the logout request is posted.
        currencyCode.value = currency
        postLogoutRequest()
    }

    fun refreshProfile() {
        viewModelScope.launch {
            // Both branches end by posting a logout request, so every refresh (from init, onResume
            // or logout) emits one.
            if (!hasLoggedInUserUseCase()) {
                loginState.value = LoginStatus.LOGGED_OUT
                postLogoutRequest()
            } else {
                loginState.value = LoginStatus.LOGGED_IN
                userInfo.value = getSavedUserUseCase()
                val safeUserInfo = userInfo.value
                // A user who is not verified but is active gives true. A null user gives false,
                // because null == true evaluates to false.
                isLoggedIn.value = (safeUserInfo?.isVerified() == true) || (safeUserInfo?.isActive() == true)
                userName.value = safeUserInfo?.displayName()
                // The phone number wins when hasPhone is true; otherwise the email is used, and a
                // null user yields null.
                userContact.value = if (safeUserInfo?.hasPhone() == true) {
                    safeUserInfo.phone()?.number()
                } else safeUserInfo?.email()
                postLogoutRequest()
            }
        }
    }

    fun openLanguageSelection() {
        navigate(Destination.SELECT_LANGUAGE)
    }

    fun onProfileTabSelected() {
        _openProfile.value = Event("Profile")
    }

    fun onLogoutClick() {
        trackEvent(AnalyticsScreenEvent.PROFILE_LOGOUT, emptyMap())
        // trackEvent runs before the dialog is requested, so the click is recorded even if the
        // user cancels the dialog.
        _showLogoutDialog.value = Event(::performLogout)
    }

    fun onManagePassengersClick() {
        navigate(PassengersIntent(PassengersExtraData(PassengersScreenType.MANAGE_PASSENGERS, null)))
    }

    fun onAboutClick() {
        trackEvent(AnalyticsScreenEvent.PROFILE_ABOUT, emptyMap())
        val staticPageData = StaticPageData(
            StaticPageType.WEB_VIEW,
            context.resources.getString(WebUrls.ABOUT_URL, getApplicationLanguageUseCase()),
            context.resources.getString(AppStrings.ABOUT_NORDAVIO)
        )
        navigate(ProfileStaticPageIntent(staticPageData))
    }

    fun onBackClick() {
        navigateBack()
    }

    fun onPrivacyPolicyClick() {
        trackEvent(AnalyticsScreenEvent.PROFILE_POLICY, emptyMap())
        val staticPageData = StaticPageData(
            StaticPageType.WEB_VIEW,
            context.resources.getString(WebUrls.PRIVACY_POLICY_URL, getApplicationLanguageUseCase()),
            context.resources.getString(AppStrings.PRIVACY_POLICY)
        )
        navigate(ProfileStaticPageIntent(staticPageData))
    }

    fun onStaticPageClick(staticPage: StaticPageType) {
        val title: String
        // Only FAQ receives a localized title. Every other type gets an empty title, and every
        // type is sent with a null URL.
        when (staticPage) {
            StaticPageType.FAQ -> {
                title = context.resources.getString(AppStrings.FAQ)
            }

            else -> {
                title = ""
            }
        }
        val staticPageData = StaticPageData(staticPage, null, title)
        navigate(ProfileStaticPageIntent(staticPageData))
    }

    fun onTermsClick() {
        trackEvent(AnalyticsScreenEvent.PROFILE_TERMS_AND_CONDITIONS, emptyMap())
        val staticPageData = StaticPageData(
            StaticPageType.WEB_VIEW,
            context.resources.getString(WebUrls.TERMS_URL, getApplicationLanguageUseCase()),
            context.resources.getString(AppStrings.TERMS_AND_CONDITIONS)
        )
        navigate(ProfileStaticPageIntent(staticPageData))
    }

    fun changeLanguage(language: Language) {
        // Choosing the language already in use only navigates to language selection, with no
        // tracking, saving or restart.
        if (language.code() == getApplicationLanguageUseCase()) {
            openLanguageSelection()
            return
        }

        trackEvent(
            AnalyticsScreenEvent.UPDATE_LANGUAGE,
            mapOf(AnalyticsParam.LANGUAGE to AnalyticsEvent.languageValue(language)),
        )
        // The label updates immediately, before the coroutine saves the language.
        languageText.value = language.label()
        viewModelScope.launch {
            setApplicationLanguageUseCase(language)
            // There is a 100 ms pause between saving and navigating. restartApp then exits the
            // process, so nothing after it in this coroutine would run.
            delay(100)
            openLanguageSelection()

            restartApp()
        }
    }

    fun onPassengersClick() {
        _passengers.value = Event(Unit)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the profile each time the screen resumes, which picks up a login or logout done
        // on another screen.
        refreshProfile()
    }
}
