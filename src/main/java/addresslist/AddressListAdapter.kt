/*
 * Shows a RecyclerView list of mixed rows: enabled and disabled addresses, a header, an add row,
 * an empty-state row and an error row. Callers hand a ready-built list to updateAddresses, and
 * ListAdapter diffs it with AddressDiffCallback and keeps the result in currentList. Each ListItem
 * maps to an Int view type, onCreateViewHolder maps that Int back to inflate the matching binding,
 * and each holder's bind wires the row's clicks to one of the four constructor callbacks. The
 * top-level function of the same name builds the adapter with callbacks that pass only enabled
 * Address items on as selections.
 */
package addresslist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.nordavio.databinding.ButtonBaseBinding
import app.nordavio.databinding.ItemRowBaseBinding
import app.nordavio.databinding.RadioOptionBaseBinding
import app.nordavio.databinding.RadioToggleBaseBinding
import app.nordavio.databinding.TitleBaseBinding
import app.nordavio.databinding2.AbstractButtonBinding
import app.nordavio.order.domain.model.AddressItemDomainModel

class AddressListAdapter(
    private val onAddressTapped: (ListItem) -> Unit,
    private val onEditAddressTapped: (AddressItemDomainModel) -> Unit,
    private val onAddNewAddressTapped: () -> Unit,
    private val tryAgain: () -> Unit,
) : ListAdapter<AddressListAdapter.ListItem, AddressListAdapter.ItemViewHolder>(
    AddressDiffCallback(),
) {

    /**
     * These Ints are the view types RecyclerView stores and hands back to onCreateViewHolder, so
     * each must stay distinct, and getViewType and fromType must agree on them.
     */
    private enum class ViewType(val type: Int) {
        ADD(0), ADDRESS(1), ADDRESS_DISABLED(2), NO_ADDRESS(3), ERROR(4), HEADER(5);

        companion object {
            // Unknown view types fall back to ADDRESS
            fun fromType(type: Int) = when (type) {
                // ADDRESS has no branch of its own, so type 1 reaches it through else.
                HEADER.type -> HEADER
                ADD.type -> ADD
                ADDRESS_DISABLED.type -> ADDRESS_DISABLED
                NO_ADDRESS.type -> NO_ADDRESS
                ERROR.type -> ERROR
                else -> ADDRESS
            }
        }
    }

    /**
     * Rows of the list, in the order the caller builds them. Addresses carry data, while the four
     * objects are singletons that AddressDiffCallback matches by type alone.
     */
    sealed class ListItem {
        object AddItem : ListItem()
        data class Address(val address: AddressItemDomainModel, val isSelected: Boolean, val isLatest: Boolean) :
            ListItem()

        data class AddressDisabled(val address: AddressItemDomainModel) : ListItem()
        object NoAddressItem : ListItem()
        object HeaderItem : ListItem()
        object ErrorItem : ListItem()

        /**
         * Because this when is exhaustive over the sealed class, a new row subtype must be given a
         * ViewType here before the code compiles.
         */
        fun getViewType(): Int {
            return when (this) {
                is AddItem -> ViewType.ADD.type
                is Address -> ViewType.ADDRESS.type
                is AddressDisabled -> ViewType.ADDRESS_DISABLED.type
                is NoAddressItem -> ViewType.NO_ADDRESS.type
                is HeaderItem -> ViewType.HEADER.type
                is ErrorItem -> ViewType.ERROR.type
            }
        }
    }

    /**
     * The class is inner so every holder can call the adapter's private callbacks directly.
     */
    abstract inner class ItemViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        abstract fun bind(item: ListItem)
    }

    private fun getItemAtPosition(position: Int) = currentList[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Each view type inflates its own binding, not attached to the parent, because
        // RecyclerView attaches the row itself.
        return when (ViewType.fromType(viewType)) {
            ViewType.HEADER -> {
                HeaderViewHolder(
                    ItemRowBaseBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            ViewType.ADD -> {
                AddAddressViewHolder(
                    TitleBaseBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            ViewType.NO_ADDRESS -> {
                NoAddressViewHolder(
                    ButtonBaseBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            ViewType.ERROR -> {
                ErrorViewHolder(
                    AbstractButtonBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            ViewType.ADDRESS -> {
                AddressItemViewHolder(
                    RadioToggleBaseBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            ViewType.ADDRESS_DISABLED -> {
                DisabledAddressViewHolder(
                    RadioOptionBaseBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * submitList runs the diff off the main thread, so currentList, and with it the rows shown,
     * changes only once the diff finishes.
     */
    fun updateAddresses(newItem: List<ListItem>) {
        submitList(newItem)
    }

    /**
     * The count is read from currentList, so it and getItemAtPosition always see the same list.
     */
    override fun getItemCount() = currentList.size

    override fun getItemViewType(position: Int) = getItemAtPosition(position).getViewType()

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItemAtPosition(position))
    }

    inner class AddressItemViewHolder(private val binding: RadioToggleBaseBinding) : ItemViewHolder(binding) {
        override fun bind(item: ListItem) {
            // The holder was created from this same item's view type, so this check fails only if
            // the two mappings above disagree, and then it throws IllegalArgumentException.
            require(item is ListItem.Address)
            val itemAddress = item.address
            binding.subtitle = itemAddress.address
            binding.title = itemAddress.fullName
            binding.isChecked = item.isSelected
            // This pushes the new values into the views at once, so a recycled row never shows the
            // previous address for a frame.
            binding.executePendingBindings()
            // Listeners are set again on each bind because holders are recycled, so each click
            // reports the item from the latest bind. A tap on the row selects it, and a tap on the
            // icon edits it.
            binding.root.setOnClickListener {
                onAddressTapped(
                    item
                )
            }
            binding.iconImage.setOnClickListener {
                onEditAddressTapped(
                    item.address
                )
            }
        }
    }

    inner class DisabledAddressViewHolder(private val binding: RadioOptionBaseBinding) :
        ItemViewHolder(binding) {
        override fun bind(item: ListItem) {
            require(item is ListItem.AddressDisabled)
            val itemAddress = item.address
            binding.subtitle = itemAddress.address
            binding.title = itemAddress.fullName
            binding.executePendingBindings()
            // A disabled row sets no click on its root, so only its icon reacts, and only by
            // opening the edit callback.
            binding.iconImage.setOnClickListener { onEditAddressTapped(item.address) }
        }
    }

    inner class HeaderViewHolder(binding: ItemRowBaseBinding) :
        ItemViewHolder(binding) {
        /**
         * The header shows only its inflated layout, and no item data is bound to it.
         */
        override fun bind(item: ListItem) {
        }
    }


    inner class AddAddressViewHolder(private val binding: TitleBaseBinding) :
        ItemViewHolder(binding) {
        override fun bind(item: ListItem) {
            // A tap anywhere on the add row asks for a new address.
            binding.root.setOnClickListener { onAddNewAddressTapped() }
        }
    }

    inner class ErrorViewHolder(private val binding: AbstractButtonBinding) :
        ItemViewHolder(binding) {
        override fun bind(item: ListItem) {
            // The error row's button asks the caller to load the list again.
            binding.confirmButton.setOnClickListener { tryAgain() }
        }
    }

    inner class NoAddressViewHolder(private val binding: ButtonBaseBinding) :
        ItemViewHolder(binding) {
        override fun bind(item: ListItem) {
            // The empty-state button leads to the same new-address callback as the add row.
            binding.button.setOnClickListener { onAddNewAddressTapped() }
        }
    }
}

/**
 * The list as the address screen builds it: a tap on an address selects it, the add row continues
 * to a new address and the error row refreshes.
 */
fun AddressListAdapter(
    onAddressSelected: (AddressListAdapter.ListItem.Address) -> Unit,
    onEditAddress: (AddressItemDomainModel) -> Unit,
    onContinueClicked: () -> Unit,
    onRefresh: () -> Unit,
) = AddressListAdapter(
    onAddressTapped = { if (it is AddressListAdapter.ListItem.Address) onAddressSelected(it) },
    onEditAddressTapped = onEditAddress,
    onAddNewAddressTapped = onContinueClicked,
    tryAgain = onRefresh,
)
