package airport

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.nordavio.common.domain.model.AirportDomainModel

@Entity
data class AirportEntity(
    @PrimaryKey
    val name: String,
    val displayName: String,
    val cityDisplayName: String,
    val iataCode: String,
    val cityName: String,
    val countryDisplayName: String,
    val countryName: String,
    val dateSeen: Long = 0L
) {
    fun toDomainModel(): AirportDomainModel {
        return AirportDomainModel(
            name,
            displayName,
            cityDisplayName,
            iataCode,
            cityName,
            countryDisplayName,
            countryName,
            items = listOf()
        )
    }

    companion object {
        /**
         * The result keeps the default dateSeen of 0L, so saving it overwrites any stored dateSeen
         * for that airport name with 0.
         */
        fun fromDomainModel(airportDomainModel: AirportDomainModel): AirportEntity {
            return AirportEntity(
                airportDomainModel.name,
                airportDomainModel.displayName,
                airportDomainModel.cityDisplayName,
                airportDomainModel.iataCode,
                airportDomainModel.cityName,
                airportDomainModel.countryDisplayName,
                airportDomainModel.countryName
            )
        }
    }
}
