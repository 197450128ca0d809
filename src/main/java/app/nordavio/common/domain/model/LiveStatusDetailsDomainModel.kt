/*
 * Parcels a trip's live-status details, a list of flight segments plus a sharing string, with
 * hand-written Parcelable code. writeToParcel emits the segment count, then each segment, then the
 * string. CREATOR reads them back in exactly that order.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LiveStatusDetailsDomainModel(
    val flightSegments: List<LiveStatusFlightSegmentsDomainModel>,
    val sharingContent: String,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count lets the reader know how many segments come before the string; zero means no
        // segment data follows.
        parcel.writeInt(flightSegments.size)
        for (segment in flightSegments) {
            segment.writeToParcel(parcel, flags)
        }
        parcel.writeString(sharingContent)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveStatusDetailsDomainModel> {
        override fun createFromParcel(parcel: Parcel): LiveStatusDetailsDomainModel {
            val size = parcel.readInt()
            val flightSegments = ArrayList<LiveStatusFlightSegmentsDomainModel>(size)
            repeat(size) {
                flightSegments.add(LiveStatusFlightSegmentsDomainModel.CREATOR.createFromParcel(parcel))
            }
            // A null string read here throws, since the field is non-null.
            val sharingContent = parcel.readString()!!
            return LiveStatusDetailsDomainModel(flightSegments, sharingContent)
        }

        override fun newArray(size: Int): Array<LiveStatusDetailsDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
