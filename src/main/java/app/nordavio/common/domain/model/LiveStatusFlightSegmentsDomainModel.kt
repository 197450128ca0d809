/*
 * Parcels one live-status flight segment: a localized title, written by NameLocaleDomainModel's
 * own parcel code, then a link string. createFromParcel must read the title first, because a
 * parcel is read strictly in the order it was written.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class LiveStatusFlightSegmentsDomainModel(
    val title: NameLocaleDomainModel,
    val link: String
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveStatusFlightSegmentsDomainModel> {
        override fun createFromParcel(parcel: Parcel): LiveStatusFlightSegmentsDomainModel {
            return LiveStatusFlightSegmentsDomainModel(
                NameLocaleDomainModel.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LiveStatusFlightSegmentsDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
