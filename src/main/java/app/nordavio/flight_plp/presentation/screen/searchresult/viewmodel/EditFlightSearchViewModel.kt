/*
 * Exposes only a close signal: each close() call posts a new Event wrapping Unit to closeEvents
 * for an observer to react to, and no other state is held.
 */
package app.nordavio.flight_plp.presentation.screen.searchresult.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.nordavio.common.presentation.base.LegacyBaseViewModel

import app.common.observable.Event

internal class EditFlightSearchViewModel(context: Application) : LegacyBaseViewModel(context) {
    private val closeEventSource = MutableLiveData<Event<Unit>>()
    val closeEvents: LiveData<Event<Unit>> = closeEventSource

    fun close() {
        closeEventSource.value = Event(Unit)
    }
}
