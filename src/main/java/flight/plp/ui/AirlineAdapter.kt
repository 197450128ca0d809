/*
 * Shows airline summaries in a RecyclerView, inflating each row from a data-binding layout and
 * binding it to both its airline and the shared sort-and-filter view model. The owner pushes data
 * through setItems, which replaces the whole list and redraws every row. onBindViewHolder then
 * looks up each row by position and hands it to the holder.
 */
package flight.plp.ui

import analytics.flight.LayoutRes
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.nordavio.flight_plp.domain.model.FlightSummaryAirlineDomainModel
import app.passenger.viewmodel.FlightSortAndFiltersViewModel
import app.nordavio.databinding4.AirlineItemBinding

class AirlineAdapter(
    private val viewModel: FlightSortAndFiltersViewModel,
) : RecyclerView.Adapter<AirlineAdapter.AirlineViewHolder>() {
    /**
     * Adapter-owned copy of the rows. getItemCount and onBindViewHolder read it, and only setItems
     * changes it.
     */
    private val items = ArrayList<FlightSummaryAirlineDomainModel>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirlineViewHolder {
        val binding = DataBindingUtil.inflate<AirlineItemBinding>(
            LayoutInflater.from(parent.context),
            LayoutRes.SORT_AND_FILTER_AIRLINE_ITEM_VIEW, parent, false
        )
        return AirlineViewHolder(binding)
    }


    override fun onBindViewHolder(holder: AirlineViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    fun setItems(newItems: List<FlightSummaryAirlineDomainModel>) {
        items.clear()
        items.addAll(newItems)
        // The list is swapped wholesale with no diff, so every visible row rebinds, even rows that
        // did not change.
        notifyDataSetChanged()
    }

    /**
     * Inner, so bind can reach the adapter's viewModel.
     */
    inner class AirlineViewHolder(private val binding: AirlineItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(airline: FlightSummaryAirlineDomainModel) {
            binding.setAirlineViewModel(viewModel)
            binding.setAirline(airline)
        }
    }
}
