/*
 * Sets the layout's viewModel variable from the model and flushes the binding at once.
 */
package viewholder

import app.flight.viewmodel.FlightDetailBindingModel
import app.nordavio.databinding2.TextSummaryBinding

class SpacerViewHolder(private val binding: TextSummaryBinding) : BaseViewHolder(binding.root) {
    override fun bind(item: FlightDetailBindingModel) {
        binding.viewModel = item
        binding.executePendingBindings()
    }
}
