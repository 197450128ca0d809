/*
 * Header row filled through bindItem with a FlightGroupItemViewModel.
 */
package viewholder

import app.flight.viewmodel.FlightDetailBindingModel
import app.flight.viewmodel.FlightGroupItemViewModel
import app.nordavio.databinding2.TravelTimelineBinding

class HeaderViewHolder(private val binding: TravelTimelineBinding) : BaseViewHolder(binding.root) {

    fun bindItem(item: FlightGroupItemViewModel) {
        binding.presenter = item
        binding.executePendingBindings()
    }

    /**
     * Left empty on purpose, so callers must use bindItem for the header to show any data.
     */
    override fun bind(item: FlightDetailBindingModel) {
    }
}
