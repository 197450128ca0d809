/*
 * Describes one room offer with meal plan, name, id and a price item, exposing shortcuts into that
 * price and parcelling it.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable
import currency.Currency
import mealplan.MealPlan

data class RoomDetailDomainModel(
    val mealPlan: MealPlan,
    val name: String,
    val roomId: String,
    val price: HotelRoomPriceItemDomainModel
) : Parcelable {
    /**
     * Returns the price of the first totalPrice entry whose currency matches, skipping null
     * entries, or 0.0 when none match.
     */
    fun priceInCurrency(currency: Currency) =
        price.totalPrice.find { it?.currency == currency }?.price ?: 0.0

    /**
     * priceItems and priceBreakdown are getters that read price on each access.
     */
    val priceItems get() = price.pricePerNight

    val priceBreakdown get() = price.totalPrice

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The meal plan goes in as its enum constant name and comes back through MealPlan.valueOf,
        // which throws for an unknown name.
        parcel.writeString(mealPlan.name)
        parcel.writeString(name)
        parcel.writeString(roomId)
        price.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<RoomDetailDomainModel> {

        override fun createFromParcel(parcel: Parcel): RoomDetailDomainModel {
            return RoomDetailDomainModel(
                MealPlan.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                HotelRoomPriceItemDomainModel.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RoomDetailDomainModel?> {
            return arrayOfNulls(size)
        }

    }
}
