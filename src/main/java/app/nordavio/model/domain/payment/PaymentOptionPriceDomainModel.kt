/*
 * Holds the price breakdown of one payment option and lets Android pass it between components as a
 * Parcel. writeToParcel and CREATOR.createFromParcel must agree on field order: a double, two
 * strings, then three doubles, all read back by position.
 */
package app.nordavio.model.domain.payment

import android.os.Parcel
import android.os.Parcelable

data class PaymentOptionPriceDomainModel(
    val amount: Double,
    val currencyISO4217: String,
    val currencyLocale: String,
    val discountAmount: Double,
    val payableAmount: Double,
    val paymentFee: Double
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in declaration order. createFromParcel reads them back by position, so
     * reordering or adding a field here needs the same change there, or values land in the wrong
     * properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(amount)
        parcel.writeString(currencyISO4217)
        parcel.writeString(currencyLocale)
        parcel.writeDouble(discountAmount)
        parcel.writeDouble(payableAmount)
        parcel.writeDouble(paymentFee)
    }

    companion object CREATOR : Parcelable.Creator<PaymentOptionPriceDomainModel> {
        override fun createFromParcel(parcel: Parcel): PaymentOptionPriceDomainModel {
            // A null string read back for either currency field throws through the non-null
            // assertion, since both properties are non-nullable.
            return PaymentOptionPriceDomainModel(
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<PaymentOptionPriceDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
