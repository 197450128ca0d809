/*
 * Builds a guests-and-rooms label from two counts, pairing each number with a singular or plural
 * word fetched from a Koin-provided ResourceAccessor.
 */
package pricebreakdown

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.common.observable.ResourceAccessor
import strings.ResourceIds

/**
 * Formats hotel guest and room counts.
 */
object GuestsFormatter {

    // Resolved from Koin once, when the object is initialised.
    private val strings: ResourceAccessor = object : KoinComponent {
        val value: ResourceAccessor by inject()
    }.value

    fun formatGuestsAndRooms(adults: Int, rooms: Int): String {
        // The singular word is used only for exactly 1; 0 and larger counts take the plural.
        var result = if (adults == 1) {
            "$adults " + strings.getString(ResourceIds.adult)
        } else {
            "$adults " + strings.getString(ResourceIds.adults)
        }

        // A zero or negative room count leaves out both the comma and the rooms part.
        if (rooms > 0) {
            result += ", "
            result += if (rooms == 1) {
                "$rooms " + strings.getString(ResourceIds.room)
            } else {
                "$rooms " + strings.getString(ResourceIds.rooms)
            }
        }
        return result
    }
}
