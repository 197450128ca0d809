/*
 * Builds adapter rows for an area section, always putting the address row first. The full variant
 * adds every place as a detailed row, while the short variant adds at most three plain place rows.
 */
package mapper2

import app.nordavio.hotel_common.domain.model.PlaceDomainModel
import app.nordavio.hotel_common.presentation.hotel_info.adapter.AreaAdapter

object AreaListMapper {

    fun buildAreaItems(address: String, places: List<PlaceDomainModel>): List<AreaAdapter.ListItem> =
        mutableListOf<AreaAdapter.ListItem>().apply {
            add(AreaAdapter.ListItem.Address(address))
            places.forEach { add(AreaAdapter.ListItem.DetailedPlace(it)) }
        }

    fun buildAreaItemsTopPlaces(address: String, places: List<PlaceDomainModel>): List<AreaAdapter.ListItem> =
        mutableListOf<AreaAdapter.ListItem>().apply {
            add(AreaAdapter.ListItem.Address(address))
            // With five places this yields four rows in total; with fewer than three, all places
            // are kept.
            places.take(3).forEach { add(AreaAdapter.ListItem.Place(it)) }
        }
}
