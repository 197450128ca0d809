package app.nordavio.trip_detail.data.remote.response

import domain.model.PropertyType
import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.hotel_common.data.remote.response.FacilityGroupItemResponse
import app.nordavio.hotel_common.data.remote.response.MediaResponse
import app.nordavio.hotel_common.data.remote.response.PlaceResponse
import app.nordavio.hotel_common.domain.model.MediaDomainModel
import app.state.HotelContentDomainModel
import app.state.LocationDomainModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HotelContentResponse(
    val checkInTime: String?,
    val checkOutTime: String?,
    val description: NameLocaleResponse?,
    val facilityGroups: List<FacilityGroupItemResponse>?,
    val instructions: NameLocaleResponse?,
    val location: LocationResponse?,
    val mandatoryFee: NameLocaleResponse?,
    val media: MediaResponse?,
    val places: List<PlaceResponse>?,
    val star: Int?,
    val title: NameLocaleResponse?,
    val propertyType: String
){
    /**
     * propertyType is the one field passed on without a null fallback; it goes as a raw string to
     * PropertyType.fromTypeName, which decides the mapping.
     */
    fun toDomain(): HotelContentDomainModel{
        // List fields map each element in order, so a present but empty list and a missing list
        // both produce an empty domain list.
        return HotelContentDomainModel(
            checkInTime = checkInTime ?: "",
            checkOutTime = checkOutTime ?: "",
            description = description?.toDomainModel() ?: NameLocaleDomainModel(),
            facilityGroups = facilityGroups?.map { it.toDomainModel() } ?: emptyList(),
            instructions = instructions?.toDomainModel() ?: NameLocaleDomainModel(),
            location = location?.toDomainModel() ?: LocationDomainModel(),
            mandatoryFee = mandatoryFee?.toDomainModel() ?: NameLocaleDomainModel(),
            media = media?.toDomainModel() ?: MediaDomainModel(),
            places = places?.map { it.toDomainModel() } ?: emptyList(),
            star = star ?: 0,
            title = title?.toDomainModel() ?: NameLocaleDomainModel(),
            propertyTypeParam = PropertyType.fromTypeName(propertyType)
        )
    }

}
