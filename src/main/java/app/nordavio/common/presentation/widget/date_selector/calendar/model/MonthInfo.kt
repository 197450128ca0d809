/*
 * Holds a month's name, abbreviation and index, and can be written to a Parcel.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonthInfo(
    val name: String,
    val abbreviation: String,
    val index: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Both strings are non-null properties, so they are never written as null, and the !! in
        // createFromParcel relies on that. The read order must match: name, abbreviation, index.
        parcel.writeString(name)
        parcel.writeString(abbreviation)
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonthInfo> {
        override fun createFromParcel(parcel: Parcel): MonthInfo {
            return MonthInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MonthInfo?> {
            return arrayOfNulls(size)
        }
    }


}
