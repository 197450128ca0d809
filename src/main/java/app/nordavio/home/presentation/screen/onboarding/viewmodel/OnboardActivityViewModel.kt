/*
 * Supplies the onboarding screen with four localized pages and two LiveData streams, one carrying
 * button keys and one carrying navigation signals. The screen records how the current page was
 * reached, through setSelection or onButtonClick, and reads it back through trackingSource.
 * onNavigate reports the page index to analytics and then signals navigation. updateOnboardInfo
 * passes the clicked flag on to the use case.
 */
package app.nordavio.home.presentation.screen.onboarding.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.common.observable.Event
import images.OnboardImages
import onboard.OnboardAnalytics
import onboard.OnboardAnalytics.OnboardSelection
import onboard.OnboardPage
import onboard.OnboardTracker
import onboarding.GetOnboardInfoUseCase
import strings.AppStrings
import ui.helpers.getLocalizedString

class OnboardActivityViewModel(
    context: Application,
    private val getOnboardInfoUseCase: GetOnboardInfoUseCase
) : LegacyBaseViewModel(context) {

    private val application = context
    /**
     * Button keys are posted with postValue, which delivers on the main thread. If two keys are
     * posted before delivery runs, observers see only the later one.
     */
    private val mutableEvents = MutableLiveData<Event<Int>>()

    val events: LiveData<Event<Int>> = mutableEvents

    private val mutableNavigation = MutableLiveData<Event<Unit>>()
    val navigation = mutableNavigation

    /**
     * The texts are looked up once, at construction, and stored in the pages; reading the list
     * later does not resolve them again.
     */
    val pages = listOf(
        OnboardPage(
            getLocalizedString(context, AppStrings.onboardingFirstTitle),
            getLocalizedString(context, AppStrings.onboardingFirstDescription),
            getLocalizedString(context, AppStrings.onboardingFirstButton),
            OnboardImages.firstPage
        ),
        OnboardPage(
            getLocalizedString(context, AppStrings.onboardingSecondTitle),
            getLocalizedString(context, AppStrings.onboardingSecondDescription),
            getLocalizedString(context, AppStrings.onboardingSecondButton),
            OnboardImages.secondPage
        ),
        OnboardPage(
            getLocalizedString(context, AppStrings.onboardingThirdTitle),
            getLocalizedString(context, AppStrings.onboardingThirdDescription),
            getLocalizedString(context, AppStrings.onboardingThirdButton),
            OnboardImages.thirdPage
        ),
        OnboardPage(
            getLocalizedString(context, AppStrings.onboardingFourthTitle),
            getLocalizedString(context, AppStrings.onboardingFourthDescription),
            getLocalizedString(context, AppStrings.onboardingFourthButton),
            OnboardImages.fourthPage
        ),
    )

    /**
     * Stays NONE until a page is reached by button or by a navigation type. The setter is public,
     * so callers can also write it directly.
     */
    var selection = OnboardSelection.NONE

    /**
     * How the page now shown was reached; tracked with its page view.
     */
    val trackingSource: OnboardSelection get() = selection

    fun setSelection(type: OnboardTracker.NavigationType) {
        // Maps by constant name, so each NavigationType name must also exist in OnboardSelection;
        // otherwise valueOf throws IllegalArgumentException.
        selection = OnboardSelection.valueOf(type.name)
    }

    fun onButtonClick(key: Int) {
        // Set before the key is posted, so the page shown in response is tracked as reached by
        // button.
        selection = OnboardSelection.BUTTON
        mutableEvents.postValue(Event(key))
    }

    fun onNavigate(page: Int) {
        // Tracking runs synchronously before the navigation event is posted.
        OnboardAnalytics.track(page)
        mutableNavigation.postValue(Event(Unit))
    }

    fun updateOnboardInfo(clicked: Boolean) {
        getOnboardInfoUseCase.update(clicked)
    }
}
