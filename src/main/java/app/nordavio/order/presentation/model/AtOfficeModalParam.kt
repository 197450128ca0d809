/*
 * Carries the shared payment options plus a flag for showing a button. The nested
 * PaymentCommonOptionsParam is written inline through its own writeToParcel, then the flag is
 * written as 1 or 0. CREATOR reads both back in that order.
 */
package app.nordavio.order.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class AtOfficeModalParam(
    val paymentCommonOptionsParam: PaymentCommonOptionsParam,
    val showButton: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AtOfficeModalParam> {
            override fun createFromParcel(parcel: Parcel): AtOfficeModalParam =
                AtOfficeModalParam(
                    paymentCommonOptionsParam = PaymentCommonOptionsParam.CREATOR.createFromParcel(parcel),
                    showButton = parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<AtOfficeModalParam?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)  {
        paymentCommonOptionsParam.writeToParcel(parcel, flags)
        parcel.writeInt(if (showButton) 1 else 0)
    }

}
