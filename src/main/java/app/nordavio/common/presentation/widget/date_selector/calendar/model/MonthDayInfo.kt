/*
 * Holds a month's day count and the week positions of its first and last day, and can be written
 * to a Parcel.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MonthDayInfo(
    val dayCount: Int,
    val firstDayInWeek: Int,
    val lastDayInWeek: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The three ints carry no names, so createFromParcel must read them in the same order:
        // dayCount, firstDayInWeek, lastDayInWeek.
        parcel.writeInt(dayCount)
        parcel.writeInt(firstDayInWeek)
        parcel.writeInt(lastDayInWeek)
    }

    override fun describeContents(): Int {
        // 0 means the value holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MonthDayInfo> {
        override fun createFromParcel(parcel: Parcel): MonthDayInfo {
            return MonthDayInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<MonthDayInfo?> {
            return arrayOfNulls(size)
        }
    }

}
