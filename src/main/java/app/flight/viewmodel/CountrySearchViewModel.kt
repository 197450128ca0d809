/*
 * Drives a country picker that loads the full list once at creation, caches it, and switches
 * between that list and debounced search results as the bound query changes. Results, the chosen
 * country and refresh requests are published as Event-wrapped LiveData, and loading2 shows whether
 * a use case call is running. setQuery is the entry point from two-way binding. An empty query
 * shows the cached list, or fetches it again if the cache is empty, and any other query starts a
 * search. An active fetch blocks a second fetch, and each new search cancels the one before it.
 */
package app.flight.viewmodel

import android.app.Application
import androidx.databinding.Bindable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.observable.Event
import app.domain.model.Resource
import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.usecase.GetAllCountriesUseCase
import app.usecase.SearchCountriesUseCase
import app.nordavio.android.BR
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resources.R

/**
 * ViewModel for Country Search.
 */
class CountrySearchViewModel(
    context: Application,
    private val getAllCountriesUseCase: GetAllCountriesUseCase,
    private val searchCountriesUseCase: SearchCountriesUseCase,
    title: String?,
) : LegacyBaseViewModel(context) {
    
    val loading2 = MutableLiveData(false)

    /**
     * Only fetchAllCountries fills this cache. It stays empty after a failed or non-Success load,
     * which lets showCountries try again later.
     */
    private val countries = ArrayList<CountryDomainModel>()
    private val countriesResult = MutableLiveData<Event<List<CountryDomainModel>>>()
    val countriesData: LiveData<Event<List<CountryDomainModel>>> = countriesResult

    private val selectedCountry = MutableLiveData<Event<CountryDomainModel>>()
    val selectedCountryData: LiveData<Event<CountryDomainModel>> = selectedCountry

    private val refreshTrigger = MutableLiveData<Event<Unit>>()
    val refreshTriggerData: LiveData<Event<Unit>> = refreshTrigger

    /**
     * A null title falls back to the SELECT_COUNTRY string resource.
     */
    val title: LiveData<String> = MutableLiveData(
        title ?: context.resources.getString(R.string.SELECT_COUNTRY)
    )

    private var searchJob: Job? = null
    private var fetchJob: Job? = null
    private var query = ""

    init {
        fetchAllCountries()
    }

    private fun fetchAllCountries() {
        // While an earlier fetch is still running this returns at once, so two fetches cannot both
        // add to the cache.
        if (fetchJob?.isActive == true) return
        fetchJob = viewModelScope.launch {
            try {
                loading2.value = true
                val data = getAllCountriesUseCase()
                if (data is Resource.Success) {
                    // distinctBy keeps the first country for each itemId and drops later
                    // duplicates.
                    countries.addAll(data.data.distinctBy { it.itemId })
                    countriesResult.value = Event(countries)
                }
                // Reset whether or not the result was Success, so a failure leaves the list
                // unchanged without a spinner.
                loading2.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                loading2.value = false
            }
        }
    }

    /**
     * This only emits an event. Reloading is left to whoever observes refreshTriggerData.
     */
    fun refresh() {
        refreshTrigger.value = Event(Unit)
    }

    fun selectCountry(country: CountryDomainModel) {
        selectedCountry.value = Event(country)
    }

    private fun searchCountries(query: String) {
        // Cancelling the previous job restarts the 500 ms wait, so typing "f" and then "r" within
        // half a second runs one search, for "fr". The cancelled job ends in the catch below,
        // because CancellationException is an Exception, and that clears loading2.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            try {
                // Debounce typing before searching
                delay(500)
                loading2.value = true
                val data = searchCountriesUseCase(query)
                if (data is Resource.Success) {
                    // Search results are published without touching the cache, so clearing the
                    // query brings back the full list.
                    countriesResult.value = Event(data.data.distinctBy { it.itemId })
                }
                loading2.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                loading2.value = false
            }
        }
    }

    private fun showCountries() {
        if (countries.isEmpty()) {
            fetchAllCountries()
        } else {
            countriesResult.value = Event(countries)
        }
    }

    @Bindable
    fun getQuery(): String = query

    fun setQuery(value: String) {
        query = value
        if (query.isEmpty()) {
            // Cancels a pending search so that a late result cannot replace the full list shown
            // next.
            searchJob?.cancel()
            showCountries()
        } else {
            searchCountries(query)
        }
        // Notifying BR.query lets the bound field pick up the stored value.
        notifyPropertyChanged(BR.query)
    }
}
