/*
 * Holds a thumbnail URL and a full image URL and parcels them as two strings, thumbnail first.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class ImageDomainModel(private val thumbnailUrl: String = "", val url: String = "") :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thumbnailUrl)
        parcel.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<ImageDomainModel> {
        override fun createFromParcel(parcel: Parcel): ImageDomainModel {
            // Reads the two strings in write order; a null string throws at !!.
            return ImageDomainModel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ImageDomainModel?> {
            return arrayOfNulls(size)
        }

    }
}
