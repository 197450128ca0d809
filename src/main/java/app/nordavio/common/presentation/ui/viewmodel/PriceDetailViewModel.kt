/*
 * Derives the per-passenger-type counts, count labels and fare lists that a price breakdown screen
 * binds to, all computed once at construction from the given param. Adult, child and infant data
 * each come from the first breakdown item whose passenger type matches that type's code.
 */
package app.nordavio.common.presentation.ui.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.PriceDetailParam
import app.common.observable.Event
import model.PaxType as PassengerType
import resources.AppStrings
import app.usecase.GetCurrencyUseCase
/**
 * ViewModel for the detailed price breakdown.
 */
class PriceDetailViewModel(
    context: Application,
    getCurrencyUseCase: GetCurrencyUseCase,
    private val price: PriceDetailParam
) : LegacyBaseViewModel(context) {

    private val _close = MutableLiveData<Event<Unit>>()
    val close: LiveData<Event<Unit>> = _close

    /**
     * With no adult item the count defaults to 1, so no adult label appears. Missing child or
     * infant items count as 0.
     */
    private val adultCount = price.breakdown().items()
        .firstOrNull { it.passengerType() == PassengerType.ADULT.code() }?.count() ?: 1
    private val childCount = price.breakdown().items()
        .firstOrNull { it.passengerType() == PassengerType.CHILD.code() }?.count() ?: 0
    private val infantCount = price.breakdown().items()
        .firstOrNull { it.passengerType() == PassengerType.INFANT.code() }?.count() ?: 0

    /**
     * A label is built only for counts above 1: an adult count of 3 yields PASSENGER_COUNT
     * formatted with 3, and a count of 1 yields an empty string.
     */
    val adultSigns: String = if (adultCount > 1) {
        context.getString(AppStrings.PASSENGER_COUNT, adultCount)
    } else ""

    /**
     * Calls the hasChild() function rather than the property below, because properties initialize
     * in textual order and that property is not yet set here.
     */
    val childSigns: String = if (hasChild() && childCount > 1) {
        context.getString(AppStrings.PASSENGER_COUNT, childCount)
    } else ""

    val infantSigns: String = if (hasInfant() && infantCount > 1) {
        context.getString(AppStrings.PASSENGER_COUNT, infantCount)
    } else ""

    val hasChild: Boolean = hasChild()
    val hasInfant: Boolean = hasInfant()

    /**
     * A missing passenger type gives an empty fare list rather than null.
     */
    val adultItems = price.breakdown().items()
        .firstOrNull { it.passengerType() == PassengerType.ADULT.code() }?.fares() ?: emptyList()
    val childItems = price.breakdown().items()
        .firstOrNull { it.passengerType() == PassengerType.CHILD.code() }?.fares() ?: emptyList()
    val infantItems = price.breakdown().items()
        .firstOrNull { it.passengerType() == PassengerType.INFANT.code() }?.fares() ?: emptyList()
    val extraLines = price.extraLines()

    private val currencyCode = getCurrencyUseCase()

    private fun hasChild(): Boolean =
        price.breakdown().items().any { it.passengerType() == PassengerType.CHILD.code() }

    private fun hasInfant(): Boolean =
        price.breakdown().items().any { it.passengerType() == PassengerType.INFANT.code() }

    fun close() {
        _close.value = Event(Unit)
    }
}
