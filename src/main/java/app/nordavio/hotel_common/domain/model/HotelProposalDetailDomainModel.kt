/*
 * Carries one hotel proposal's details (hotel, room, travellers, stay dates, refund and
 * cancellation terms, destination and identifiers) and lets it cross Android component boundaries
 * as a Parcelable. writeToParcel emits the fields in declaration order, and the Parcel constructor
 * reads them back in exactly that order, so adding, removing or reordering a field means changing
 * both. Nested hotel, room, traveller and destination models are written inline and rebuilt
 * through their CREATOR objects. The two dates go through writeParcelable, which also records
 * their class. The model also serves as a BaseProposalDetailDomainModel.
 */
package app.nordavio.hotel_common.domain.model

import model.ProductType

import android.os.Parcel
import android.os.Parcelable

import app.nordavio.common.domain.model.BaseProposalDetailDomainModel
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount

data class HotelProposalDetailDomainModel(
    val proposal: SelbeVanDetailDomainModel,
    val room: RoomDetailDomainModel,
    val travelersCount: HotelTravelersCount,
    val checkInDate: DateDomainModel,
    val checkOutDate: DateDomainModel,
    val nonRefundable: Boolean = false,
    val providerId: String,
    val cancellationPolicy: String = "",
    val destination: DestinationSearchDomainModel,
    val proposalId: String = "",
    val sessionId: String = "",
    val hotelId: String = ""
) : Parcelable, BaseProposalDetailDomainModel {

    /**
     * Every readString and readParcelable result is asserted non-null, so a parcel holding a null
     * string or date, or one read out of order, fails here with a NullPointerException instead of
     * yielding a partial model.
     */
    constructor(parcel: Parcel) : this(
        SelbeVanDetailDomainModel.CREATOR.createFromParcel(parcel),
        RoomDetailDomainModel.CREATOR.createFromParcel(parcel),
        HotelTravelersCount.CREATOR.createFromParcel(parcel),
        parcel.readParcelable(HotelProposalDetailDomainModel::class.java.classLoader)!!,
        parcel.readParcelable(HotelProposalDetailDomainModel::class.java.classLoader)!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        DestinationSearchDomainModel.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nested models are written without a class name or null marker, so the reader must
        // already know their types and read them through each CREATOR at this same position.
        proposal.writeToParcel(parcel, flags)
        room.writeToParcel(parcel, flags)
        travelersCount.writeToParcel(parcel, flags)
        parcel.writeParcelable(checkInDate, flags)
        parcel.writeParcelable(checkOutDate, flags)
        // The flag is stored as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (nonRefundable) 1 else 0)
        parcel.writeString(providerId)
        parcel.writeString(cancellationPolicy)
        destination.writeToParcel(parcel, flags)
        parcel.writeString(proposalId)
        parcel.writeString(sessionId)
        parcel.writeString(hotelId)
    }

    override fun describeContents(): Int {
        return 0
    }

    object ProposalDetailParcelableCreator :
        Parcelable.Creator<HotelProposalDetailDomainModel> {
        override fun createFromParcel(parcel: Parcel): HotelProposalDetailDomainModel =
            HotelProposalDetailDomainModel(parcel)

        override fun newArray(size: Int): Array<HotelProposalDetailDomainModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelProposalDetailDomainModel> = ProposalDetailParcelableCreator
    }

    /**
     * The base interface's date is this model's check-in date, and infantCount is always 0.
     */
    override val date: DateDomainModel
        get() = checkInDate
    override val id: Int
        get() = travelersCount.childrenCount
    override val infantCount: Int
        get() = 0
    override val type: Int
        get() = travelersCount.adultsCount
    override val priceDetail: ProductType
        get() = ProductType.HOTEL
}
