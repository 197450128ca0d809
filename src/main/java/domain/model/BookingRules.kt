package domain.model

/**
 * Stay rules of a hotel offer; a stay shorter than minNight nights can't be booked.
 */
data class BookingRules(val minNight: Int = 1)
