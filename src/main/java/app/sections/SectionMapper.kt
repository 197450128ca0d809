/*
 * Flattens home page sections into list items, keeping the order of the sections and skipping any
 * section with no items. Each section subtype maps to its own ItemWrapper subtype. Every subtype
 * except one wraps the whole section; the exception wraps only its first item.
 */
package app.sections

import homelist.ItemWrapper
import trips.domain.model.HomePageFeedbackItemDomainModel
import trips.domain.model.HomePageSection
import trips.domain.model.HomePageSections

object SectionMapper {
    /**
     * Builds a new list on each call. For example, sections [First with 2 items, Second empty,
     * Third with 3] give [HotelItem, PriceItem].
     */
    fun mapToItems(data: HomePageSections): ArrayList<ItemWrapper> {
        val list = arrayListOf<ItemWrapper>();

        data.sections.forEach {
            // A section whose subtype is not matched below adds nothing.
            when (it) {

                is HomePageSection.HomePageSectionFourth -> {
                    if (it.items.isNotEmpty())
                        list.add(ItemWrapper.ErrorItem(it))
                }

                is HomePageSection.HomePageSectionFirst -> {
                    if (it.items.isNotEmpty())
                        list.add(ItemWrapper.HotelItem(it))
                }

                is HomePageSection.HomePageSectionSecond -> {
                    if (it.items.isNotEmpty())
                        list.add(ItemWrapper.RoomItem(it))
                }

                is HomePageSection.HomePageSectionThird -> {
                    if (it.items.isNotEmpty())
                        // Only the first item is wrapped, and the cast throws ClassCastException
                        // if that item is not a HomePageFeedbackItemDomainModel.
                        list.add(ItemWrapper.PriceItem(it.items[0] as HomePageFeedbackItemDomainModel))
                }
                is HomePageSection.HomePageSectionSixth -> {
                    if (it.items.isNotEmpty())
                        list.add(ItemWrapper.EmptyItem(it))
                }

                is HomePageSection.HomePageSectionFifth -> {
                    if (it.items.isNotEmpty()) list.add(
                        ItemWrapper.SearchItem(it)
                    )
                }

            }
        }


        return list
    }


}
