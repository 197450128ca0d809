/*
 * Wraps the list of OTP delivery options so it can pass through a Parcel. writeToParcel writes the
 * list size and then each option's own block. OtpOptionsCreator reads that count and rebuilds the
 * same number of options through OtpOptionDomainModel.CREATOR. An empty list writes 0 and reads
 * back as an empty list.
 */
package app.nordavio.model.domain.otp

import android.os.Parcel
import android.os.Parcelable

data class OtpOptionsDomainModel(
    val otps: List<OtpOptionDomainModel>,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpOptionsDomainModel> = OtpOptionsCreator()
    }

    class OtpOptionsCreator : Parcelable.Creator<OtpOptionsDomainModel> {
        override fun createFromParcel(parcel: Parcel): OtpOptionsDomainModel {
            val size = parcel.readInt()
            val list = arrayListOf<OtpOptionDomainModel>()
            repeat(size){
                list.add(OtpOptionDomainModel.CREATOR.createFromParcel(parcel))
            }
            return OtpOptionsDomainModel(list)
        }

        override fun newArray(size: Int): Array<OtpOptionsDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(otps.size)
        otps.forEach {
            it.writeToParcel(parcel,flags)
        }
    }
}
