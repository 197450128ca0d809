/*
 * Holds a single-use Unit event behind read-only LiveData, and postEvent wraps each emission in a
 * new Event.
 */
package app.passenger.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.observable.Event
import app.nordavio.common.presentation.base.LegacyBaseViewModel

class PassengerViewModel(context: Application) : LegacyBaseViewModel(context) {

    private val mutableEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    private val event: LiveData<Event<Unit>> = mutableEvent

    fun postEvent() {
        // setValue, unlike postValue, must be called on the main thread.
        mutableEvent.setValue(Event(Unit))
    }

    fun getEvent(): LiveData<Event<Unit>> {
        return event
    }
}
