/*
 * Holds a promotion's code, amount and message, plus a list of final prices. writeToParcel writes
 * the list as a count followed by each item's own fields. createFromParcel reads the count and
 * rebuilds that many items with the item type's CREATOR.
 */
package app.nordavio.order.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PromotionDomainModel(
  val code: String,
  val amount: Double,
  val successMessage: String,
  val finalCustomerPayingPrices: List<FinalCustomerPayingPriceItemDomainModel>,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(code)
    out.writeDouble(amount)
    out.writeString(successMessage)
    // The count comes first so the reader knows how many items follow. For example, two items
    // write 2 and then two groups of double, string, double.
    out.writeInt(finalCustomerPayingPrices.size)
    for (it in finalCustomerPayingPrices) {
      // Items are written inline, with no type marker, so the reader has to decode them directly
      // with FinalCustomerPayingPriceItemDomainModel.CREATOR.
      it.writeToParcel(out, flags)
    }
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<PromotionDomainModel> = object :
        Parcelable.Creator<PromotionDomainModel> {
      // The fields are read in write order. The !! operators throw if a null string is read where
      // code or successMessage should be.
      override fun createFromParcel(`in`: Parcel): PromotionDomainModel =
          PromotionDomainModel( code = `in`.readString()!!, amount = `in`.readDouble(),
          successMessage = `in`.readString()!!, finalCustomerPayingPrices =
          ArrayList<FinalCustomerPayingPriceItemDomainModel>().apply {
        repeat(`in`.readInt()) {
          add(FinalCustomerPayingPriceItemDomainModel.CREATOR.createFromParcel(`in`))
        }
      } )

      override fun newArray(size: Int): Array<PromotionDomainModel?> = arrayOfNulls(size)
    }
  }
}
