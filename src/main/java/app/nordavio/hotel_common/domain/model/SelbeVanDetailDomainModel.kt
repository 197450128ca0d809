/*
 * Bundles a hotel's descriptive data (localized texts, star value, facility groups, media,
 * location, check-in and check-out times, nearby places and an optional rating) and parcels it
 * field by field. Localized texts go through writeParcelable and are read back with class lookup.
 * Nested models and list items are written inline and rebuilt through their CREATOR, so both sides
 * must keep the same order and the same encoding for each field. Lists are prefixed by their size,
 * and the nullable rating by a presence flag.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable

import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.hotel_common.domain.model.hotel_rating.HotelRatingDomainModel

data class SelbeVanDetailDomainModel(
    val title: NameLocaleDomainModel,
    val description: NameLocaleDomainModel,
    val instructions: NameLocaleDomainModel,
    val mandatoryFee: NameLocaleDomainModel,
    val star: Double,
    val facilities: List<FacilityGroupItemDomainModel>,
    val media: MediaDomainModel,
    val location: LocationDomainModel,
    val checkInTime: String,
    val checkOutTime: String,
    val places: List<PlaceDomainModel>,
    val rate: HotelRatingDomainModel?
) : Parcelable {

    /**
     * All four localized texts must be present, because a null read fails the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(SelbeVanDetailDomainModel::class.java.classLoader)!!,
        parcel.readParcelable(SelbeVanDetailDomainModel::class.java.classLoader)!!,
        parcel.readParcelable(SelbeVanDetailDomainModel::class.java.classLoader)!!,
        parcel.readParcelable(SelbeVanDetailDomainModel::class.java.classLoader)!!,
        parcel.readDouble(),
        ArrayList<FacilityGroupItemDomainModel>().apply {
            // Each facility group is rebuilt directly through its CREATOR, matching the inline
            // writes that follow the count.
            repeat(parcel.readInt()) {
                add(FacilityGroupItemDomainModel.CREATOR.createFromParcel(parcel))
            }
        },
        MediaDomainModel.CREATOR.createFromParcel(parcel),
        LocationDomainModel.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<PlaceDomainModel>().apply {
            repeat(parcel.readInt()) {
                add(PlaceDomainModel.CREATOR.createFromParcel(parcel))
            }
        }, parcel.run { if (readInt() == 0) null else HotelRatingDomainModel.CREATOR.createFromParcel(parcel) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(description, flags)
        parcel.writeParcelable(instructions, flags)
        parcel.writeParcelable(mandatoryFee, flags)
        parcel.writeDouble(star)
        // The size goes first so the reader knows how many inline entries to consume. An empty
        // list writes only 0.
        parcel.writeInt(facilities.size)
        facilities.forEach {
            it.writeToParcel(parcel, flags)
        }
        media.writeToParcel(parcel, flags)
        location.writeToParcel(parcel, flags)
        parcel.writeString(checkInTime)
        parcel.writeString(checkOutTime)
        parcel.writeInt(places.size)
        places.forEach {
            it.writeToParcel(parcel, flags)
        }
        // A 0 flag means no rating and nothing follows it, while 1 means the rating's own data
        // comes next. The constructor's readInt check mirrors this, returning null or rebuilding
        // the rating.
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rate.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    object SelbeVanDetailParcelableCreator : Parcelable.Creator<SelbeVanDetailDomainModel> {
        override fun createFromParcel(parcel: Parcel): SelbeVanDetailDomainModel =
            SelbeVanDetailDomainModel(parcel)

        override fun newArray(size: Int): Array<SelbeVanDetailDomainModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelbeVanDetailDomainModel> =
            SelbeVanDetailParcelableCreator
    }
}
