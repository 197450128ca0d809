/*
 * Converts dp to pixels with the system display density.
 */
package ui.helpers

import android.content.res.Resources

object DimensionUtils {

    /**
     * The result is truncated: 3 dp at density 2.625 is 7.875, which gives 7.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun dp(value: Int): Int = dpToPx(value)
}

val Int.dp: Int
    get() = DimensionUtils.dpToPx(this)
