/*
 * Shows destination search results in a RecyclerView as four kinds of rows: section titles, city
 * results, hotel results and recent searches. The owner hands a whole list of ListItem values to
 * setItems. getItemViewType reads each item's viewType, onCreateViewHolder picks the matching
 * holder, and onBindViewHolder passes the item and its position to that holder's bind. City, hotel
 * and recent rows share one product card layout and report taps to the view model's
 * onDestinationClicked with a source tag. The holders are inner classes so they can read the
 * adapter's items and context.
 */
package app.destination

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductCardBinding
import app.binding.SubtitleBinding
import app.common.strings.DrawableIds
import app.common.strings.ResourceIdsPrimary
import app.common.visibility.loadImageWithCallback
import destination.DestinationType
import destinationsearch.DestinationSearchViewModel
import destinationsearch.DestinationSearchViewModel.DestinationSource
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import image.url.withWidth

class DestinationAdapter(
    private val context: Context,
    private val destinationViewModel: DestinationSearchViewModel
) : RecyclerView.Adapter<DestinationAdapter.BaseViewHolder>() {

    // List of items: Can contain both recent searches and forward results
    private val items: MutableList<ListItem> = mutableListOf()

    /**
     * Replaces the whole list. The old count is read before clearing so that the removal notice
     * covers every old row; the new rows are then announced as inserted from index 0. For example,
     * going from 5 rows to 3 notifies removal at 0..4 and insertion at 0..2.
     */
    fun setItems(items: List<ListItem>) {
        val size = this.items.size
        this.items.clear()
        notifyItemRangeRemoved(0, size)
        this.items.addAll(items)
        notifyItemRangeInserted(0, items.size)
    }

    /**
     * City, hotel and recent-search rows all inflate the same product card layout and differ only
     * in how their holder fills it, while titles use the subtitle layout. A view type outside
     * ItemType throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            ItemType.CITY.type -> {
                val binding = ProductCardBinding.inflate(inflater, parent, false)
                CityViewHolder(binding)
            }

            ItemType.HOTEL.type -> {
                val binding = ProductCardBinding.inflate(inflater, parent, false)
                HotelViewHolder(binding)
            }

            ItemType.TITLE.type -> {
                val binding = SubtitleBinding.inflate(inflater, parent, false)
                TitleViewHolder(binding)
            }

            ItemType.RECENT_SEARCH.type -> {
                val binding = ProductCardBinding.inflate(inflater, parent, false)
                RecentViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Type is not supported")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    enum class ItemType(val type: Int) {
        CITY(1),
        HOTEL(2),
        RECENT_SEARCH(3),
        TITLE(4)
    }

    // Sealed class for representing different types of items
    sealed class ListItem {
        /**
         * The when covers every sealed subclass, so a new ListItem subclass will not compile until
         * it is given a number here.
         */
        val viewType: Int
            get() = when (this) {
                is CityItem -> ItemType.CITY.type
                is HotelItem -> ItemType.HOTEL.type
                is RecentSearchItem -> ItemType.RECENT_SEARCH.type
                is TitleItem -> ItemType.TITLE.type
            }

        class RecentSearchItem(val recent: DestinationSearchDomainModel) : ListItem()

        /**
         * For HotelItem and CityItem, popular set to true reports taps as
         * DestinationSource.POPULAR, and false reports them as TYPED.
         */
        class HotelItem(val hotel: DestinationSearchDomainModel, val popular: Boolean) :
            ListItem()

        class CityItem(val city: DestinationSearchDomainModel, val popular: Boolean) :
            ListItem()

        class TitleItem(val title: String) : ListItem()
    }

    companion object {}

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(item: ListItem, position: Int)
    }

    /**
     * Fills a product card for a city result: the name, a country line in the price slot and a
     * hotel count in the description, with the hotel image hidden.
     */
    inner class CityViewHolder(private val binding: ProductCardBinding) :
        BaseViewHolder(binding.root) {

        override fun bind(item: ListItem, position: Int) {
            require(item is ListItem.CityItem)

            // Handle the divider visibility
            binding.divider.visibility = if (position == items.lastIndex) View.GONE else View.VISIBLE

            // Set name and details
            binding.name = item.city.name.text

            binding.price =
                context.getString(ResourceIdsPrimary.countryLabel) + " " + item.city.countryName.text
            // A city with zero properties shows an empty description. Otherwise, for example, 12
            // properties gives "12" followed by the hotel count label.
            binding.description =
                if (item.city.properties == 0) ""
                else "${item.city.properties} ${context.getString(ResourceIdsPrimary.hotelCountLabel)}"

            binding.hotelImage.visibility = View.GONE
            binding.product = destinationViewModel
            // The listener captures the position at bind time and passes it to the view model
            // together with the city.
            binding.root.setOnClickListener { view ->
                onItemClick(item, position, view)
            }
            binding.executePendingBindings()
        }

        private fun onItemClick(item: ListItem, position: Int, view: View) {
            item as ListItem.CityItem
            destinationViewModel.onDestinationClicked(
                item.city,
                position,
                if (item.popular) DestinationSource.POPULAR else DestinationSource.TYPED
            )
        }
    }

    inner class HotelViewHolder(private val binding: ProductCardBinding) :
        BaseViewHolder(binding.root) {
        override fun bind(item: ListItem, position: Int) {
            require(item is ListItem.HotelItem)

            // Handle the divider visibility
            binding.divider.visibility = if (position == items.lastIndex) View.GONE else View.VISIBLE

            // Set name
            binding.name = item.hotel.name.text
            // The location line is the label, the city name, a separator character, then the
            // country name followed by a trailing space.
            binding.description =
                "${context.getString(ResourceIdsPrimary.locationLabel)} ${item.hotel.cityName.text}" +
                        "\u30FB" + "${item.hotel.countryName.text} "
            binding.executePendingBindings()

            // The placeholder drawable shows in cityImage while hotelImage loads, and the
            // SuccessCallback hides the placeholder once loadImageWithCallback invokes it.
            binding.cityImage.setImageResource(DrawableIds.hotelPlaceholder)
            val imageUrl = item.hotel.image.withWidth()
            binding.hotelImage.loadImageWithCallback(
                imageUrl,
                SuccessCallback {
                    binding.cityImage.visibility = View.GONE
                }
            )
            binding.product = destinationViewModel
            binding.root.setOnClickListener { view ->
                onItemClick(item, position, view)
            }
        }

        private fun onItemClick(item: ListItem, position: Int, view: View) {
            item as ListItem.HotelItem
            destinationViewModel.onDestinationClicked(
                item.hotel,
                position,
                if (item.popular) DestinationSource.POPULAR else DestinationSource.TYPED
            )
        }
    }

    inner class RecentViewHolder(private val binding: ProductCardBinding) :
        BaseViewHolder(binding.root) {

        /**
         * Fills a card for a recent search, choosing hotel or city text from the stored
         * destination's type and always showing the recent-search icon.
         */
        override fun bind(item: ListItem, position: Int) {
            require(item is ListItem.RecentSearchItem)

            // isLast marks position recentItems.lastIndex + 1, which fits one title row at index 0
            // followed by the recents. With three recents at positions 1..3, lastIndex is 2, so
            // the divider is hidden at position 3. The filter walks the whole list on every bind.
            val recentItems =
                items.filter { listItem -> listItem.viewType == ItemType.RECENT_SEARCH.type }
            val isLast = recentItems.lastIndex + 1 == position

            binding.divider.visibility =
                if (position == items.lastIndex || isLast) View.GONE else View.VISIBLE

            binding.root.setOnClickListener { view ->
                onItemClick(item, position, view)
            }

            binding.product = destinationViewModel

            // Hotel recents clear the price. Only the city branch fills it.
            if (item.recent.type == DestinationType.HOTEL) {
                binding.name = item.recent.name.text
                binding.price = ""
                binding.description =
                    "${context.getString(ResourceIdsPrimary.locationLabel)} ${item.recent.cityName.text}" +
                            "\u30FB" + "${item.recent.countryName.text} "
            } else if (item.recent.type == DestinationType.CITY) {
                binding.name = item.recent.name.text
                binding.price =
                    context.getString(ResourceIdsPrimary.countryLabel) + " " + item.recent.countryName.text
                binding.description = if (item.recent.properties > 0) {
                    "${item.recent.properties} ${context.getString(ResourceIdsPrimary.hotelCountLabel)}"
                } else ""
                binding.executePendingBindings()
            }
            binding.hotelImage.visibility = View.GONE
            binding.cityImage.setImageResource(DrawableIds.recentSearchIcon)
            binding.cityImage.visibility = View.VISIBLE
        }

        private fun onItemClick(item: ListItem, position: Int, view: View) {
            item as ListItem.RecentSearchItem
            // Recent taps always report DestinationSource.RECENT, whatever the destination type.
            destinationViewModel.onDestinationClicked(
                item.recent,
                position,
                DestinationSource.RECENT
            )
        }
    }

    inner class TitleViewHolder(private val binding: SubtitleBinding) : BaseViewHolder(binding.root) {
        override fun bind(item: ListItem, position: Int) {
            require(item is ListItem.TitleItem)

            binding.subtitle = item.title
        }
    }
}
