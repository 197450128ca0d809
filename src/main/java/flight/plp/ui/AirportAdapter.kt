/*
 * Lists airport summaries in a RecyclerView. Each row comes from a data-binding layout whose
 * handler is the shared sort-and-filter view model and whose airport is the row's model. setItems
 * replaces the backing list and then asks RecyclerView to rebind everything. Rows are bound by
 * position from that list.
 */
package flight.plp.ui

import analytics.flight.LayoutRes
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.nordavio.flight_plp.domain.model.FlightSummaryAirportDomainModel
import app.passenger.viewmodel.FlightSortAndFiltersViewModel
import app.nordavio.databinding4.FlightSummaryAirportBinding

class AirportAdapter(
    private val viewModel: FlightSortAndFiltersViewModel,
) : RecyclerView.Adapter<AirportAdapter.AirportViewHolder>() {

    /**
     * Filled only by setItems. Its size is what getItemCount reports.
     */
    private val items = ArrayList<FlightSummaryAirportDomainModel>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AirportViewHolder {
        val binding = DataBindingUtil.inflate<FlightSummaryAirportBinding>(
            LayoutInflater.from(parent.context),
            LayoutRes.SORT_AND_FILTER_AIRPORT_ITEM_VIEW, parent, false
        )
        return AirportViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AirportViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    fun setItems(newItems: List<FlightSummaryAirportDomainModel>) {
        items.clear()
        // addAll copies the incoming elements into this list, so later changes to the caller's
        // list structure do not reach the adapter unless setItems is called again.
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Inner class, so it can pass the outer viewModel to each binding as its handler.
     */
    inner class AirportViewHolder(private val binding: FlightSummaryAirportBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(airport: FlightSummaryAirportDomainModel) {
            binding.setHandler(viewModel)
            binding.setAirport(airport)
        }
    }
}
