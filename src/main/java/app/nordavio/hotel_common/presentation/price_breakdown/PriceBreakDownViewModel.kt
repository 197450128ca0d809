/*
 * Formats price breakdown values once at construction and exposes them as fixed LiveData. The raw
 * amount and currency pass through unchanged. The booking total and the stay dates go through
 * formatters first.
 */
package app.nordavio.hotel_common.presentation.price_breakdown

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.common.presentation.base.BaseViewModel
import formatter.DateRangeFormatter
import formatter.PriceFormatter

class PriceBreakDownViewModel(
    param: PriceBreakDownParam
) : BaseViewModel() {


    val priceAmount: LiveData<String> = MutableLiveData<String>(param.priceSummary.amount)
    val priceCurrency: LiveData<String> = MutableLiveData<String>(param.priceSummary.currency)
    /**
     * Although lazy, this is evaluated right away when summaryLiveData is initialized. It must
     * stay declared above that property, or its delegate is not yet set when read.
     */
    private val summary: String by lazy {
        PriceFormatter.format(
            param.booking.totalPrice.amount,
            param.booking.totalPrice.currency
        )
    }

    val summaryLiveData: LiveData<String> = MutableLiveData(summary)

    private val dates: String by lazy {
        DateRangeFormatter.format(
            param.booking.checkInDate,
            param.booking.checkOutDate
        )
    }

    /**
     * Wraps the formatted range with a leading space and parentheses, so a formatter result F is
     * shown as " (F)".
     */
    val datesLiveData: LiveData<String> = MutableLiveData(" (${dates})")

}
