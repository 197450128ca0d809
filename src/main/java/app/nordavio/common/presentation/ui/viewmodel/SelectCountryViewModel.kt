/*
 * Drives a country picker that loads the full country list at construction, caches it, and
 * switches to search while the query is non-empty. Search and full load run in separate jobs. A
 * new query cancels the pending search, and an empty query cancels it too and republishes the
 * cache, loading it first if it is still empty. Results, the picked country and close requests go
 * out as Event-wrapped LiveData, while loading tracks whether a request is in flight.
 */
package app.nordavio.common.presentation.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.nordavio.common.domain.model.CountryDomainModel
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.android.BR as FieldChange
import app.common.observable.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import resources.AppStrings
import app.domain.model.Resource as ApiResult
import app.usecase.GetAllCountriesUseCase
import app.usecase.SearchCountriesUseCase
class SelectCountryViewModel(
    context: Application,
    private val getAllCountriesUseCase: GetAllCountriesUseCase,
    private val searchCountriesUseCase: SearchCountriesUseCase,
    title: String?
) : LegacyBaseViewModel(context) {

    private var job: Job? = null
    private var loadJob: Job? = null

    val loading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _list: ArrayList<CountryDomainModel> = arrayListOf()
    private val _countries = MutableLiveData<Event<List<CountryDomainModel>>>()
    val countries: LiveData<Event<List<CountryDomainModel>>> = _countries
    private val _country = MutableLiveData<Event<CountryDomainModel>>()
    val country: LiveData<Event<CountryDomainModel>> = _country
    private val _close = MutableLiveData<Event<Unit>>()
    val close: LiveData<Event<Unit>> = _close

    val title: LiveData<String> =
        MutableLiveData(title ?: context.resources.getString(AppStrings.SELECT_COUNTRY))

    private var query: String = ""

    fun getQuery(): String {
        return query
    }

    fun setQuery(query: String) {
        this.query = query
        if (query.isEmpty()) {
            job?.cancel()
            fetchCountries()
        } else {
            searchCountries(query)
        }
        notifyPropertyChanged(FieldChange.query)
    }

    fun selectCountry(country: CountryDomainModel) {
        _country.value = Event(country)
    }

    fun close() {
        _close.value = Event(Unit)
    }

    /**
     * Sits after the property declarations because loadAll reads loadJob, loading and the list,
     * which Kotlin initializes in textual order.
     */
    init {
        loadAll()
    }

    private fun searchCountries(query: String) {
        // Cancelling and then waiting 500 ms debounces typing, so only a query left unchanged for
        // half a second reaches the use case. A job cancelled during the wait or the call lands in
        // the catch below as a CancellationException, so loading is reset.
        job?.cancel()
        job = viewModelScope.launch {
            try {
                delay(500)

                loading.value = true
                val result = searchCountriesUseCase(query)

                when (result) {
                    is ApiResult.Success -> {
                        // Update search results
                        val newCountries = result.data
                        // Search results go straight to observers and are not added to _list, so
                        // clearing the query brings back the full cached list.
                        val combined = (newCountries).distinctBy { it.id }
                        _countries.value = Event(combined)
                    }

                    else -> Unit
                }

                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                loading.value = false
            }
        }
    }

    private fun fetchCountries() {
        if (_list.isEmpty()) {
            loadAll()
        } else {
            _countries.value = Event(_list)
        }
    }

    private fun loadAll() {
        // A load already running is not started twice, so an empty query during that load simply
        // waits for its result.
        if (loadJob?.isActive == true) return
        loadJob = viewModelScope.launch {
            try {
                loading.value = true
                val result = getAllCountriesUseCase()

                when (result) {
                    is ApiResult.Success -> {
                        // Add all countries to list
                        val countries = result.data
                        // Duplicates by id are dropped within this batch before it is appended to
                        // the cache.
                        _list.addAll(countries.distinctBy { it.id })
                        _countries.value = Event(_list)
                    }

                    else -> Unit
                }

                loading.value = false
            } catch (e: Exception) {
                e.printStackTrace()
                loading.value = false
            }
        }
    }
}
