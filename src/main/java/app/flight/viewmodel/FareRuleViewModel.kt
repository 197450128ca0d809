/*
 * Exposes the conditions of the given fare rule as LiveData for binding. It also offers refresh(),
 * which emits an Event on refreshTriggerData for the screen to act on.
 */
package app.flight.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.observable.Event
import app.nordavio.common.domain.model.ZallaNixFareRuleDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel

/**
 * ViewModel for Fare Rule.
 */
class FareRuleViewModel(
    context: Application,
    fareRule: ZallaNixFareRuleDomainModel,
) : LegacyBaseViewModel(context) {
    private val refreshTrigger = MutableLiveData<Event<Unit>>()
    val refreshTriggerData: LiveData<Event<Unit>> = refreshTrigger

    val fareRuleData = MutableLiveData(fareRule.fareRuleConditions)

    fun refresh() {
        refreshTrigger.value = Event(Unit)
    }
}
