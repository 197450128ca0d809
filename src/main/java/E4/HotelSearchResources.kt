/*
 * Supplies the hotel search colour as a raw resource id, plus the search-and-book label resolved
 * through the Application.
 */
package E4

import android.app.Application

class HotelSearchResources(private val context: Application) {

    fun getColor(): Int {
        return app.common.strings.R.color.hotel_search
    }

    fun getSearchAndBookLabel(): String {
        return context.getString(
            app.common.strings.R.string.SEARCH_AND_BOOK,
        )
    }
}
