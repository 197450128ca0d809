/*
 * Copies the loading flag of each SearchEventBus event into the loading LiveData for the view
 * model's lifetime, and reads once at construction whether search is enabled.
 */
package app.nordavio.home.presentation.screen

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import events.SearchEventBus
import kotlinx.coroutines.launch
import util.AppConfig

class HomeSearchTabViewModel(context: Application) : LegacyBaseViewModel(context) {

    val searchEnabled: Boolean = AppConfig.isSearchEnabled()
    val loading = MutableLiveData(false)

    init {
        observeSearchResults()
    }

    private fun observeSearchResults() {
        viewModelScope.launch {
            SearchEventBus.events.collect {
                // postValue lets the collector update the LiveData from any thread.
                loading.postValue(it.isLoading)
            }
        }
    }
}
