/*
 * Bundles a year with its month name data and its day layout. It can be written to a Parcel, or to
 * JSON through the Moshi annotation.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Month(
        val ofYear: Int,
        val monthInfo: MonthInfo,
        val daysInfo: MonthDayInfo
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ofYear)
        // The nested values are written in place with no type marker. createFromParcel must
        // therefore read year, month info and then day info in exactly this order.
        monthInfo.writeToParcel(parcel, flags)
        daysInfo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Month> {
        override fun createFromParcel(parcel: Parcel): Month {
            return Month(
                parcel.readInt(),
                MonthInfo.CREATOR.createFromParcel(parcel),
                MonthDayInfo.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Month?> {
            return arrayOfNulls(size)
        }
    }

}
