/*
 * Holds only a refresh signal: refresh() wraps Unit in an Event and posts it on refreshTriggerData
 * for an observer to handle.
 */
package app.flight.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.observable.Event
import app.nordavio.common.presentation.base.LegacyBaseViewModel

/**
 * ViewModel for Retry screen.
 */
class RetryViewModel(
    context: Application,
) : LegacyBaseViewModel(context) {
    private val refreshTrigger = MutableLiveData<Event<Unit>>()
    val refreshTriggerData: LiveData<Event<Unit>> = refreshTrigger

    fun refresh() {
        refreshTrigger.value = Event(Unit)
    }
}
