/*
 * Carries the inputs for adding or editing passenger details between screens as a Parcelable: an
 * optional passenger, the trip origin date, an optional vertical, the request source and a list of
 * requirement objects. The secondary constructor reads fields in exactly the order writeToParcel
 * writes them, so a change to one must be mirrored in the other.
 */
package app.nordavio.passengers.presentation.model

import android.os.Parcel
import android.os.Parcelable
import model.ProductType as Vertical
import passengermodel.PassengerSource
import app.nordavio.common.domain.model.DateDomainModel

data class AddPassengerDetailInfoParam constructor(
    val passengerData: PassengerData?,
    val originDate: DateDomainModel,
    val vertical: Vertical?,
    val source: PassengerSource,
    val passengerRequirements: List<Parcelable?> = listOf(),
) : Parcelable {
    /**
     * Nullable fields are preceded by a 0 or 1 flag, and enums travel as constant names, so
     * valueOf throws for a name the enum does not have.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else PassengerData.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(AddPassengerDetailInfoParam::class.java.classLoader)!!,
        if (parcel.readInt() != 0) Vertical.valueOf(parcel.readString()!!) else null,
        PassengerSource.valueOf(parcel.readString()!!),
        mutableListOf<Parcelable?>().apply {
            repeat(parcel.readInt()) {
                add(parcel.readParcelable(AddPassengerDetailInfoParam::class.java.classLoader))
            }
        },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (passengerData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The passenger data is written inline rather than with writeParcelable, which is why
            // the reader calls PassengerData.CREATOR directly after the flag.
            passengerData.writeToParcel(parcel, flags)
        }
        parcel.writeParcelable(originDate, flags)
        if (vertical == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(vertical.name)
        }
        parcel.writeString(source.name)
        // The count goes first so the reader knows how many entries to read back, and null entries
        // survive the round trip.
        parcel.writeInt(passengerRequirements.size)
        passengerRequirements.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddPassengerDetailInfoParam> {
        override fun createFromParcel(parcel: Parcel): AddPassengerDetailInfoParam {
            return AddPassengerDetailInfoParam(parcel)
        }

        override fun newArray(size: Int): Array<AddPassengerDetailInfoParam?> {
            return arrayOfNulls(size)
        }
    }
}
