/*
 * Carries the outcome of choosing an OTP method back as a Parcelable: the chosen option, a success
 * flag, an optional error message and a token. Reading and writing follow one shared field order.
 */
package app.nordavio.otp.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.model.domain.otp.OtpOptionDomainModel

data class ChooseOtpMethodResultParam(
    val method: OtpOptionDomainModel,
    val isSuccessful: Boolean,
    val errorMessage: String?,
    val otpToken: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChooseOtpMethodResultParam> =
            object : Parcelable.Creator<ChooseOtpMethodResultParam> {
                override fun createFromParcel(parcel: Parcel): ChooseOtpMethodResultParam =
                    ChooseOtpMethodResultParam(parcel)

                override fun newArray(size: Int): Array<ChooseOtpMethodResultParam?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * errorMessage is the only field read without !!, so a null message survives the round trip
     * while a null token or option throws.
     */
    private constructor(`in`: Parcel) : this(
        `in`.readParcelable<OtpOptionDomainModel>(ChooseOtpMethodResultParam::class.java.classLoader)!!,
        `in`.readInt() != 0,
        `in`.readString(),
        `in`.readString()!!
    )


    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(method, flags)
        // Parcel has no boolean writer here, so the flag is stored as 1 or 0 and read back as true
        // for any non-zero int.
        dest.writeInt(if (isSuccessful) 1 else 0)
        dest.writeString(errorMessage)
        dest.writeString(otpToken)
    }
}
