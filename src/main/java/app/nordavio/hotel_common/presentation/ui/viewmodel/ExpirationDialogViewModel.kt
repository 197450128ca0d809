/*
 * Turns the expiration dialog's two buttons into one-shot events. Each click sets its own Event on
 * a LiveData for the screen to observe, and then calls postEvent with
 * Destination.EXPIRATION_DIALOG.
 */
package app.nordavio.hotel_common.presentation.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.nordavio.common.presentation.base.BaseViewModel

import app.common.observable.Event

import app.navigation.Destination

class ExpirationDialogViewModel : BaseViewModel() {

    private val retryEvent = MutableLiveData<Event<Unit>>()
    val retryEventLive: LiveData<Event<Unit>> = retryEvent
    private val dismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEventLive: LiveData<Event<Unit>> = dismissEvent

    fun onRetryClicked() {
        retryEvent.setValue(Event(Unit))
        postEvent(Destination.EXPIRATION_DIALOG)
    }
    fun onDismissClicked() {
        dismissEvent.setValue(Event(Unit))
        postEvent(Destination.EXPIRATION_DIALOG)
    }
}
