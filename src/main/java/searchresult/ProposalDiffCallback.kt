/*
 * Lets DiffUtil compare two proposal lists. Rows count as the same item when their proposal
 * hotelId matches, and as unchanged only when the whole ProposalAdapterItem is equal, so an equals
 * difference rebinds the row in place.
 */
package searchresult

import androidx.recyclerview.widget.DiffUtil
import oblenia.ProposalAdapterItem

class ProposalDiffCallback(
    private val oldItems: List<ProposalAdapterItem>,
    private val newItems: List<ProposalAdapterItem>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition].proposal.hotelId == newItems[newItemPosition].proposal.hotelId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
