/*
 * Backs a currency picker that offers IQD and USD, marks the one matching the stored code, and
 * saves the user's choice. Construction reads the stored code, posts the list and logs a landing
 * event. selectCurrency changes only in-memory state and reposts the list. Nothing is stored until
 * saveSelectedCurrency writes the code, posts it, sends analytics and posts the close destination.
 */
package app.nordavio.home.presentation.screen.profiletab.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsHelper
import analytics.AnalyticsEvent as AnalyticsEventName
import analytics.TrackingProperty as AnalyticsParam
import app.nordavio.common.presentation.base.BaseViewModel
import app.common.observable.Event
import app.common.observable.ResourceAccessor
import currencies.CurrencyItem
import app.usecase.GetCurrencyUseCase
import app.usecase.SetCurrencyUseCase
import kotlinx.coroutines.launch
import currency.Currency as CurrencyCode
import app.navigation.Destination
import strings.AppStrings

class CurrencyViewModel(
    private val resourceAccessor: ResourceAccessor,
    private val setCurrencyUseCase: SetCurrencyUseCase,
    getCurrencyUseCase: GetCurrencyUseCase,
) : BaseViewModel() {

    companion object

    private val mutableCurrencies = MutableLiveData<Event<List<CurrencyItem>>>()
    val currencies: LiveData<Event<List<CurrencyItem>>> = mutableCurrencies

    private val mutableSelectedCurrency = MutableLiveData<Event<String>>()
    val selectedCurrency: LiveData<Event<String>> = mutableSelectedCurrency
    /**
     * Read once at construction; later picks change only this field until saveSelectedCurrency
     * writes it back.
     */
    private var currency: String = getCurrencyUseCase.get()
    /**
     * Matches the starting code until the first selectCurrency call, then holds the pick made just
     * before the latest one. For example, with IQD stored, selecting USD and then IQD leaves
     * previousCurrency USD and currency IQD.
     */
    private var previousCurrency: String = currency

    /**
     * Both calls read currency, which the property initialisers above have already set.
     */
    init {
        loadCurrencies()
        trackCurrencyScreenLanding()
    }

    private fun applyCurrency() {
        // Records the new code under the CURRENCY property name, then logs CURRENCY_CHANGED with
        // both codes and a fixed Profile place.
        AnalyticsHelper.trackStringProperty(
            AnalyticsParam.CURRENCY.propertyName,
           currency
        )
        trackEvent(
            AnalyticsEventName.CURRENCY_CHANGED,
            mapOf(
                AnalyticsParam.SELECTED_CURRENCY to currency,
                AnalyticsParam.PREVIOUS_CURRENCY to previousCurrency,
                AnalyticsParam.PLACE to "Profile"
            )
        )
    }

    private fun trackCurrencyScreenLanding() {
        trackEvent(
            AnalyticsEventName.LAND_ON_CHANGE_CURRENCY,
            mapOf(
                AnalyticsParam.CURRENCY to currency
            )
        )
    }

    fun saveSelectedCurrency() {
        // The steps run in order inside one coroutine, so the close destination is posted only
        // after the set call returns.
        viewModelScope.launch {
            setCurrencyUseCase.set(currency)
            mutableSelectedCurrency.postValue(Event(currency))
            applyCurrency()
            close()
        }
    }

    fun selectCurrency(currency: CurrencyCode) {
        // Captured before the overwrite, so selecting the code already current makes both fields
        // equal.
        previousCurrency = this.currency
        this.currency = currency.code
        loadCurrencies()
    }

    fun close() {
        postEvent(Destination.SELECT_CURRENCY)
    }

    private fun loadCurrencies() {
        // Fresh items are built on every call, and at most one is marked. If the code matches
        // neither IQD nor USD, neither item is selected.
        val items = listOf(
            CurrencyItem(
                flag = resourceAccessor.getString(AppStrings.iqdFlag),
                title = resourceAccessor.getString(AppStrings.iqdTitle),
                currency = resourceAccessor.getString(AppStrings.iqdCurrency),
                currencyCode = CurrencyCode.IQD
            ).also { it.isSelected = currency == CurrencyCode.IQD.code },

            CurrencyItem(
                flag = resourceAccessor.getString(AppStrings.usdFlag),
                title = resourceAccessor.getString(AppStrings.usdTitle),
                currency = resourceAccessor.getString(AppStrings.usdCurrency),
                currencyCode = CurrencyCode.USD
            ).also { it.isSelected = currency == CurrencyCode.USD.code }
        )

        // With postValue, if two lists are posted before main-thread delivery, only the later list
        // reaches observers.
        mutableCurrencies.postValue(Event(items))
    }
}
