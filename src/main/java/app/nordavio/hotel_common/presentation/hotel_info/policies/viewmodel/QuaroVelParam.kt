/*
 * Hand-written Android parcelling for a hotel name, check-in and check-out times, and two text
 * blocks for policies and the mandatory fee. Fields are written and read in the same fixed order,
 * and CREATOR rebuilds instances from a Parcel.
 */
package app.nordavio.hotel_common.presentation.hotel_info.policies.viewmodel

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.nordavio.common.domain.model.NameLocaleDomainModel

data class QuaroVelParam(
    val hotelName: NameLocaleDomainModel,
    val checkInTime: String,
    val checkOutTime: String,
    val policies: CharSequence,
    val mandatoryFee: CharSequence
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(QuaroVelParam::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
    )

    /**
     * TextUtils parcels each CharSequence together with its parcelable styling spans, which
     * writeString would drop.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(hotelName, flags)
        parcel.writeString(checkInTime)
        parcel.writeString(checkOutTime)
        TextUtils.writeToParcel(policies, parcel, flags)
        TextUtils.writeToParcel(mandatoryFee, parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<QuaroVelParam> {
        override fun createFromParcel(parcel: Parcel): QuaroVelParam {
            return QuaroVelParam(parcel)
        }

        override fun newArray(size: Int): Array<QuaroVelParam?> {
            return arrayOfNulls(size)
        }
    }
}
