/*
 * Builds the guest summary from localized singular or plural words, and adds a child part only
 * when there is at least one child.
 */
package travelers

import android.content.Context
import app.common.strings.R

/**
 * Guests as the search form shows them, e.g. "2 Adults ・ 1 Child".
 */
object TravelersTextFormatter {
    fun formatTravelers(adults: Int, children: Int, context: Context): String {
        // One adult or fewer, including 0, takes the singular ADULT string.
        val adultsText = context.getString(if (adults > 1) R.string.ADULTS else R.string.ADULT)
        val childSection = when {
            children > 1 -> " ・ $children ${context.getString(R.string.CHILDREN)}"
            children == 1 -> " ・ $children ${context.getString(R.string.CHILD)}"
            else -> ""
        }
        return "$adults $adultsText$childSection"
    }
}
