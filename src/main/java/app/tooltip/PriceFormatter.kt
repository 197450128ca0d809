/*
 * Formats prices with US separators and at most two fraction digits.
 */
package app.tooltip

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

abstract class PriceFormatter {
    companion object {
        /**
         * Example: 1234.5 gives "1,234.5" and 1234567 gives "1,234,567". Any fraction digits
         * beyond two are rounded.
         */
        fun formatPrice(price: Number): String {
            val differentSeparatorsLocale = Locale.US
            val symbols = DecimalFormatSymbols(differentSeparatorsLocale)
            val pattern = "#,###.##"
            val decimalFormat = DecimalFormat(pattern, symbols)
            return decimalFormat.format(price)
                .replace("٫", ".")
                .replace("،", ",")
        }
    }
}
