/*
 * Pairs each property type's wire name with a display string resource.
 */
package domain.model

import androidx.annotation.StringRes
import app.common.strings.R

enum class PropertyType(val typeName: String, @StringRes val stringRes: Int) {
    HOTEL("Hotel", R.string.property_type_hotel),
    HOTEL_APARTMENT("ApartmentHotel", R.string.property_type_hotel_apartment),
    APARTMENT("Apartment", R.string.property_type_apartment),
    DORM("Dorm", R.string.property_type_dorm),
    OTHER("Other", R.string.property_type_other);

    companion object {
        /**
         * Matching ignores case, for example "apartmenthotel" gives HOTEL_APARTMENT. Any unmatched
         * name, including an empty one, falls through to OTHER.
         */
        fun fromTypeName(propertyType: String): PropertyType {
            return when {
                propertyType.equals(HOTEL.typeName, ignoreCase = true) -> HOTEL
                propertyType.equals(HOTEL_APARTMENT.typeName, ignoreCase = true) -> HOTEL_APARTMENT
                propertyType.equals(APARTMENT.typeName, ignoreCase = true) -> APARTMENT
                propertyType.equals(DORM.typeName, ignoreCase = true) -> DORM
                else -> OTHER
            }
        }
    }
}
