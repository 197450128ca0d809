/*
 * Tells a RecyclerView ListAdapter's diff how rows of the address list relate between two
 * submitted lists. areItemsTheSame decides identity: enabled or disabled address rows match by
 * address id, and each of the four singleton rows matches any row of its own type. DiffUtil asks
 * areContentsTheSame only for pairs already judged the same item, and that answer decides whether
 * the row is rebound.
 */
package addresslist

import androidx.recyclerview.widget.DiffUtil

class AddressDiffCallback : DiffUtil.ItemCallback<AddressListAdapter.ListItem>() {
    override fun areItemsTheSame(
        oldItem: AddressListAdapter.ListItem,
        newItem: AddressListAdapter.ListItem
    ): Boolean {
        // Only rows of the same subtype can match, so an address with id 7 that goes from enabled
        // to disabled counts as a removal plus an insertion, not a change. This when is an
        // expression over a sealed class, so a new ListItem subtype will not compile until it gets
        // a branch here.
        return when (oldItem) {
            is AddressListAdapter.ListItem.Address ->
                newItem is AddressListAdapter.ListItem.Address
                        && newItem.address.id == oldItem.address.id
            is AddressListAdapter.ListItem.AddressDisabled ->
                newItem is AddressListAdapter.ListItem.AddressDisabled
                        && newItem.address.id == oldItem.address.id
            is AddressListAdapter.ListItem.AddItem -> newItem is AddressListAdapter.ListItem.AddItem
            is AddressListAdapter.ListItem.NoAddressItem -> newItem is AddressListAdapter.ListItem.NoAddressItem
            is AddressListAdapter.ListItem.HeaderItem -> newItem is AddressListAdapter.ListItem.HeaderItem
            is AddressListAdapter.ListItem.ErrorItem -> newItem is AddressListAdapter.ListItem.ErrorItem
        }
    }

    override fun areContentsTheSame(
        oldItem: AddressListAdapter.ListItem,
        newItem: AddressListAdapter.ListItem
    ): Boolean {
        // An enabled row must have an equal address and equal selection and latest flags, so
        // toggling isSelected alone still rebinds the row and moves its radio check.
        return when (oldItem) {
            is AddressListAdapter.ListItem.Address ->
                newItem is AddressListAdapter.ListItem.Address
                        && newItem.address == oldItem.address
                        && newItem.isSelected == oldItem.isSelected
                        && newItem.isLatest == oldItem.isLatest
            is AddressListAdapter.ListItem.AddressDisabled ->
                newItem is AddressListAdapter.ListItem.AddressDisabled
                        && newItem.address == oldItem.address
            is AddressListAdapter.ListItem.AddItem -> newItem is AddressListAdapter.ListItem.AddItem
            is AddressListAdapter.ListItem.NoAddressItem -> newItem is AddressListAdapter.ListItem.NoAddressItem
            is AddressListAdapter.ListItem.HeaderItem -> newItem is AddressListAdapter.ListItem.HeaderItem
            is AddressListAdapter.ListItem.ErrorItem -> newItem is AddressListAdapter.ListItem.ErrorItem
        }
    }
}
