/*
 * An in-memory list keyed by address id: setAddresses replaces everything, deleteAddress removes
 * every entry with that id, and applyAddressForm inserts or replaces. The addresses property
 * returns a copy, so readers never alter the stored list.
 */
package store

import app.nordavio.order.domain.model.AddressItemDomainModel
import app.nordavio.order.presentation.params.AddressFormResultParam

/**
 * The user's saved addresses as the address screens last saw them.
 */
class SavedAddressStore {
    private val items = mutableListOf<AddressItemDomainModel>()

    val addresses: List<AddressItemDomainModel>
        get() = items.toList()

    fun clear() = items.clear()

    fun setAddresses(addresses: List<AddressItemDomainModel>) {
        items.clear()
        items.addAll(addresses)
    }

    fun deleteAddress(address: AddressItemDomainModel) {
        items.removeAll { it.id == address.id }
    }

    /**
     * A saved form replaces the address with the same id, or adds it when it is new.
     */
    fun applyAddressForm(param: AddressFormResultParam) {
        val address = param.addressDetail ?: return
        if (!param.isSuccessful) return
        // Example: ids [1, 2] with form id 2 replace the second entry in place; form id 3 appends
        // and gives [1, 2, 3].
        val index = items.indexOfFirst { it.id == address.id }
        if (index >= 0) items[index] = address else items.add(address)
    }
}
