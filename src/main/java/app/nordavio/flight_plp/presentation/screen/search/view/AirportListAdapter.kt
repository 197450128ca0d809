/*
 * Shows a mixed list of headers, cities, airports and sub-airports in a RecyclerView, each kind
 * with its own data-binding layout. Callers replace the whole list through submitItems.
 * getItemViewType maps each ListItem subclass to an ItemViewType code, onCreateViewHolder builds
 * the holder for that code, and each holder reads its item back from the shared items list by
 * position. City, airport and sub-airport rows receive the FlightSearchViewModel as handler or
 * presenter, together with the item's index.
 */
package app.nordavio.flight_plp.presentation.screen.search.view

import flightsearch.FlightSearchViewModel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.nordavio.common.domain.model.AirportDomainModel
import app.nordavio.databinding4.AirportBinding
import app.nordavio.databinding4.AirportRowBinding
import app.nordavio.databinding4.AirportSearchBinding
import app.nordavio.databinding4.HeaderItemBinding


class AirportListAdapter(
    private val viewModel: FlightSearchViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the rows; submitItems is the only method here that changes it.
     */
    private val items: MutableList<ListItem> = mutableListOf()


    fun submitItems(items: List<ListItem>) {
        // The old size is captured before clear so the removal notice covers every old row. For
        // example, 5 old and 3 new items notify removal of 0..4, then insertion of 0..2, so every
        // row is rebound with no diffing.
        val sizeBeforeRemove = this.items.size
        this.items.clear()
        notifyItemRangeRemoved(0, sizeBeforeRemove)

        this.items.addAll(items)
        notifyItemRangeInserted(0, items.size)
    }

    fun bindItem(holder: ItemViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The codes come from ItemViewType via getItemViewType; a code outside those four throws
        // NotImplementedError.
        return when {
            viewType == ItemViewType.HEADER.type -> {
                val binding = HeaderItemBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }
            viewType == ItemViewType.CITY.type -> {
                val binding = AirportBinding.inflate(inflater, parent, false)
                CityViewHolder(binding)
            }
            viewType == ItemViewType.AIRPORT.type -> {
                val binding = AirportRowBinding.inflate(inflater, parent, false)
                AirportViewHolder(binding)
            }
            viewType == ItemViewType.SUB_AIRPORT.type -> {
                val binding = AirportSearchBinding.inflate(inflater, parent, false)
                SubAirportViewHolder(binding)
            }
            else -> throw NotImplementedError("Unknown Type")
        }
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].getViewType()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only ItemViewHolder subclasses.
        bindItem(holder as ItemViewHolder, position)
    }

    private inner class AirportViewHolder(private val binding: AirportRowBinding) :
        ItemViewHolder(binding.root) {
        override fun bind(position: Int) {
            val itemViewItem = items[position]

            // The holder was picked from this same position's view type, so the item should be an
            // AirportItem; any other item throws.
            if (itemViewItem is ListItem.AirportItem) {
                val airport = itemViewItem.data
                binding.setPosition(itemViewItem.index)
                binding.setAirport(airport)
                binding.setHandler(viewModel)
                // Applies the bound values right away rather than on the next frame, so a recycled
                // row does not briefly show its previous airport.
                binding.executePendingBindings()
            } else {
                throw IllegalArgumentException("Failed requirement.")
            }
        }
    }

    private inner class CityViewHolder(private val binding: AirportBinding) :
        ItemViewHolder(binding.root) {
        override fun bind(position: Int) {
            val itemViewItem = items[position]
            if (itemViewItem is ListItem.CityItem) {
                val city = itemViewItem.data
                binding.setPosition(itemViewItem.index)
                binding.setAirport(city)
                binding.setPresenter(viewModel)
                binding.executePendingBindings()
            } else {
                throw IllegalArgumentException("Failed requirement.")
            }
        }
    }

    private inner class HeaderViewHolder(private val binding: HeaderItemBinding) :
        ItemViewHolder(binding.root) {
        override fun bind(position: Int) {
            val itemViewItem = items[position]
            if (itemViewItem is ListItem.HeaderItem) {
                val title = itemViewItem.title
                binding.setTitle(title)
                binding.executePendingBindings()
            } else {
                throw IllegalArgumentException("Failed requirement.")
            }
        }
    }

    private inner class SubAirportViewHolder(private val binding: AirportSearchBinding) :
        ItemViewHolder(binding.root) {
        override fun bind(position: Int) {
            val itemViewItem = items[position]

            if (itemViewItem is ListItem.SubAirportItem) {
                val airport = itemViewItem.data
                binding.setPosition(itemViewItem.index)
                binding.setAirport(airport)
                binding.setHandler(viewModel)
                // The item's nested flag drives the row's selected state.
                binding.setSelected(itemViewItem.nested)
                binding.executePendingBindings()
            } else {
                throw IllegalArgumentException("Failed requirement.")
            }
        }
    }

    abstract class ItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        abstract fun bind(position: Int)
    }

    /**
     * These ints are what RecyclerView hands back to onCreateViewHolder, so they must stay
     * distinct.
     */
    enum class ItemViewType(val type: Int) {
        HEADER(1), CITY(2), AIRPORT(3), SUB_AIRPORT(4)
    }

    /**
     * Sealed, so the when in getViewType covers all four subclasses without an else branch.
     */
    sealed class ListItem(private val label: String?) {
        class HeaderItem(val title: String) : ListItem(title)
        class CityItem(val data: AirportDomainModel, val index: Int, private val label: String?) :
            ListItem(label)

        class AirportItem(val data: AirportDomainModel, val index: Int, private val label: String?) :
            ListItem(label)

        class SubAirportItem(
            val data: AirportDomainModel,
            val index: Int,
            val nested: Boolean,
            private val label: String?
        ) :
            ListItem(label)

        fun getViewType(): Int {
            return (when (this) {
                is HeaderItem -> ItemViewType.HEADER
                is CityItem -> ItemViewType.CITY
                is AirportItem -> ItemViewType.AIRPORT
                is SubAirportItem -> ItemViewType.SUB_AIRPORT
            }).type
        }
    }
}
