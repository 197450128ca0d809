package app.booking.model

/**
 * month is 0-based, as Calendar.MONTH.
 */
data class PickerDate(
    val year: Int,
    val month: Int,
    val day: Int
)
