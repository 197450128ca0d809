/*
 * Tells DiffUtil how to match and compare SortFilterAdapter list rows. Each check first rejects
 * any pair of different ListItem subclasses.
 */
package flight.plp.ui

import androidx.recyclerview.widget.DiffUtil
import flight.plp.ui.SortFilterAdapter.ListItem

class SearchItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Any two SortItems count as the same row, as do any two FilterItems. CheckableItems match
        // by title, so two with equal titles are treated as one.
        return if (oldItem.javaClass != newItem.javaClass) false
        else when (oldItem) {
            is ListItem.SortItem -> newItem is ListItem.SortItem
            is ListItem.FilterItem -> newItem is ListItem.FilterItem
            is ListItem.CheckableItem -> (newItem as? ListItem.CheckableItem)?.title == oldItem.title
        }
    }

    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
        // Only sortType, count or checked are compared, so a change to any other field does not
        // trigger a rebind.
        return if (oldItem.javaClass != newItem.javaClass) false
        else when (oldItem) {
            is ListItem.SortItem -> (newItem as? ListItem.SortItem)?.sortType == oldItem.sortType
            is ListItem.FilterItem -> (newItem as? ListItem.FilterItem)?.count == oldItem.count
            is ListItem.CheckableItem -> (newItem as? ListItem.CheckableItem)?.checked == oldItem.checked
        }
    }
}
