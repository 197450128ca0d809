/*
 * Describes one OTP delivery option shown to the user: its texts, icon, selection flag, visibility
 * on the first attempt and on retry, and its type. It is parceled by hand, with booleans as 1 or 0
 * ints and strings and the type name as strings. OtpOptionCreator reads all eight values in
 * exactly the order writeToParcel writes them, so adding a field means changing both.
 */
package app.nordavio.model.domain.otp

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.model.domain.otp.DefaultType

data class OtpOptionDomainModel(
    val description: String = "",
    val icon: String = "",
    var isSelected: Boolean = false,
    val showInFirstTry: Boolean = false,
    val showInRetry: Boolean = false,
    val title: String = "",
    val type: DefaultType = DefaultType.WHATSAPP,
    val rawType : String = ""
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OtpOptionDomainModel> = OtpOptionCreator()
    }

    class OtpOptionCreator : Parcelable.Creator<OtpOptionDomainModel> {
        override fun createFromParcel(source: Parcel): OtpOptionDomainModel {
            return OtpOptionDomainModel(
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()!!,
                DefaultType.valueOf(source.readString()!!),
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<OtpOptionDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(icon)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (showInFirstTry) 1 else 0)
        parcel.writeInt(if (showInRetry) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(type.name)
        parcel.writeString(rawType)
    }
}
