package destinationsearch

import android.content.Context
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import domain.model.DestinationsResultDomainModel
import app.destination.DestinationAdapter
import ui.helpers.getString2
import strings.R

/**
 * Utility object responsible for building the list of items for the destination RecyclerView.
 */
object DestinationItemMapper {

    /**
     * Builds a list of [DestinationAdapter.ListItem] to be displayed in the destination RecyclerView.
     *
     * @param context The context for string resources
     * @param recentSearches The list of recent search items
     * @param destinationResult The result containing cities and hotels, if any
     * @param isPopular Whether the items are the default popular destinations
     * @return List of ListItem to be displayed
     */
    fun buildItems(
        context: Context,
        recentSearches: List<DestinationSearchDomainModel>,
        destinationResult: DestinationsResultDomainModel?,
        isPopular: Boolean
    ): MutableList<DestinationAdapter.ListItem> {
        val items = mutableListOf<DestinationAdapter.ListItem>()

        // Add recent searches section
        if (recentSearches.isNotEmpty()) {
            // The recent-searches header is added only when there is at least one recent search.
            items.add(DestinationAdapter.ListItem.TitleItem(context.getString(R.string.search_recent_searches)))
            items.addAll(recentSearches.map { DestinationAdapter.ListItem.RecentSearchItem(it) })
        }

        // Add suggestions/popular section
        val hasSuggestions = destinationResult?.let { it.cities.isNotEmpty() || it.hotels.isNotEmpty() } == true

        // Only the default popular list gets a suggestions header. Typed results come without a
        // header, and the header is left out if there are no cities and no hotels.
        if (isPopular && hasSuggestions) {
            items.add(DestinationAdapter.ListItem.TitleItem(getString2(context, R.string.destination_selection_suggestions_title)))
        }

        // Cities always come before hotels. With a null result, only the recent section is added,
        // so the list can be empty.
        destinationResult?.let { result ->
            items.addAll(result.cities.map {
                DestinationAdapter.ListItem.CityItem(it, isPopular)
            })

            items.addAll(result.hotels.map {
                DestinationAdapter.ListItem.HotelItem(it, isPopular)
            })
        }

        return items
    }
}
