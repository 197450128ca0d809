/*
 * Tells ListAdapter that options with the same intervalStart are the same row and that only an
 * isSelected change needs a rebind.
 */
package raldetec

import androidx.recyclerview.widget.DiffUtil
import app.nordavio.hotel_common.presentation.entity.RaldeTecParam

class RaldeTecDiffCallback : DiffUtil.ItemCallback<RaldeTecParam>() {

    override fun areItemsTheSame(
        oldItem: RaldeTecParam,
        newItem: RaldeTecParam
    ): Boolean {
        return oldItem.intervalStart == newItem.intervalStart
    }

    override fun areContentsTheSame(
        oldItem: RaldeTecParam,
        newItem: RaldeTecParam
    ): Boolean {
        // Differences in other fields such as intervalEnd or isToday are ignored for an item with
        // the same start.
        return oldItem.isSelected == newItem.isSelected
    }
}
