/*
 * Holds a final price, its currency and a discount amount, packed into a Parcel by hand.
 * writeToParcel writes a double, a string and a double. createFromParcel must read them back in
 * that same order, or later values are misread.
 */
package app.nordavio.order.domain.model

import android.os.Parcel
import android.os.Parcelable
import currency.Currency as CurrencyType
data class FinalCustomerPayingPriceItemDomainModel(
  val price: Double,
  val currency: CurrencyType,
  val discountAmount: Double,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeDouble(price)
    // The currency goes into the parcel as its name and is turned back into a value by valueOf
    // when read.
    out.writeString(currency.name)
    out.writeDouble(discountAmount)
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<FinalCustomerPayingPriceItemDomainModel> = object :
        Parcelable.Creator<FinalCustomerPayingPriceItemDomainModel> {
      // The arguments are evaluated in the order written, which matches the write order: price,
      // then currency, then discountAmount.
      override fun createFromParcel(`in`: Parcel): FinalCustomerPayingPriceItemDomainModel =
          FinalCustomerPayingPriceItemDomainModel( price = `in`.readDouble(), currency =
          CurrencyType.valueOf(`in`.readString()!!), discountAmount = `in`.readDouble() 
      )

      override fun newArray(size: Int): Array<FinalCustomerPayingPriceItemDomainModel?> =
          arrayOfNulls(size)
    }
  }
}
