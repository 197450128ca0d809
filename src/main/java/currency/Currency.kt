/*
 * Maps currency codes to string resources, with EMPTY as the fallback for anything unrecognised.
 */
package currency

import common.R

enum class Currency(val code: String, val symbolRes: Int) {
    USD("USD", R.string.CURRENCY_USD),
    IQD("IQD", R.string.CURRENCY_IQD),
    EMPTY("", R.string.CURRENCY_EMPTY);

    /**
     * Same value as code, so fromKeyword behaves exactly like fromCode.
     */
    val keyword: String get() = code

    companion object {
        /**
         * Case-insensitive; a null or unknown code gives EMPTY.
         */
        fun fromCode(code: String?): Currency =
            entries.firstOrNull { it != EMPTY && it.code.equals(code, ignoreCase = true) } ?: EMPTY

        fun fromKeyword(keyword: String?): Currency = fromCode(keyword)
    }
}
