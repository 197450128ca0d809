/*
 * Describes an operating carrier with an optional localized name, a logo and an IATA code. It
 * flattens into an Android Parcel with the nested name written inline.
 */
package app.nordavio.common.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OperatingCarrierResponse(
    val carrierName: NameLocaleResponse?,
    val logo: String?,
    val iataCode: String?
) : Parcelable {

    /**
     * Write order is the carrierName flag, then the carrierName fields, then logo and iataCode.
     * createFromParcel reads in exactly that order, so changing one side alone misreads every
     * later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag followed by the nested value
        if (carrierName == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            carrierName.writeToParcel(parcel, flags)
        }
        parcel.writeString(logo)
        parcel.writeString(iataCode)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OperatingCarrierResponse> {
        override fun createFromParcel(parcel: Parcel): OperatingCarrierResponse {
            // A flag of 0 means no carrier name and no nested fields follow; any other value makes
            // NameLocaleResponse read its two strings.
            return OperatingCarrierResponse(
                if (parcel.readInt() == 0) null else NameLocaleResponse.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OperatingCarrierResponse?> {
            return arrayOfNulls(size)
        }
    }
}
