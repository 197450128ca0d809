/*
 * Binds a flight detail row through data binding, then sets the divider's bottom constraint by
 * whether the item is last.
 */
package viewholder

import androidx.constraintlayout.widget.ConstraintSet
import app.flight.viewmodel.FlightDetailBindingModel
import app.nordavio.databinding2.DetailItemBinding
import ui.helpers.DimensionUtils

class FlightItemViewHolder(private val binding: DetailItemBinding) :
    BaseViewHolder(binding.root) {

    override fun bind(item: FlightDetailBindingModel) {
        val proposalInfo = item.data

        binding.model = item
        // Applies the binding now instead of waiting for the next frame.
        binding.executePendingBindings()

        // Both branches reset the constraint because a recycled holder keeps the previous item's
        // layout. A last item puts the divider 8dp above the note icon; any other item pins it to
        // the parent's bottom.
        if (proposalInfo.isLast) {
            val flightParent = binding.flightParent
            val set = ConstraintSet()
            set.clone(flightParent)
            set.connect(
                binding.dividerView.id, ConstraintSet.BOTTOM,
                binding.noteIcon.id, ConstraintSet.TOP, DimensionUtils.dpToPx(8f).toInt()
            )
            set.applyTo(flightParent)
        } else {
            val flightParent = binding.flightParent
            val set = ConstraintSet()
            set.clone(flightParent)
            set.connect(
                binding.dividerView.id,
                ConstraintSet.BOTTOM,
                binding.flightParent.id,
                ConstraintSet.BOTTOM,
                DimensionUtils.dpToPx(0f).toInt()
            )
            set.applyTo(flightParent)
        }
    }
}
