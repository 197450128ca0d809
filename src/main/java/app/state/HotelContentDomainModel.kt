/*
 * Groups a hotel's descriptive content: localized title, description, instructions and mandatory
 * fee text, check-in and check-out times, facility groups, location, media, places, star rating
 * and property type. Every field has a default, so an instance can be built with no arguments.
 * Strings and lists then start empty, star is 0 and the property type is HOTEL. Facility groups
 * and places use their imported types under aliased names.
 */
package app.state

import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.hotel_common.domain.model.MediaDomainModel
import app.nordavio.hotel_common.domain.model.FacilityGroupItemDomainModel as FacilityGroupsDomainModelItem
import app.nordavio.hotel_common.domain.model.PlaceDomainModel as PlacesDomainModelItem
import domain.model.PropertyType

data class HotelContentDomainModel(
    val checkInTime: String = "",
    val checkOutTime: String = "",
    val description: NameLocaleDomainModel = NameLocaleDomainModel(),
    val facilityGroups: List<FacilityGroupsDomainModelItem> = emptyList(),
    val instructions: NameLocaleDomainModel = NameLocaleDomainModel(),
    val location: LocationDomainModel = LocationDomainModel(),
    val mandatoryFee: NameLocaleDomainModel = NameLocaleDomainModel(),
    val media: MediaDomainModel = MediaDomainModel(),
    val places: List<PlacesDomainModelItem> = emptyList(),
    val star: Int = 0,
    val title: NameLocaleDomainModel = NameLocaleDomainModel(),
    val propertyTypeParam: PropertyType = PropertyType.HOTEL
)
