package app.nordavio.fendaro.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.hotel_common.data.remote.response.FacilityGroupItemResponse
import app.nordavio.hotel_common.data.remote.response.MediaResponse
import app.nordavio.hotel_common.data.remote.response.PlaceResponse
import app.nordavio.hotel_common.data.remote.response.hotel_rating.HotelRatingResponse
import app.nordavio.hotel_common.domain.model.SelbeVanDetailDomainModel
import app.nordavio.hotel_common.domain.model.ImageDomainModel
import app.nordavio.hotel_common.domain.model.LocationDomainModel
import app.nordavio.hotel_common.domain.model.MediaDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelbeVanDetailResponse(
    val title: NameLocaleResponse?,
    val description: NameLocaleResponse?,
    val instructions: NameLocaleResponse?,
    val mandatoryFee: NameLocaleResponse?,
    val star: Double?,
    val facilityGroups: List<FacilityGroupItemResponse>?,
    val media: MediaResponse?,
    val location: LocationResponse?,
    val checkInTime: String?,
    val checkOutTime: String?,
    val places: List<PlaceResponse>?,
    val rate: HotelRatingResponse?,
) {
    /**
     * Only rate stays nullable in the result. For example, a payload with no media gives an avatar
     * of two empty strings and no images, and a missing location gives an empty address at
     * latitude and longitude 0.0.
     */
    fun toDomainModel() = SelbeVanDetailDomainModel(
        title = title?.toDomainModel() ?: NameLocaleDomainModel(),
        description = description?.toDomainModel() ?: NameLocaleDomainModel(),
        instructions = instructions?.toDomainModel() ?: NameLocaleDomainModel(),
        mandatoryFee = mandatoryFee?.toDomainModel() ?: NameLocaleDomainModel(),
        star = star ?: 0.0,
        facilities = facilityGroups?.map { it.toDomainModel() } ?: emptyList(),
        media = media?.toDomainModel() ?: MediaDomainModel(
            avatar = ImageDomainModel("", ""), images = emptyList()
        ),
        location = location?.toDomainModel() ?: LocationDomainModel(
            address = NameLocaleDomainModel(), longitude = 0.0, latitude = 0.0
        ).copy(),
        checkInTime = checkInTime ?: "",
        checkOutTime = checkOutTime ?: "",
        places = places?.map { it.toDomainModel() } ?: emptyList(),
        rate = rate?.toDomainModel()
    )
}
