/*
 * Holds an applied promotion code with its amount, success message, list of final customer prices
 * and type, and flattens it into a Parcel by hand. writeToParcel and PromotionCreator must keep
 * the same field order, because Parcel values are read by position. The nested prices are written
 * as a count followed by each item's own parcel block, which
 * FinalCustomerPayingPriceItemDomainModel.CREATOR reads back.
 */
package app.nordavio.model.domain

import android.os.Parcel
import android.os.Parcelable
import domainmodel.PromotionType

data class PromotionDomainModel(
    val code : String,
    val amount : Double,
    val successMessage : String,
    val finalCustomerPayingPrices : List<FinalCustomerPayingPriceItemDomainModel>,
    val paymentType : PromotionType
) : Parcelable {
    class PromotionCreator : Parcelable.Creator<PromotionDomainModel> {
        override fun createFromParcel(parcel: Parcel): PromotionDomainModel {
            val promotionCode = parcel.readString()!!
            val financialGain = parcel.readDouble()
            val promotionMessage = parcel.readString()
            // This is the item count from writeToParcel; for example, 2 means two price item
            // blocks follow before the promotion type name.
            val price = parcel.readInt()
            val finalPrices = arrayListOf<FinalCustomerPayingPriceItemDomainModel>().apply {
                repeat(price) {
                    add(FinalCustomerPayingPriceItemDomainModel.CREATOR.createFromParcel(parcel))
                }
            }
            // The type is read last to mirror writeToParcel, and a name unknown to PromotionType
            // makes valueOf throw.
            val promotionType = PromotionType.valueOf(parcel.readString()!!)
            return PromotionDomainModel(
                promotionCode, financialGain, promotionMessage as String,
                finalPrices, promotionType
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PromotionDomainModel?>(size)

    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeDouble(amount)
        parcel.writeString(successMessage)
        parcel.writeInt(finalCustomerPayingPrices.size)
        finalCustomerPayingPrices.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(paymentType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionDomainModel> = PromotionCreator()
    }
}
