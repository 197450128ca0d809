/*
 * Hotel result sort orders, each pairing its request value with a string resource for its label.
 * SUGGESTION is declared first.
 */
package filter

import androidx.annotation.StringRes
import app.common.strings.R

/**
 * Sort order of the hotel results; typeName is the value the search request sends.
 */
enum class SortType(val typeName: String, @StringRes val stringRes: Int) {
    SUGGESTION("Suggestion", R.string.sort_suggestion),
    LOWEST_PRICE("LowestPrice", R.string.sort_lowest_price),
    HIGHEST_PRICE("HighestPrice", R.string.sort_highest_price),
    HIGHEST_STAR("HighestStar", R.string.sort_highest_star)
}
