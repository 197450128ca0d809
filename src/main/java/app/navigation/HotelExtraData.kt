/*
 * Holds the search parameters and reset flag that HotelListAction copies into intent extras.
 */
package app.navigation

import android.os.Parcelable

data class HotelExtraData(
    val searchParam: Parcelable? = null,
    val resetSearchResult: Boolean = false
)
