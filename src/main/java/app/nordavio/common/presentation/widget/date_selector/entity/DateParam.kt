/*
 * Sends a trip type, optional departure and return dates and a product type through an Android
 * Parcel, with every field written and read by hand in one fixed order. The order is: trip type
 * name, a presence flag and date for departure, the same for return, then the product type name.
 * The secondary constructor must read fields in exactly the order writeToParcel writes them.
 */
package app.nordavio.common.presentation.widget.date_selector.entity

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import model.ProductType
import model.TripType
import kotlinx.parcelize.parcelableCreator

data class DateParam(
    val tripType: TripType,
    val departingDate: CalendarManager.SelectedDate?,
    val returningDate: CalendarManager.SelectedDate?,
    val vertical: ProductType
) : Parcelable{

    /**
     * Enum names go through valueOf, so a null or unknown name throws instead of falling back to a
     * default.
     */
    constructor(parcel: Parcel) : this(
        TripType.valueOf(parcel.readString()!!),
        parcel.let {
            // A flag of 0 means the date was null; any other value means a SelectedDate follows.
            if(it.readInt()==0){
                null
            }else{
                parcelableCreator<CalendarManager.SelectedDate>().createFromParcel(parcel)
            }
        },
        parcel.let {
            if(it.readInt()==0){
                null
            }else{
                parcelableCreator<CalendarManager.SelectedDate>().createFromParcel(parcel)
            }
        },
        ProductType.valueOf(parcel.readString()!!)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tripType.name)
        // Each date is written by its own writeToParcel, after a 0/1 presence flag.
        departingDate.let {
            if(it == null){
                parcel.writeInt(0)
            } else{
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        returningDate.let {
            if(it == null){
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(vertical.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateParam> {
        override fun createFromParcel(parcel: Parcel): DateParam {
            return DateParam(parcel)
        }

        override fun newArray(size: Int): Array<DateParam?> {
            return arrayOfNulls(size)
        }
    }

}
