/*
 * Holds one hotel rating read from JSON, with every field nullable, and turns it into the domain
 * model by filling each missing value with a default.
 */
package app.nordavio.hotel_common.data.remote.response.hotel_rating

import app.review.model.ReviewRating
import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.hotel_common.domain.model.hotel_rating.HotelRatingDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotelRatingResponse(
        val number: String?,
        val title: NameLocaleResponse?,
        val reference: String?,
        val titleCode: Int?
) {
    /**
     * A missing number or reference becomes an empty string and a missing title becomes a default
     * NameLocaleDomainModel; a missing titleCode is passed to ReviewRating.fromTypeInt as -1.
     */
    fun toDomainModel() = HotelRatingDomainModel(
            rate = number.orEmpty(),
            title = title?.toDomainModel() ?: NameLocaleDomainModel(),
            reference = reference.orEmpty(),
            ratingType = ReviewRating.fromTypeInt(titleCode ?: -1)
    )

}
