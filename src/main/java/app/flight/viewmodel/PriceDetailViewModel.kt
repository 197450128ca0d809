/*
 * Prepares a passenger price breakdown from a PriceDetailParam. For each passenger type it takes
 * the first matching detail entry and exposes that entry's currency list, a presence flag and a
 * count label. A count label is shown only when the count exceeds one. requestClose pushes a
 * one-shot Event through event for the screen to observe.
 */
package app.flight.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import app.nordavio.common.presentation.base.LegacyBaseViewModel
import app.nordavio.common.presentation.model.PriceDetailParam
import model.PaxType
import app.common.observable.Event
import res.R
import app.usecase.GetCurrencyUseCase

class PriceDetailViewModel(
    context: Application,
    getCurrencyUseCase: GetCurrencyUseCase,
    price: PriceDetailParam
) : LegacyBaseViewModel(context) {

    /**
     * Each close request is wrapped in a fresh Event, so consumers that mark events as handled
     * react once per request.
     */
    private val mutableEvent = MutableLiveData<Event<Unit>>()
    val event: LiveData<Event<Unit>> = mutableEvent

    /**
     * Only the first adult entry is used; any later duplicates of the same passenger type are
     * ignored.
     */
    private val adultItem = price.priceDetail
        .details
        .firstOrNull { it.paxType == PaxType.ADULT.paxType }

    // At least one adult is assumed when no adult entry exists
    private val adultCount = adultItem?.count ?: 1

    val hasChild = price.priceDetail
        .details
        .any { it.paxType == PaxType.CHILD.paxType }

    private val childItem = price.priceDetail
        .details
        .firstOrNull { it.paxType == PaxType.CHILD.paxType }

    /**
     * A missing child entry counts as zero, which keeps childText empty.
     */
    private val childCount = childItem?.count ?: 0

    val hasInfant = price.priceDetail
        .details
        .any { it.paxType == PaxType.INFANT.paxType }

    private val infantItem = price.priceDetail
        .details
        .firstOrNull { it.paxType == PaxType.INFANT.paxType }

    private val infantCount = infantItem?.count ?: 0

    /**
     * Missing entries give empty lists, so bindings always receive a non-null list.
     */
    val adultItems = adultItem?.currencies ?: emptyList()

    val childItems = childItem?.currencies ?: emptyList()

    val infantItems = infantItem?.currencies ?: emptyList()

    val extraItems = price.pricedCurrencies

    private val currency = getCurrencyUseCase.getCurrencyCode()

    /**
     * A count of 3 yields pax_count formatted with 3; a count of 1, or a missing adult entry
     * (defaulted to 1), yields an empty label.
     */
    val adultText = if (adultCount > 1) {
        context.getString(R.string.pax_count, adultCount)
    } else ""

    val childText = if (hasChild && childCount > 1) {
        context.getString(R.string.pax_count, childCount)
    } else ""

    val infantText = if (hasInfant && infantCount > 1) {
        context.getString(R.string.pax_count, infantCount)
    } else ""

    /**
     * setValue follows LiveData rules, so this must be called on the main thread.
     */
    fun requestClose() {
        mutableEvent.setValue(Event(Unit))
    }

}
