package app.currency

import android.content.Context
import app.tooltip.PriceFormatter
import app.tooltip.isRtl
import ui.helpers.getString2
import currency.Currency

/**
 * Utility class for formatting prices with currency symbols.
 */
object CurrencyFormatter {

    fun formatPrice(
        context: Context,
        amount: Number,
        currency: Currency,
        priceFirst: Boolean = false
    ): String {
        val priceFormatted = PriceFormatter.formatPrice(amount)
        val currencySymbolOrCode = getString2(context, res = currency.symbolRes)

        // In RTL, U+202D and U+202C (LTR override and pop) keep the number's digits and separators
        // in left-to-right order.
        return if (isRtl()) {
            // Only USD in RTL honours priceFirst; every other currency always puts the number
            // first.
            if (currency == Currency.USD) {
                if (priceFirst) {
                    // Wrap the number in LTR override characters for RTL
                    "\u202D$priceFormatted\u202C$currencySymbolOrCode"
                } else "$currencySymbolOrCode\u202D$priceFormatted\u202C"
            } else {
                // Wrap the number in LTR override characters
                "\u202D$priceFormatted\u202C $currencySymbolOrCode" // Add space between price and symbol in RTL
            }
        } else {
            // USD joins symbol and number without a space; other currencies get one space.
            if (currency == Currency.USD) "$currencySymbolOrCode$priceFormatted"
            else "$currencySymbolOrCode $priceFormatted" // Add space between price and symbol
            // Standard for LTR
        }
    }
}
