/*
 * Exposes a notice dialog's text, button visibility, icon and cancelable flag as LiveData copied
 * once from NoticeParam. A button is visible only when its action name is not blank, and the click
 * handlers post one-shot dismiss and navigate events for the view to observe.
 */
package app.flight.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.model.NoticeParam
import app.ui.base.BaseViewModel
import app.navigation.ScreenName
import app.common.observable.Event

class NoticeViewModel(
    private val param: NoticeParam
) : BaseViewModel() {
    fun navigateToNoticeDialog() {
        // Passes the notice dialog's screen name to the base class dismiss.
        dismiss(ScreenName.NOTICE_DIALOG)
    }
    val title = MutableLiveData(param.title)
    val message = MutableLiveData(param.desc)
    val primaryButtonText = MutableLiveData(param.primaryActionName)
    val secondaryButtonText = MutableLiveData(param.secondaryActionName)
    val hasPrimaryButton = MutableLiveData(!param.primaryActionName.isBlank())
    val hasSecondaryButton = MutableLiveData(!param.secondaryActionName.isBlank())
    val cancelable = MutableLiveData(param.isLoading)
    /**
     * Both events start with an Event holding null, so observers get an initial value before any
     * click posts Unit.
     */
    private val dismissEvent = MutableLiveData<Event<Unit?>>(Event(null))
    val dismissEventLive: LiveData<Event<Unit?>> = dismissEvent
    private val navigateEvent = MutableLiveData<Event<Unit?>>(Event(null))
    val navigateEventLive: LiveData<Event<Unit?>> = navigateEvent
    val iconResId = MutableLiveData(param.icon)

    fun onDismissClicked() {
        dismissEvent.setValue(Event(Unit))
    }
    fun onNavigateClicked() {
        navigateEvent.setValue(Event(Unit))
    }
}
