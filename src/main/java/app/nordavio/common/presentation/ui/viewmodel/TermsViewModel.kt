/*
 * Backs a terms screen whose only action, close, publishes a new Event through the close LiveData
 * for the screen to observe.
 */
package app.nordavio.common.presentation.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.common.observable.Event

class TermsViewModel(context: Application) : LegacyBaseViewModel(context) {
    private val _close = MutableLiveData<Event<Unit>>()
    val close: LiveData<Event<Unit>> = _close


    fun close() {
        _close.value = Event(Unit)
    }

}
