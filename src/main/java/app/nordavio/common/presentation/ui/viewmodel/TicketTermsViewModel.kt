/*
 * Backs a ticket terms screen. The fare rule text is read once at construction into LiveData for
 * binding, and close publishes a new Event through the close LiveData.
 */
package app.nordavio.common.presentation.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.common.observable.Event

class TicketTermsViewModel(
    context: Application,
    fareRule: ZallaNixFareRuleDomainModel
) : LegacyBaseViewModel(context) {
    private val _close = MutableLiveData<Event<Unit>>()
    val close: LiveData<Event<Unit>> = _close
    val fareRuleText: LiveData<String> = MutableLiveData(fareRule.text())


    fun close() {
        _close.value = Event(Unit)
    }

}
