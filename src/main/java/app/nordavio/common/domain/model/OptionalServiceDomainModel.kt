/*
 * Describes one optional priced service and turns it into a Parcel by hand, field by field in
 * constructor order. Each nullable number or boolean is written as a 0/1 presence marker, followed
 * by the value only when it is present. OptionalServiceCreator reads the same sequence back by
 * position, so writeToParcel and createFromParcel must change together. Two derived flags sort the
 * key into outbound or returning baggage.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OptionalServiceDomainModel(
    val currencyType: String?,
    val key: String,
    val title: String,
    val value: String,
    val price: Double,
    val currencyRate: Double?,
    val isPerPassenger: Boolean?,
    val passengerId: Int?
) : Parcelable {

    /**
     * Computed once from key when the object is built. "Baggage" and "LeavingBaggage" both count
     * here, while "ReturningBaggage" sets only isReturningBaggage, so the two flags are never both
     * true.
     */
    val isBaggageService = key == "Baggage" || key == "LeavingBaggage"

    val isReturningBaggage = key == "ReturningBaggage"

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OptionalServiceDomainModel> = OptionalServiceCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "OptionalServiceDomainModel(currencyType=$currencyType, key=$key, title=$title, value=$value, price=$price, currencyRate=$currencyRate, isPerPassenger=$isPerPassenger, passengerId=$passengerId)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // currencyType is the only nullable string, which is why the creator reads it without !!.
        parcel.writeString(this.currencyType)
        parcel.writeString(this.key)
        parcel.writeString(this.title)
        parcel.writeString(this.value)
        parcel.writeDouble(this.price)
        // Marker 0 means null and no value follows, and marker 1 is followed by the value. For
        // example, a currencyRate of 1.5 writes 1 and then 1.5, while null writes only 0.
        if (currencyRate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.currencyRate)
        }
        if (isPerPassenger == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int, 1 for true and 0 for false, after its presence
            // marker.
            parcel.writeInt(if (this.isPerPassenger) 1 else 0)
        }
        if (this.passengerId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.passengerId)
        }
    }

    class OptionalServiceCreator : Parcelable.Creator<OptionalServiceDomainModel> {

        override fun createFromParcel(parcel: Parcel): OptionalServiceDomainModel {
            // Kotlin evaluates these arguments left to right, so each marker is read before the
            // value it guards and every read lines up with the write order.
            return OptionalServiceDomainModel(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<OptionalServiceDomainModel?> {
            return arrayOfNulls(size)
        }

    }
}
