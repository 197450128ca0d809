/*
 * Carries the inputs for choosing an OTP method (phone, default type, captcha key and answer,
 * passport token, available OTP options) between Android components as a hand-written Parcelable.
 * The private Parcel constructor must read fields in exactly the order writeToParcel writes them.
 * The CREATOR builds instances through that constructor, and OtpParam also reuses it.
 */
package app.nordavio.otp.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.PhoneDomainModel
import app.nordavio.model.domain.otp.OtpOptionsDomainModel
import app.nordavio.model.domain.otp.DefaultType

data class ChooseOtpMethodParam(
    val phone: PhoneDomainModel,
    val default: DefaultType,
    val captchaKey: String,
    val userCaptcha: String,
    val passportToken: String,
    val otpOptions: OtpOptionsDomainModel
) : Parcelable {

    /**
     * Reads fields in the same order writeToParcel writes them, so reordering either side shifts
     * every later value. Each !! means a null read throws instead of building a half-filled
     * object.
     */
    private constructor(`in`: Parcel) : this(
        `in`.readParcelable<PhoneDomainModel>(ChooseOtpMethodParam::class.java.classLoader)!!,
        DefaultType.valueOf(`in`.readString()!!),
        `in`.readString()!!,
        `in`.readString()!!,
        `in`.readString()!!,
        `in`.readParcelable<OtpOptionsDomainModel>(ChooseOtpMethodParam::class.java.classLoader)!!
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(phone, flags)
        // The enum is stored by constant name and restored with valueOf, so renaming a DefaultType
        // constant makes older parcels throw IllegalArgumentException on read.
        dest.writeString(default.name)
        dest.writeString(captchaKey)
        dest.writeString(userCaptcha)
        dest.writeString(passportToken)
        dest.writeParcelable(otpOptions, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is how Android finds the creator when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChooseOtpMethodParam> = object : Parcelable.Creator<ChooseOtpMethodParam> {
            override fun createFromParcel(parcel: Parcel): ChooseOtpMethodParam =
                ChooseOtpMethodParam(parcel)

            override fun newArray(size: Int): Array<ChooseOtpMethodParam?> =
                arrayOfNulls(size)

        }
    }
}
