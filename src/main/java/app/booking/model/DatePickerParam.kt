/*
 * Bundles a date picker's bounds, optional current selection and title.
 */
package app.booking.model

data class DatePickerParam(
    val firstDate: PickerDate,
    val lastDate: PickerDate,
    val current: PickerDate?,
    val title: String
)
