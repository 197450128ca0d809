/*
 * Prepares the texts of the price breakdown sheet from a PriceBreakDownParam. Most labels are
 * computed once during construction and exposed as LiveData, while totalPriceText and
 * isPriceAvailable re-read the param on each access. Prices go through formatPrice. The currency
 * comes either from the ISO code on param.price or from the room entry matching the gateway
 * currency.
 */
package pricebreakdown

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.nordavio.hotel_common.presentation.price_breakdown.PriceBreakDownParam
import app.ui.base.BaseViewModel
import currency.Currency as CurrencyCode
import app.currency.CurrencyFormatter.formatPrice

class PriceBreakDownViewModel(
    private val application: Application,
    private val param: PriceBreakDownParam
) : BaseViewModel() {
    /**
     * These initialisers call private functions below during construction; those functions read
     * only the constructor parameters, so declaration order does not affect them.
     */
    val priceInSelectedCurrency: MutableLiveData<String> =
        MutableLiveData(formatPriceInSelectedCurrency())

    val priceInPaymentCurrency: MutableLiveData<String> =
        MutableLiveData(formatPriceInPaymentCurrency())

    val hasDiscount: Boolean = (param.price?.discountAmount ?: 0.0) > 0.0

    private val guestsLabel by lazy {
        GuestsFormatter.formatGuestsAndRooms(
            adults = param.hotelSearchParam.travelersCount.adultsCount,
            rooms = param.hotelSearchParam.request.rooms.size,
        )
    }
    /**
     * Reading guestsLabel here forces the lazy value at construction, so it is not actually
     * deferred.
     */
    val guestsLiveData: LiveData<String> = MutableLiveData(guestsLabel)

    private val stayLabel by lazy {
        StayDateFormatter.formatSelectedStayNights(
            checkInDate = param.hotelSearchParam.checkIn,
            checkOutDate = param.hotelSearchParam.checkOut,
        )
    }

    val parenthesizedStayLabel: LiveData<String> = MutableLiveData(" ($stayLabel)")

    fun formatTotalPrice(): String {
        // A missing price or discount is formatted as 0.0 in the currency resolved from the ISO
        // code.
        val totalPrice = param.price?.discountAmount ?: 0.0
        val currency = CurrencyCode.fromCode(param.price?.currencyISO4217)
        val priceStr = formatPrice(
            application,
            totalPrice,
            currency
        )
        return priceStr
    }

    val totalPriceText: String
        get() = formatPrice(
            application,
            param.price?.paymentFee ?: 0.0,
            CurrencyCode.fromCode(param.price?.currencyISO4217)
        )

    val isPriceAvailable: Boolean
        get() = (param.price?.paymentFee ?: 0.0) > 0

    private fun formatPriceInSelectedCurrency(): String {
        val currencyPrice = param
            .room
            .priceItems
            .find { it?.currency == param.gatewayCurrency }
        val price = currencyPrice?.price ?: 0.0
        val currency = currencyPrice?.currency ?: CurrencyCode.EMPTY
        val priceStr = formatPrice(
            application,
            price,
            currency
        )
        return priceStr
    }

    private fun formatPriceInPaymentCurrency(): String {
        // A positive payableAmount wins. Otherwise, e.g. when it is null or 0.0, the
        // gateway-currency entry of room.priceBreakdown is formatted instead.
        return when {
            (param.price?.payableAmount ?: 0.0) > 0.0 -> {
                formatPrice(
                    application,
                    param.price?.payableAmount ?: 0.0,
                    CurrencyCode.fromCode(param.price?.currencyISO4217)
                )
            }

            else -> {
                val currencyPrice = param
                    .room
                    .priceBreakdown
                    .find { it?.currency == param.gatewayCurrency }
                val price = currencyPrice?.price ?: 0.0
                val currency = currencyPrice?.currency ?: CurrencyCode.EMPTY
                val priceStr = formatPrice(
                    application,
                    price,
                    currency
                )

                priceStr
            }
        }
    }
}
