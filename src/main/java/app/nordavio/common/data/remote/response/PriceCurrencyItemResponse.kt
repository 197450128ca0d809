package app.nordavio.common.data.remote.response

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel
import com.squareup.moshi.JsonClass
import currency.Currency

@JsonClass(generateAdapter = true)
data class PriceCurrencyItemResponse(
    val currency: String?,
    val totalFare: Double?,
    val payable: Double?,
    val discountAmount: Double?
) : Parcelable {

    /**
     * The currency code goes to Currency.fromCode as it is, possibly null. Each null amount
     * becomes 0.0, so totalFare = null and payable = 12.5 map to 0.0 and 12.5.
     */
    fun toDomainModel(): PriceCurrencyItemDomainModel =
        PriceCurrencyItemDomainModel(
            Currency.fromCode(currency),
            totalFare ?: 0.0,
            payable ?: 0.0,
            discountAmount ?: 0.0
        )

    override fun describeContents() = 0

    // Each nullable double is written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(currency)
        if (totalFare == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeDouble(totalFare)
        }
        if (payable == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeDouble(payable)
        }
        if (discountAmount == null) {
            p.writeInt(0)
        } else {
            p.writeInt(1)
            p.writeDouble(discountAmount)
        }
    }

    class ParcelCreator : Parcelable.Creator<PriceCurrencyItemResponse> {
        /**
         * Reads fields in the order they were written: currency first, then a flag and an optional
         * double for each amount. The last test is written inverted, but a flag of 0 still means
         * null.
         */
        override fun createFromParcel(p: Parcel): PriceCurrencyItemResponse = PriceCurrencyItemResponse(
            p.readString(),
            if (p.readInt() == 0) null else p.readDouble(),
            if (p.readInt() == 0) null else p.readDouble(),
            if (p.readInt() != 0) p.readDouble() else null
        )
        override fun newArray(s: Int): Array<PriceCurrencyItemResponse?> = arrayOfNulls(s)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PriceCurrencyItemResponse> = ParcelCreator()
    }
}
