/*
 * Parcelable record of calendar interaction values. Every field is nullable, so an unknown value
 * stays distinct from zero or false.
 */
package app.nordavio.common.presentation.widget.date_selector.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DateMetaParam(
    val calendarTapCount: Int?,
    val returnDateSelected:Boolean?,
    val dragUsed:Boolean?,
):Parcelable
{

}
