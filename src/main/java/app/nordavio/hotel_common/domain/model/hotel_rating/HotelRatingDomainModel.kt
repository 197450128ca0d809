/*
 * Holds one hotel rating and writes it to an Android Parcel in the order rate, title, reference,
 * rating type, and CREATOR reads it back in that same order; changing one side without the other
 * shifts every later field.
 */
package app.nordavio.hotel_common.domain.model.hotel_rating

import android.os.Parcel
import android.os.Parcelable
import app.review.model.ReviewRating
import app.nordavio.common.domain.model.NameLocaleDomainModel

data class HotelRatingDomainModel(
    val rate: String,
    val title: NameLocaleDomainModel,
    val reference: String,
    val ratingType: ReviewRating,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelRatingDomainModel> =
            object : Parcelable.Creator<HotelRatingDomainModel> {
                override fun createFromParcel(`in`: Parcel) =
                    HotelRatingDomainModel(
                        `in`.readString()!!,
                        `in`.readParcelable<NameLocaleDomainModel>(
                            HotelRatingDomainModel::class.java.classLoader
                        )!!,
                        `in`.readString()!!,
                        ReviewRating.valueOf(`in`.readString()!!),
                    )

                override fun newArray(size: Int): Array<HotelRatingDomainModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(rate)
        dest.writeParcelable(title, flags)
        dest.writeString(reference)
        // The rating type travels as its constant name and CREATOR turns it back with valueOf, so
        // a name with no matching ReviewRating constant makes reading throw.
        dest.writeString(ratingType.name)
    }
}
