/*
 * Renders a mixed list of sort rows, filter rows with a count and checkable rows in one
 * RecyclerView. Each ListItem carries an integer type from ItemType and a click action.
 * getItemViewType returns that type, onCreateViewHolder uses it to choose the binding and holder,
 * and bind attaches the action before the holder-specific bindContent fills the row. Submitted
 * lists are diffed by SearchItemDiffCallback.
 */
package flight.plp.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.nordavio.common.presentation.UnknownViewTypeException
import app.nordavio.databinding4.TextRowBinding
import app.nordavio.databinding4.TextToggleRowBinding
import app.nordavio.databinding4.ToggleRowBinding

class SortFilterAdapter : ListAdapter<SortFilterAdapter.ListItem, RecyclerView.ViewHolder>(
    SearchItemDiffCallback()
) {

    /**
     * The private constructor means only the nested subclasses exist, each fixing its own
     * ItemType.
     */
    sealed class ListItem private constructor(itemType: ItemType, val action: () -> Unit) {
        val type: Int = itemType.type

        class SortItem(val sortType: String, action: () -> Unit) : ListItem(
            ItemType.SORT,
            action
        )

        class FilterItem(val count: Int, action: () -> Unit) : ListItem(
            ItemType.FILTER,
            action
        ) {
            /**
             * A count of zero or less disables the row.
             */
            fun hasCount():Boolean = count > 0
        }

        class CheckableItem(val title: String, val checked: Boolean, action: () -> Unit) :
            ListItem(ItemType.CHECKABLE, action)
    }

    private enum class ItemType(val type: Int) {
        /**
         * These numbers double as RecyclerView view types, so they must stay distinct; 2 is not
         * used.
         */
        SORT(0), FILTER(1), CHECKABLE(3),
    }

    abstract inner class BaseViewHolder(private val binding: ViewBinding) :
        RecyclerView.ViewHolder(binding.root) {

        abstract fun bindContent(item: ListItem)

        fun bind(item: ListItem) {
            // The listener is replaced on every bind, so a recycled holder runs the current item's
            // action rather than a stale one.
            binding.root.setOnClickListener {
                item.action()
            }
            bindContent(item)
        }
    }

    private inner class SortViewHolder(private val binding: TextRowBinding) :
        BaseViewHolder(binding) {

        override fun bindContent(item: ListItem) {
            // Throws IllegalArgumentException if the item's class disagrees with the holder chosen
            // for its view type.
            require(item is ListItem.SortItem)
            binding.apply {
                setText(item.sortType)
                executePendingBindings()
            }
        }
    }

    private inner class FilterViewHolder(private val binding: TextToggleRowBinding) :
        BaseViewHolder(binding) {
        override fun bindContent(item: ListItem) {
            require(item is ListItem.FilterItem)
            binding.apply {
                // The count is shown as text, so a count of 0 shows "0" on a disabled row.
                setText(item.count.toString())
                setEnabled(item.hasCount())
                executePendingBindings()
            }
        }

    }

    private inner class CheckableViewHolder(private val binding: ToggleRowBinding) :
        BaseViewHolder(binding) {

        override fun bindContent(item: ListItem) {
            require(item is ListItem.CheckableItem)
            binding.apply {
                // The item's checked flag is what sets the row's enabled state here.
                setEnabled(item.checked)
                setText(item.title)
                executePendingBindings()
            }
        }
    }

    fun bindItem(holder: BaseViewHolder, position: Int) {
        holder.bind(currentList[position])
    }

    /**
     * The cast holds because onCreateViewHolder only creates BaseViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindItem(holder as BaseViewHolder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val holder = when (viewType) {
            ItemType.FILTER.type -> {
                FilterViewHolder(TextToggleRowBinding.inflate(inflater, parent, false))
            }
            ItemType.SORT.type -> {
                SortViewHolder(TextRowBinding.inflate(inflater, parent, false))
            }
            ItemType.CHECKABLE.type -> {
                CheckableViewHolder(ToggleRowBinding.inflate(inflater, parent, false))
            }
            else -> {
                // Any view type other than 0, 1 or 3 fails here.
                throw UnknownViewTypeException()
            }
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // A FilterItem returns 1, for example, which makes onCreateViewHolder build a
        // FilterViewHolder.
        return currentList[position].type
    }
}
