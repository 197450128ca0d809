/*
 * Binds a fixed list of filter entries to rows of a RecyclerView. Each row shows the item's name,
 * plus a sort label and icon for SORT items, and its background and arrow follow isSelected.
 * Clicking the arrow flips isSelected on the shared FilterItem, rebinds that row and then calls
 * clearStatus. Clicking the row calls action. Because the adapter changes the items in place,
 * whoever holds the same FilterItem objects sees the new selection state.
 */
package searchresult

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import commonres.R
import lorrerio.databinding.ItemSearchBinding
import U6.FilterItem
import filtermodel.FilterType
import ui.helpers.getString2
import app.common.visibility.setVisible

class FilterAdapter(
    private val filterItems: List<FilterItem>,
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {
    inner class FilterViewHolder(
        private val binding: ItemSearchBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(filterItem: FilterItem, position: Int) {
            with(binding) {
                val context = root.context
                // For a SORT item named "Sort" whose sortType string resolves to "Price", the
                // label reads "Sort: Price". Every other type shows only the name.
                label.text =
                    if (
                        filterItem.filterType == FilterType.SORT
                    )
                        "${filterItem.name}: ${getString2(context, filterItem.sortType.stringRes)}"
                    else
                        filterItem.name
                if (
                    filterItem.filterType == FilterType.SORT
                ) {
                    // When iconRes is null, null is passed to setImageDrawable and the image is
                    // cleared, but the icon still stays visible.
                    icon.setImageDrawable(
                        filterItem.iconRes?.let {
                            ContextCompat.getDrawable(context, it)
                        }
                    )
                    icon.setVisible(true)
                } else {
                    icon.setVisible(false)
                }
                if (filterItem.isSelected) {
                    root.setBackgroundResource(R.drawable.drawableLower05)
                } else {
                    root.setBackgroundResource(R.drawable.drawableLower25)
                }
                arrow.setVisible(filterItem.isSelected)
                // The position is captured at bind time and later used by notifyItemChanged to
                // rebind this row.
                arrow.setOnClickListener { view -> onItemClicked(filterItem, this@FilterAdapter, position, view) }
                root.setOnClickListener { view -> onResetClicked(filterItem, view) }
            }
        }
    }

    private fun onItemClicked(
        filterItem: FilterItem,
        adapter: FilterAdapter,
        position: Int,
        view: View,
    ) {
        // The flag is flipped before the row is rebound, so the redraw picks up the new background
        // and arrow state. clearStatus runs last, so it sees the updated flag.
        filterItem.isSelected = !filterItem.isSelected
        adapter.notifyItemChanged(position)
        filterItem.clearStatus.invoke()
    }

    private fun onResetClicked(filterItem: FilterItem, view: View) {
        filterItem.action.invoke()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
        // attachToParent is false because the RecyclerView attaches the row view itself.
        val binding = ItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FilterViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return filterItems.size
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(filterItems[position], position)
    }

}
