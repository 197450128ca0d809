/*
 * Shows RaldeTecParam options as checkbox rows and makes them single-select. Each checkbox click
 * copies the whole current list with updated isSelected flags and resubmits it.
 * RaldeTecDiffCallback then matches rows by intervalStart and rebinds only those whose selection
 * changed. The selected option is read back from currentList.
 */
package raldetec

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.nordavio.hotel_common.presentation.entity.RaldeTecParam
import app.nordavio.databinding.ItemCheckBoxBinding
import app.common.strings.ResourceIdsPrimary
import ui.helpers.getString2

class RaldeTecAdapter :
    ListAdapter<RaldeTecParam, RaldeTecAdapter.RaldeTecViewHolder>(
        RaldeTecDiffCallback()
    ) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RaldeTecViewHolder {
        val binding =
            ItemCheckBoxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RaldeTecViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RaldeTecViewHolder, position: Int) {
        val item = currentList[position]
        holder.bind(item)
    }

    fun submitParams(items: List<RaldeTecParam>) {
        submitList(items)
    }

    fun getSelectedParam(): RaldeTecParam? {
        // Returns null when nothing is checked; the click handling leaves at most one selected per
        // intervalStart.
        return currentList.firstOrNull { it.isSelected }
    }

    inner class RaldeTecViewHolder(
        private val binding: ItemCheckBoxBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RaldeTecParam) {
            bindParam(item)
            bindListeners(item)
            // Applies the binding variables at once so a recycled row does not briefly show the
            // previous item's values.
            binding.executePendingBindings()
        }

        private fun bindParam(item: RaldeTecParam) {
            val context = binding.root.context

            binding.primaryText = " ${item.intervalStart} "
            binding.secondaryText = " ${item.intervalEnd} "
            binding.isChecked = item.isSelected

            // Chooses the today or tomorrow string based only on isToday.
            val hint = if (item.isToday) {
                context.getString2(ResourceIdsPrimary.today)
            } else {
                context.getString2(ResourceIdsPrimary.tomorrow)
            }
            binding.hint = hint
        }

        private fun bindListeners(item: RaldeTecParam) {
            // A tap anywhere on the row is forwarded to the checkbox, so the same selection logic
            // runs.
            binding.root.setOnClickListener {
                binding.checkBox.performClick()
            }

            binding.checkBox.setOnClickListener {
                // Inside the click listener the checkbox already holds its toggled state.
                val isChecked = binding.checkBox.isChecked

                // Only the clicked option stays selected; unchecking clears every selection
                val updatedItems = currentList.map { param ->
                    param.copy(
                        isSelected = if (isChecked) {
                            // Matched by intervalStart, the same key the diff callback uses. For
                            // example, with options starting 10, 12 and 14, checking 12 selects
                            // only 12, and unchecking 12 leaves none.
                            param.intervalStart == item.intervalStart
                        } else {
                            false
                        }
                    )
                }

                submitParams(updatedItems)
            }
        }
    }
}
