/*
 * Bundles the applied sort-and-filter parameters with a count of applied filter items. The
 * parameters are parcelled inline by delegating to their own writeToParcel and CREATOR instead of
 * writeParcelable.
 */
package app.nordavio.flight_plp.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class FlightPlpAppliedSortAndFilterData(
    val sortAndFiltersParam: FlightSortAndFiltersParam,
    val appliedFilterItemsCount: Int
) : Parcelable {
    /**
     * Any nonzero count, including a negative one, is treated as having filters applied.
     */
    fun hasAppliedFilters() = appliedFilterItemsCount != 0

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No class name or null marker is written, so the nested parameters must be non-null and
        // are read back first, before the count.
        sortAndFiltersParam.writeToParcel(parcel, flags)
        parcel.writeInt(appliedFilterItemsCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightPlpAppliedSortAndFilterData> =
            object : Parcelable.Creator<FlightPlpAppliedSortAndFilterData> {
                override fun createFromParcel(parcel: Parcel): FlightPlpAppliedSortAndFilterData {
                    return FlightPlpAppliedSortAndFilterData(
                        FlightSortAndFiltersParam.CREATOR.createFromParcel(parcel),
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<FlightPlpAppliedSortAndFilterData?> {
                    return arrayOfNulls(size)
                }
            }

    }
}
