/*
 * Backs a web-session screen. It loads and saves a token through a token use case, and exposes the
 * loaded token and a logout event as LiveData. Saving a token then fetches user information. Only
 * when that fetch succeeds are listeners notified and logout posted. The class also tags URLs with
 * device and language, recognizes portal URLs, and records a single completion-time analytics
 * event.
 */
package app.session

import analytics.AnalyticsEvent
import analytics.TrackingProperty
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usecase.TokenUseCase as ManageTokenUseCase
import app.common.observable.Event
import app.listeners.ListenerRegistry
import app.navigation.MyTripsAction
import app.tooltip.ResultHandler
import app.tooltip.isRtl
import app.ui.base.BaseViewModel
import app.usecase.GetUserInformationUseCase
import kotlinx.coroutines.launch

class SessionViewModel(private val manageTokenUseCase: ManageTokenUseCase,
                       private val getUserInformationUseCase: GetUserInformationUseCase
) : BaseViewModel() {

    private val mutableToken = MutableLiveData<String>()
    /**
     * Written only by loadToken, through postValue from a coroutine.
     */
    val token: LiveData<String> = mutableToken

    private val mutableLogout = MutableLiveData<Event<Unit>>()
    /**
     * Posted only from the success handler in saveToken.
     */
    val logout: LiveData<Event<Unit>> = mutableLogout

    /**
     * Null until the first completion is tracked; it serves as the guard in trackCompletionTime.
     */
    private var completionTime: Long? = null


    /**
     * Appends with "&", so the url should already carry a query string: "x?a=1" becomes
     * "x?a=1&device=android&language=en" when the layout is not right-to-left.
     */
    fun appendDeviceLanguage(url: String) =
        "$url&device=android&language=${if (isRtl()) "ar" else "en"}"

    fun saveToken(token: String) {
        viewModelScope.launch {
            // The save and the user-information fetch run in order within one coroutine, so the
            // fetch always follows the save.
            manageTokenUseCase.save(token)
            val handler = ResultHandler(getUserInformationUseCase())
            handler.setOnSuccess {
                // Only when fetching user information succeeds, every registered listener hears
                // that the login was confirmed, and then the logout event is posted.
                ListenerRegistry.listeners.toList().forEach { listener ->
                    listener.onConfirmed()
                }
                mutableLogout.postValue(Event(Unit))
            }
            handler.dispatch()
        }
    }

    fun showLoading() {
        // Navigates to MyTrips with startMyTrips set; it does not change any loading state here.
        navigate(MyTripsAction(startMyTrips = true))
    }

    fun isAppUrl(url: String?): Boolean {
        // A null url gives false, and the check is a substring match, so the portal address may
        // appear anywhere in the url.
        return url?.contains("https://portal.example") == true
    }

    fun loadToken() {
        viewModelScope.launch {
            val token = manageTokenUseCase.load()
            mutableToken.postValue(token)
        }
    }

    // Only the first reported completion is tracked.
    fun trackCompletionTime(loadingDuration: Long, loadingEndDuration: Long) {
        if (completionTime == null) {
            // For example, loadingDuration 1200 and loadingEndDuration 3500 give a completion time
            // of 2300.
            val completionTime = loadingEndDuration - loadingDuration
            this.completionTime = completionTime
            trackEvent(
                AnalyticsEvent.PWA_COMPLETION_TIME,
                mapOf(TrackingProperty.COMPLETION_TIME to completionTime)
            )
        }
    }
}
