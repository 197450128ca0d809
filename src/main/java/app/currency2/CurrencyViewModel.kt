/*
 * Drives a two-option currency picker. It builds IQD and USD items, marking the one that matches
 * the stored code, and tracks each change of choice. On save it persists the code, refreshes sync
 * state, emits the code as a one-shot event and dismisses the selection screen. The selected code
 * starts from the stored value, and each change moves the old one into previousCurrency, which
 * feeds the change-tracking event.
 */
package app.currency2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import app.common.observable.Event
import app.common.observable.ResourceAccessor
import app.common.strings.ResourceIdsPrimary
import app.navigation.ScreenName
import app.ui.base.BaseViewModel
import app.usecase.GetCurrencyUseCase
import app.usecase.SaveUserStatusUseCase
import currency.Currency as Currency2
import kotlinx.coroutines.launch
import r5.CurrencyItem
import usecases.SyncUseCase

class CurrencyViewModel(
    private val resourceAccessor: ResourceAccessor,
    private val setCurrencyUseCase: SaveUserStatusUseCase,
    getCurrencyUseCase: GetCurrencyUseCase,
    private val checkUserCurrencyChangedUseCase: SyncUseCase,
) : BaseViewModel() {
    private val mutableCurrencyOptions = MutableLiveData<Event<List<CurrencyItem>>>()
    val currencyOptions: LiveData<Event<List<CurrencyItem>>> = mutableCurrencyOptions

    private val mutableEvents = MutableLiveData<Event<String>>()
    val events: LiveData<Event<String>> = mutableEvents

    /**
     * Read once at construction and used to seed both the selection and the previous value, so the
     * two are equal until changeCurrency runs.
     */
    private var selectedCurrency: String = getCurrencyUseCase.getCurrencyCode()
    private var previousCurrency: String = selectedCurrency

    /**
     * Runs at construction, so the options are posted before any observer attaches, and LiveData
     * hands that last value to observers that attach later.
     */
    init {
        loadCurrencyOptions()
        trackLandOnCurrencyChange()
    }

    fun saveCurrency() {
        // Inside one coroutine, the event, tracking and dismissal come only after the save and
        // refresh calls return.
        viewModelScope.launch {
            setCurrencyUseCase(selectedCurrency)
            checkUserCurrencyChangedUseCase.refresh()
            mutableEvents.value = Event(selectedCurrency)
            saveCurrencyAndTrack()
            navigateToCurrencySelection()
        }
    }

    private fun saveCurrencyAndTrack() {
        AnalyticsHelper.trackStringProperty(
            TrackingProperty.CURRENCY.propertyName,
            selectedCurrency,
        )
        trackEvent(
            event = AnalyticsEvent.CURRENCY_CHANGED,
            mapOf(
                TrackingProperty.SELECTED_CURRENCY to selectedCurrency,
                TrackingProperty.PREVIOUS_CURRENCY to previousCurrency,
                TrackingProperty.PLACE to "Profile",
            ),
        )
    }

    fun navigateToCurrencySelection() {
        dismiss(ScreenName.SELECT_CURRENCY)
    }

    private fun trackLandOnCurrencyChange() {
        trackEvent(
            event = AnalyticsEvent.LAND_ON_CHANGE_CURRENCY,
            mapOf(TrackingProperty.CURRENCY to selectedCurrency),
        )
    }

    private fun loadCurrencyOptions() {
        // IQD
        val iqd = Currency2.IQD
        val iqdItem = CurrencyItem(
            currencyDesc = resourceAccessor.getString(ResourceIdsPrimary.iqdTitle),
            currencyName = resourceAccessor.getString(ResourceIdsPrimary.iqdCurrencyName),
            currencySymbol = resourceAccessor.getString(ResourceIdsPrimary.iqdCurrencySymbol),
            currency = iqd,
        )
        // Selection is matched on the currency keyword: a stored code equal to USD's keyword
        // leaves this item false and the USD item true.
        iqdItem.isSelected = selectedCurrency == iqd.keyword
        // USD
        val usd = Currency2.USD
        val usdItem = CurrencyItem(
            currencyDesc = resourceAccessor.getString(ResourceIdsPrimary.usdTitle),
            currencyName = resourceAccessor.getString(ResourceIdsPrimary.usdCurrencyName),
            currencySymbol = resourceAccessor.getString(ResourceIdsPrimary.usdCurrencySymbol),
            currency = usd,
        )
        usdItem.isSelected = selectedCurrency == usd.keyword

        // Every call posts a fresh list in a new Event, so each change replaces the whole option
        // list.
        mutableCurrencyOptions.value = Event(listOf(iqdItem, usdItem))
    }

    fun changeCurrency(currency: Currency2) {
        // Choosing the currency that is already selected sets previousCurrency to that same code.
        previousCurrency = selectedCurrency
        selectedCurrency = currency.keyword
        loadCurrencyOptions()
    }

    companion object
}
