/*
 * Holds the search parameters and flags that FlightListAction copies into its intent extras.
 */
package app.navigation

import android.os.Parcelable

data class FlightExtraData(
    val searchParam: Parcelable? = null,
    val resetSearchResult: Boolean = false,
    val isRecentSearch: Boolean = false
)
