/*
 * Tracks whether a user is logged in, by running the use case in a coroutine and posting its
 * result to LiveData, and emits navigation requests wrapped in Event for the screen to observe.
 */
package app.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import app.navigation.NavigationDestination
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.usecase.HasLoggedInUserUseCase
import kotlinx.coroutines.launch

class HomeViewModel(
    context: Application,
    private val hasLoggedInUserUseCase: HasLoggedInUserUseCase
) : LegacyBaseViewModel(context) {

    /**
     * Reads false until the first check posts its result, and must stay declared above init, which
     * uses it.
     */
    val loggedInState = MutableLiveData(false)
    
    init {
        loadLoggedInState()
    }
    
    fun loadLoggedInState() {
        viewModelScope.launch {
            loggedInState.postValue(hasLoggedInUserUseCase())
        }
    }

    private val navigationEventsMutable = MutableLiveData<Event<NavigationDestination>>()
    val navigationEvents: MutableLiveData<Event<NavigationDestination>> = navigationEventsMutable

    fun navigateToMyTrips() {
        navigationEventsMutable.postValue(Event(NavigationDestination.MY_TRIPS))
    }
}
