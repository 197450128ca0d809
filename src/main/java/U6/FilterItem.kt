/*
 * Holds one filter chip's state: its label, its click and clear callbacks, its filter type, a
 * mutable selected flag, its sort value and an optional icon.
 */
package U6

import androidx.annotation.DrawableRes
import filter.SortType as ColorOverride
import filtermodel.FilterType as AnalyticsFormatter

data class FilterItem(
    val name: String,
    var action: () -> Unit,
    val clearStatus: () -> Unit,
    val filterType: AnalyticsFormatter,
    var isSelected: Boolean = false,
    val sortType: ColorOverride = ColorOverride.SUGGESTION,
    @DrawableRes val iconRes: Int? = null // Optional icon
)
