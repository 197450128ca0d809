/*
 * Parcelable result carrying the chosen add-passenger method. The method is written as its enum
 * name and restored with valueOf, so the writing and reading sides must share the same enum
 * constants.
 */
package app.nordavio.passengers.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.passengers.presentation.model.AddPassengerMethodModel.AddPassengerMethod

data class AddPassengerMethodResultParam(val method: AddPassengerMethod) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddPassengerMethodResultParam> {
        override fun createFromParcel(parcel: Parcel): AddPassengerMethodResultParam {
            // A null string, or a name with no matching AddPassengerMethod constant, throws here.
            return AddPassengerMethodResultParam(AddPassengerMethod.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<AddPassengerMethodResultParam?> {
            return arrayOfNulls(size)
        }
    }
}
