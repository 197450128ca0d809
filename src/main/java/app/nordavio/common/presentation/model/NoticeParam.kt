/*
 * Carries the text, icon id and flags for a notice so it can pass between Android components as a
 * Parcelable. Fields are written and read in one fixed order.
 */
package app.nordavio.common.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.common.strings.DrawableIds

data class NoticeParam(
    val title: String,
    val desc: String,
    val primaryActionName: String = "",
    val secondaryActionName: String = "",
    val icon: Int = DrawableIds.iconNotice,
    val cancellable: Boolean = false,
    val isLoading: Boolean = false
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. The two booleans come back from
     * ints, where nonzero means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(primaryActionName)
        parcel.writeString(secondaryActionName)
        parcel.writeInt(icon)
        // Booleans are stored as 1 or 0 ints because the parcel constructor reads ints in these
        // slots.
        parcel.writeInt(if (cancellable) 1 else 0)
        parcel.writeInt(if (isLoading) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoticeParam> {
        override fun createFromParcel(parcel: Parcel): NoticeParam {
            return NoticeParam(parcel)
        }

        override fun newArray(size: Int): Array<NoticeParam?> {
            return arrayOfNulls(size)
        }
    }
}
