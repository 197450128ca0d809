/*
 * Wraps a ChooseOtpMethodParam as a Parcelable, with no fields of its own written around the inner
 * object.
 */
package app.nordavio.otp.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class OtpParam(
    val chooseOtpMethodParam: ChooseOtpMethodParam
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpParam> =
            object : Parcelable.Creator<OtpParam> {
                override fun createFromParcel(parcel: Parcel): OtpParam =
                    OtpParam(parcel)

                override fun newArray(size: Int): Array<OtpParam?> =
                    arrayOfNulls(size)
            }
    }

    /**
     * Delegates to ChooseOtpMethodParam's CREATOR, which works only because writeToParcel writes
     * the inner fields directly, with no class name or marker before them.
     */
    private constructor(`in`: Parcel) : this(
        ChooseOtpMethodParam.CREATOR.createFromParcel(`in`)
    )

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the inner fields inline rather than through writeParcelable, matching the read
        // side above.
        chooseOtpMethodParam.writeToParcel(dest, flags)
    }

}
