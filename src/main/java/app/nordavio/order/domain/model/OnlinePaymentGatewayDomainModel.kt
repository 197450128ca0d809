/*
 * Holds one online payment gateway option (its labels, link, currency, logo, price, and whether it
 * is enabled or picked) and lets it cross Android Parcel boundaries. writeToParcel writes the
 * twelve fields in declaration order, and CREATOR reads them back in that same order. Booleans
 * travel as ints, 1 or 0.
 */
package app.nordavio.order.domain.model

import android.os.Parcel
import android.os.Parcelable

data class OnlinePaymentGatewayDomainModel(
    val type: String,
    var isSelected: Boolean,
    val isEnabled: Boolean,
    val name: String,
    val nameLocale: String,
    val url: String,
    val currencyISO4217: String,
    val currencyLocale: String,
    val desc: String,
    val logoUrl: String,
    val showCurrency: Boolean,
    val price: Double,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnlinePaymentGatewayDomainModel> {
            // Reads must follow writeToParcel's order exactly. Moving one read shifts every later
            // field. The !! reads hold because every string field is non-null when written.
            override fun createFromParcel(parcel: Parcel): OnlinePaymentGatewayDomainModel =
                OnlinePaymentGatewayDomainModel(
                    type = parcel.readString()!!,
                    isSelected = parcel.readInt() != 0,
                    isEnabled = parcel.readInt() != 0,
                    name = parcel.readString()!!,
                    nameLocale = parcel.readString()!!,
                    url = parcel.readString()!!,
                    currencyISO4217 = parcel.readString()!!,
                    currencyLocale = parcel.readString()!!,
                    desc = parcel.readString()!!,
                    logoUrl = parcel.readString()!!,
                    showCurrency = parcel.readInt() != 0,
                    price = parcel.readDouble()
                )

            override fun newArray(size: Int): Array<OnlinePaymentGatewayDomainModel?> =
                arrayOfNulls(size)
        }
    }

    /**
     * 0 declares no special contents, such as file descriptors, in the parcel.
     */
    override fun describeContents(): Int  = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)  {
        parcel.writeString(type)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isEnabled) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(nameLocale)
        parcel.writeString(url)
        parcel.writeString(currencyISO4217)
        parcel.writeString(currencyLocale)
        parcel.writeString(desc)
        parcel.writeString(logoUrl)
        parcel.writeInt(if (showCurrency) 1 else 0)
        parcel.writeDouble(price)
    }

}
