/*
 * Stores a destination search result as a Room database row and converts it to and from the domain
 * model. Each localized name is flattened into two columns, its en and locale values. The
 * destination type is stored as its string key. On reading, only the hotel key maps back to HOTEL.
 */
package destination

import app.nordavio.common.domain.model.NameLocaleDomainModel
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import androidx.room.Entity
import androidx.room.PrimaryKey
import destination.DestinationType

/**
 * serverId is the primary key, so two destinations with the same id cannot be stored as separate
 * rows.
 */
@Entity
data class DestinationEntity(
    @PrimaryKey val serverId: String,
    val name: String,
    val nameLocale: String,
    val countryName: String,
    val countryNameLocale: String,
    val cityName: String,
    val cityNameLocale: String,
    val type: String,
    val properties: Int,
) {
    fun toDomainModel(): DestinationSearchDomainModel {
        return DestinationSearchDomainModel(
            id = serverId,
            name = NameLocaleDomainModel(name, nameLocale),
            countryName = NameLocaleDomainModel(countryName, countryNameLocale),
            cityName = NameLocaleDomainModel(cityName, cityNameLocale),
            type = if (type == DestinationType.HOTEL.type) {
                DestinationType.HOTEL
            } else {
                // Any other stored string, including an empty one, becomes CITY.
                DestinationType.CITY
            },
            properties = properties,
        )
    }
    companion object {
        fun fromDomainModel(destination: DestinationSearchDomainModel): DestinationEntity {
            return DestinationEntity(
                serverId = destination.id,
                name = destination.name.en,
                nameLocale = destination.name.locale,
                countryName = destination.countryName.en,
                countryNameLocale = destination.countryName.locale,
                cityName = destination.cityName.en,
                cityNameLocale = destination.cityName.locale,
                type = destination.type.type,
                properties = destination.properties,
            )
        }
    }
}
