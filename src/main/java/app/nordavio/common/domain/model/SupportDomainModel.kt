/*
 * Describes the support options for a page, with a visibility flag. It parcels them as the page
 * string, the flag as an int, then a count followed by each option.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SupportDomainModel(
    val page: String,
    val show: Boolean,
    val items: List<SupportOptionDomainModel>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        mutableListOf<SupportOptionDomainModel>().apply {
            val size = parcel.readInt()
            repeat(size) {
                // parcelableCreator looks up the CREATOR of SupportOptionDomainModel, so each
                // counted entry written by the option's own writeToParcel is read back through the
                // matching creator.
                add(parcelableCreator<SupportOptionDomainModel>().createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(page)
        parcel.writeInt(if (show) 1 else 0)
        parcel.writeInt(items.size)
        items.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportDomainModel> {
        override fun createFromParcel(parcel: Parcel): SupportDomainModel {
            return SupportDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<SupportDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
