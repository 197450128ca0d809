/*
 * Parcelable bundle of everything a room confirmation step needs: the search parameters, the
 * chosen room, its cancellation terms and the proposal, session and provider identifiers. It is
 * serialized by hand rather than generated, so createFromParcel and writeToParcel must agree field
 * by field on order and type. Swapping any two writes without the matching reads would corrupt
 * every field after them.
 */
package app.nordavio.fendaro.presentation.param

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_common.domain.model.RoomDetailDomainModel

data class RoomConfirmationParam(
    val hotelSearchParam: HotelSearchParam,
    val room: RoomDetailDomainModel,
    val cancellationPolicy: String,
    val nonRefundable: Boolean,
    val proposalId: String,
    val sessionId: String,
    val providerId: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<RoomConfirmationParam> {
        override fun createFromParcel(parcel: Parcel): RoomConfirmationParam {
            // Reads run in exactly the order writeToParcel wrote them. Each !! turns a missing
            // value into a NullPointerException rather than a half-built object.
            return RoomConfirmationParam(
                parcel.readParcelable(RoomConfirmationParam::class.java.classLoader)!!,
                parcel.readParcelable(RoomConfirmationParam::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<RoomConfirmationParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(hotelSearchParam, flags)
        parcel.writeParcelable(room, flags)
        parcel.writeString(cancellationPolicy)
        // Parcel has no boolean write here, so true is stored as 1 and false as 0, and the read
        // side turns any non-zero back into true.
        parcel.writeInt(if (nonRefundable) 1 else 0)
        parcel.writeString(proposalId)
        parcel.writeString(sessionId)
        parcel.writeString(providerId)
    }
}
