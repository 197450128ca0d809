/*
 * Loads the first unfinished flight search in a coroutine and publishes it on LiveData as an Event
 * tagged as a recent search. When a search exists, it also records an analytics tap.
 */
package recentsearch

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import analytics.flight.FlightSearchAnalytics
import kotlinx.coroutines.launch
import recentsearch2.RecentFlightSearches

class RecentSearchViewModel(
    private val context: Application,
    private val getAllSavedRecentSearchedItemsFromDbUseCase: RecentFlightSearches,
) : LegacyBaseViewModel(context) {

    /**
     * An Event is posted even when nothing is found, so observers then get a null payload.
     */
    private val result = MutableLiveData<Event<FlightSearchParam?>>()
    fun getResult(): LiveData<Event<FlightSearchParam?>> = result

    fun getRecentSearchesUseCase(): RecentFlightSearches {
        return getAllSavedRecentSearchedItemsFromDbUseCase
    }

    fun loadRecentSearches() {
        viewModelScope.launch {
            // Only the first unfinished search is used; an empty result gives null.
            val param = getRecentSearchesUseCase().loadUnfinishedSearches().firstOrNull()

                // viewModelScope runs on the main dispatcher, so setValue is allowed here. The
                // copy only retags the source.
                result.setValue(Event(param?.copy(source = FlightSearchParam.SearchSource.RECENT_SEARCH)))

            // Analytics gets the untagged param with source WIDGET.
            param?.let {
                FlightSearchAnalytics.trackRecentSearchTap(
                    it,
                    FlightSearchAnalytics.FlightSearchSource.WIDGET
                )
            }
        }
    }
}
