/*
 * Flattens facility groups into adapter rows. The full list puts a title row before each group's
 * facilities, keeping their order. The limited list drops the titles and keeps at most eight
 * facilities counted across all groups.
 */
package mapper2

import app.nordavio.hotel_common.domain.model.FacilityGroupItemDomainModel
import app.nordavio.hotel_common.presentation.hotel_info.adapter.FacilitiesAdapter

object FacilityListMapper {

    fun toFacilityListItems(items: List<FacilityGroupItemDomainModel>): List<FacilitiesAdapter.ListItem> {
        return mutableListOf<FacilitiesAdapter.ListItem>().apply {
            items.forEach { item ->
                add(FacilitiesAdapter.ListItem.Title(item.name))
                item.facilities.forEach { f ->
                    add(FacilitiesAdapter.ListItem.Facility(f))
                }
            }
        }.toList()
    }

    fun toLimitedFacilityItems(items: List<FacilityGroupItemDomainModel>): List<FacilitiesAdapter.ListItem> {
        // With groups of five and six facilities, all five from the first group and three from the
        // second are kept.
        return items
            .flatMap { it.facilities }
            .take(8)
            .map { FacilitiesAdapter.ListItem.Facility(it) }
    }
}
