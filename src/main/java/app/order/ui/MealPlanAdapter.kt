/*
 * Shows each RoomFilter as a toggle row with one selected at a time: a tap clears the rest,
 * selects the tapped entry, passes its meal plan to onMealPlanFilter and rebinds all rows.
 * Selection state lives in the RoomFilter objects, which are built once per adapter.
 */
package app.order.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.ToggleRowBinding
import roomselection.SelbeVanRoomsViewModel

class MealPlanAdapter(context: Context, private val roomViewModel: SelbeVanRoomsViewModel) :
    RecyclerView.Adapter<MealPlanAdapter.ViewHolder>() {

    private val items = RoomFilter.createAll(context)

    inner class ViewHolder(
        private val binding: ToggleRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private val context = binding.root.context
        fun bind(item: RoomFilter) = with(binding) {
            setEnabled(item.selected)
            setLabel(item.nameLocale)
            icon.setImageDrawable(item.iconDrawable)
            // Rows whose MealPlan has no icon hide the image entirely.
            icon.visibility = if (item.iconDrawable != null) View.VISIBLE else View.GONE
            root.setOnClickListener {
                // Only the tapped filter stays selected
                items.filter { f -> f != item }.forEach { it.selected = false }
                items.firstOrNull { it == item }?.selected = true
                roomViewModel.onMealPlanFilter(item.mealPlanType)
                // Every row is rebound so the previously selected one redraws as off.
                notifyItemRangeChanged(0, items.size)
            }
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ToggleRowBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size
}
