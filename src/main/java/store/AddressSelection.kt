/*
 * Holds the loaded addresses, the picked one and a load-failure flag, and turns them into list
 * rows. listItems checks the flag first, so a failed load shows only the error row even while
 * addresses are held; it matches the pick by id, not by reference. Example: three addresses, the
 * second out of service and the first picked, give Header, Address(first, selected, not last),
 * AddressDisabled(second), Address(third, not selected, last), Add.
 */
package store

import addresslist.AddressListAdapter.ListItem
import addresslist.AddressListAdapter.ListItem.Address as AddressItem
import app.nordavio.order.domain.model.AddressItemDomainModel

/**
 * The saved addresses of the cash-on-delivery screen and the one the user picked.
 */
class AddressSelection {
    private val items = mutableListOf<AddressItemDomainModel>()
    private var selected: AddressItemDomainModel? = null

    /**
     * Set when the addresses could not be loaded; the list then holds only the error row.
     */
    var loadFailed = false

    fun setAddresses(addresses: List<AddressItemDomainModel>) {
        // Loading addresses again ends the error state, so listItems stops returning only the
        // error row.
        loadFailed = false
        items.clear()
        items.addAll(addresses)
        // A picked address that is gone from the new list is no longer picked.
        if (selected != null && items.none { it.id == selected?.id }) selected = null
    }

    fun selectAddress(item: AddressItem) {
        // Only the row's address is kept; listItems recomputes the selected and last flags from
        // it.
        selected = item.address
    }

    fun selectedAddress(): AddressItemDomainModel? = selected

    /**
     * Returns a copy, so callers cannot change the held list.
     */
    fun addresses(): List<AddressItemDomainModel> = items.toList()

    fun hasAddresses(): Boolean = items.isNotEmpty()

    /**
     * Addresses out of service are listed too; the screen shows them disabled.
     */
    fun displayedAddresses(): List<AddressItemDomainModel> = items.toList()

    fun isAddressSelected(): Boolean = selected != null

    /**
     * The rows of the address list: a header, the addresses (out of service ones disabled) and the
     * add row, or the no-address row when there is none, or the error row after a failed load.
     */
    fun listItems(addresses: List<AddressItemDomainModel>): List<ListItem> =
        if (loadFailed) listOf(ListItem.ErrorItem)
        else if (addresses.isEmpty()) listOf(ListItem.NoAddressItem)
        else listOf(ListItem.HeaderItem) + addresses.mapIndexed { index, address ->
            if (address.isOutOfService) ListItem.AddressDisabled(address)
            else AddressItem(address, address.id == selected?.id, index == addresses.lastIndex)
        } + ListItem.AddItem
}
