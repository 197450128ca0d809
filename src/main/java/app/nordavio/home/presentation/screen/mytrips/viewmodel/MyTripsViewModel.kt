/*
 * Holds the My Trips screen state for data binding: whether a user is logged in, a title event and
 * a trips flag. Both coroutines start from init in viewModelScope. The login check can be re-run
 * by calling checkLoggedIn again.
 */
package app.nordavio.home.presentation.screen.mytrips.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import bus.EventBus
import app.common.observable.Event
import kotlinx.coroutines.launch
import app.usecase.HasLoggedInUserUseCase
class MyTripsViewModel(
    context: Application,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase
) : LegacyBaseViewModel(context) {


    /**
     * Starts false, so observers see logged-out until the use case returns.
     */
    val loggedIn = MutableLiveData(false)

    private val mutableTitle = MutableLiveData<Event<String>>()
    val title get() = mutableTitle

    /**
     * Typed Any and starts as false; each bus event overwrites it with that event's value.
     */
    val trips: MutableLiveData<Any> = MutableLiveData(false)

    init {
        checkLoggedIn()
        observeTrips()
    }

    // Mirrors the flag carried by every event on the shared bus
    private fun observeTrips() {
        viewModelScope.launch {
            EventBus.events.collect { trips.value = it.value }
        }
    }

    fun checkLoggedIn() {
        viewModelScope.launch {
            loggedIn.value = hasLoggedInUserUseCase.invoke()
        }
    }

    /**
     * Each call posts a new Event object, even when the text is unchanged.
     */
    fun publishTitle() {
        mutableTitle.value = Event("My Trips")
    }


}
