/*
 * Tells DiffUtil, per ListItem subtype, whether an old and a new list entry are the same item and
 * whether their contents match. Both overrides only delegate to the public isSameItem and
 * isSameContent, which decide by branching on the type of the old item.
 */
package passenger.detail.ui

import androidx.recyclerview.widget.DiffUtil
import passenger.detail.ui.PassengersListAdapter.ListItem

class ListItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {

    override fun areItemsTheSame(
        oldItem: ListItem,
        newItem: ListItem
    ): Boolean {

        return isSameItem(oldItem, newItem)
    }

    override fun areContentsTheSame(
        oldItem: ListItem,
        newItem: ListItem
    ): Boolean {
        return isSameContent(oldItem, newItem)
    }

    fun isSameItem(
        oldItem: ListItem,
        newItem: ListItem
    ): Boolean {

        // A PassengerItem matches only a PassengerItem with an equal passenger and the same
        // isSelected, so toggling selection makes DiffUtil treat the row as a different item. A
        // NoticeItem or ChildAgeNoticeItem matches any new item, whatever its type.
        return when (oldItem) {
            is ListItem.PassengerItem -> {
                val passenger = newItem as? ListItem.PassengerItem
                passenger?.passengerData?.passenger == oldItem.passengerData.passenger &&
                        ((newItem as? ListItem.PassengerItem)?.isSelected == oldItem.isSelected)
            }

            is ListItem.HeaderItem -> (newItem as? ListItem.HeaderItem)?.title == oldItem.title

            is ListItem.NoticeItem, is ListItem.ChildAgeNoticeItem -> true

        }

    }

    fun isSameContent(
        oldItem: ListItem,
        newItem: ListItem
    ): Boolean {

        // For passengers, contents are compared by passenger id alone. Headers compare titles, and
        // each notice type matches any new item of that same type.
        return when (oldItem) {
            is ListItem.PassengerItem ->
                (newItem as? ListItem.PassengerItem)?.passengerData?.passenger?.id == oldItem.passengerData.passenger?.id

            is ListItem.HeaderItem ->
                (newItem as? ListItem.HeaderItem)?.title == oldItem.title

            is ListItem.NoticeItem ->
                newItem is ListItem.NoticeItem

            is ListItem.ChildAgeNoticeItem ->
                newItem is ListItem.ChildAgeNoticeItem
        }

    }
}
