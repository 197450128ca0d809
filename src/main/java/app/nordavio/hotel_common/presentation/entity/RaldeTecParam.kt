/*
 * Holds one selectable interval with start and end strings and a today flag, and copies it through
 * an Android Parcel with both Booleans stored as 1 or 0. The companion builds these intervals from
 * a list of slot strings, and each new interval starts unselected; isSelected is the only mutable
 * field.
 */
package app.nordavio.hotel_common.presentation.entity

import android.os.Parcel
import android.os.Parcelable

data class RaldeTecParam(
    var isSelected : Boolean,
    val intervalStart: String,
    val intervalEnd: String,
    val isToday: Boolean,

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RaldeTecParam> =
            object : Parcelable.Creator<RaldeTecParam> {
                override fun createFromParcel(`in`: Parcel) =
                    RaldeTecParam(
                        `in`.readInt() != 0,
                        `in`.readString()!!,
                        `in`.readString()!!,
                        `in`.readInt() != 0
                    )

                override fun newArray(size: Int): Array<RaldeTecParam?> {
                    return arrayOfNulls(size)
                }
            }

       // Pairs each slot with the next one; the first four intervals are marked as today.
       fun fromTimeSlots(timeSlots: List<String>): List<RaldeTecParam> {
           val list = mutableListOf<RaldeTecParam>()
           // For slots [a, b, c] this yields (a, b) and (b, c), both marked today; a list of zero
           // or one slot yields an empty result, because the last slot only ever serves as an end.
           timeSlots.forEachIndexed { index, s ->
               if (index != timeSlots.lastIndex){
                   list.add(
                       RaldeTecParam(
                           false,
                           s,
                           timeSlots[index+1],
                           index <= 3
                       )
                   )
               }
           }
           return list
       }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeString(intervalStart)
        dest.writeString(intervalEnd)
        dest.writeInt(if (isToday) 1 else 0)
    }
}
