/*
 * Holds one room offer and flattens it into an Android Parcel and back. writeToParcel and
 * CREATOR.createFromParcel must visit the fields in the same order with the same encoding: each
 * list as an int count followed by its elements, and the Boolean as an int. Cancellation policies
 * and prices go through writeParcelable, while rooms use RoomDetailDomainModel's own writer and
 * CREATOR.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.NameLocaleDomainModel as CancellationPolicyDomainModel
import app.nordavio.common.domain.model.PriceCurrencyItemDomainModel as SellingRateOriginalPriceDomainModel

data class RoomProposalDomainModel(
    val cancellationPolicies: List<CancellationPolicyDomainModel>,
    val nonRefundable: Boolean,
    val proposalId: String,
    val totalPrice: List<SellingRateOriginalPriceDomainModel>,
    val providerId: String,
    val rooms: List<RoomDetailDomainModel>,
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomProposalDomainModel> =
            object : Parcelable.Creator<RoomProposalDomainModel> {
                override fun createFromParcel(`in`: Parcel) =
                    RoomProposalDomainModel(
                        List(`in`.readInt()) {
                            `in`.readParcelable<CancellationPolicyDomainModel>(
                                RoomProposalDomainModel::class.java.classLoader
                            )!!
                        },
                        `in`.readInt() != 0,
                        `in`.readString()!!,
                        List(`in`.readInt()) {
                            `in`.readParcelable<SellingRateOriginalPriceDomainModel>(
                                RoomProposalDomainModel::class.java.classLoader
                            )!!
                        },
                        `in`.readString()!!,
                        List(`in`.readInt()) {
                            // Rooms are read with no class name in front of them, which matches
                            // writeToParcel calling each room's writer directly rather than
                            // writeParcelable.
                            RoomDetailDomainModel.CREATOR.createFromParcel(`in`)
                        },
                    )

                override fun newArray(size: Int): Array<RoomProposalDomainModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(cancellationPolicies.size)
        cancellationPolicies.forEach { dest.writeParcelable(it, flags) }
        // Written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (nonRefundable) 1 else 0)
        dest.writeString(proposalId)
        dest.writeInt(totalPrice.size)
        totalPrice.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(providerId)
        dest.writeInt(rooms.size)
        rooms.forEach { it.writeToParcel(dest, flags) }
    }
}
