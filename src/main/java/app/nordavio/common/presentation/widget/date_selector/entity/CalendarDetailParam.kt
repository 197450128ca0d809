/*
 * Holds the trip type, the departing and returning dates (either may be null) and the product type
 * as a Parcelable, so it can travel in a Bundle. Both IATA codes default to empty strings.
 */
package app.nordavio.common.presentation.widget.date_selector.entity

import model.TripType
import model.ProductType

import android.os.Parcelable

import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager

import kotlinx.parcelize.Parcelize

@Parcelize
data class CalendarDetailParam(
    val tripType:TripType,
    val departingDate:CalendarManager.SelectedDate?,
    val returningDate:CalendarManager.SelectedDate?,
    val vertical:ProductType,
    val originIata:String="",
    val destinationIata:String="",
): Parcelable
