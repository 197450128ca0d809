/*
 * Carries a hotel's localized name and its about text as a Parcelable, so the pair can pass
 * between Android components. writeToParcel and the CREATOR must stay in step, field for field.
 */
package app.nordavio.hotel_common.presentation.hotel_info.about.viewmodel

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.NameLocaleDomainModel

data class BelteTiaParam(
    val hotelName: NameLocaleDomainModel,
    val about: String,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BelteTiaParam> {
            override fun createFromParcel(parcel: Parcel): BelteTiaParam {
                // Reads the fields in the order writeToParcel writes them, name then text. Each !!
                // throws if its field came back null.
                return BelteTiaParam(
                    parcel.readParcelable<NameLocaleDomainModel>(BelteTiaParam::class.java.classLoader)!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BelteTiaParam?> {
                return arrayOfNulls(size)
            }
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(hotelName, flags)
        parcel.writeString(about)
    }
}
