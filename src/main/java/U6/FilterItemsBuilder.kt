/*
 * Builds the sort, price and stars filter items from the current FilterRequest. Each item's
 * lambdas call the caller's shared handlers with that item's own FilterType, so one handler serves
 * every chip.
 */
package U6

import android.content.Context
import app.common.strings.R
import app.nordavio.hotel_plp.data.remote.request.FilterRequest
import filtermodel.FilterType as AnalyticsFormatter

object FilterItemsBuilder {

    fun buildFilterItems(
        context: Context,
        openDetailsBottomSheet: (AnalyticsFormatter) -> Unit,
        clearStatus: (AnalyticsFormatter) -> Unit,
        filterParams: FilterRequest
    ): List<FilterItem> {

        // Sort always starts unselected, takes the request's current sorting as its sortType, and
        // is the only item given an icon.
        val sort = FilterItem(context.getString(R.string.SORT_BY),
            { openDetailsBottomSheet(AnalyticsFormatter.SORT) },
            { clearStatus(AnalyticsFormatter.SORT) },
            AnalyticsFormatter.SORT,
            false,
            filterParams.sorting,
            R.drawable.ic_sort
        )

        // Price counts as selected when either bound is set; for example, a minimum of 50 with a
        // null maximum still selects it.
        val price = FilterItem(
            context.getString(R.string.PRICE),
            { openDetailsBottomSheet(AnalyticsFormatter.PRICE) },
            { clearStatus(AnalyticsFormatter.PRICE) },
            AnalyticsFormatter.PRICE,
            filterParams.minPricePerNight != null || filterParams.maxPricePerNight != null,
        )


        // Stars is selected once any star rating is present in the request.
        val stars = FilterItem(
            context.getString(R.string.capital_stars),
            { openDetailsBottomSheet(AnalyticsFormatter.STARS) },
            { clearStatus(AnalyticsFormatter.STARS) },
            AnalyticsFormatter.STARS,
            filterParams.hotelStars.isNotEmpty()
        )

        return listOf(sort, price, stars)

    }
}
