/*
 * Carries one hotel search (availability request, destination, stay dates, traveler counts and an
 * optional source tag) as a Parcelable, and builds a one-line date and guests summary from the
 * request. writeToParcel writes each part in a fixed sequence and CREATOR.createFromParcel reads
 * them back in that same order, so the two must change together.
 */
package app.nordavio.hotel_common.domain.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount
import strings.StringIds
import app.tooltip.ContextStrings
import app.tooltip.isRtl

data class HotelSearchParam(
    val request: HotelAvailableRequestDomainModel,
    val destinationInfo: DestinationSearchDomainModel,
    val checkIn: CalendarManager.SelectedDate,
    val checkOut: CalendarManager.SelectedDate,
    val travelersCount: HotelTravelersCount,
    val source: SearchSource?
) : Parcelable {

    /**
     * Tags where a search came from; sourceName is a display label, while only the constant name
     * goes into the parcel.
     */
    enum class SearchSource(val sourceName: String) {
        SEARCHED("Searched"),
        PLP_QUICK_ACCESS("PLP Quick Access"),
        PLP_EDIT("PLP Edit"),
        PDP_EDIT("PDP Edit"),
        DEEPLINK("Deep Link"),
        SORT_FILTER("Sort-Filter")
    }

    // Summary line of the stay dates and the guests of the first room
    fun buildSummary(context: Context): String {
        // Dates and guests come from request, not from the checkIn and checkOut fields; these two
        // values are the day numbers of request.checkIn and request.checkOut.
        val numberOfDaysBetweenDates = request.checkIn.day
        val nights = request.checkOut.day
        val checkInFormat = request.checkIn.getMonthName(context)
        val checkOutFormat = request.checkOut.getMonthName(context)

        val room = request.rooms.firstOrNull()
        // With no rooms in the request, the summary falls back to one adult and no children.
        val adultsCount = room?.adultsCount ?: 1
        val childrenAges = room?.childrenAges?.size ?: 0

        val adultsText = if (adultsCount > 1)
            ContextStrings.getFormattedString(context, StringIds.adults)
        else
            ContextStrings.getFormattedString(context, StringIds.adult)
        val childrenText =
            ContextStrings.getFormattedString(context,
                if (childrenAges > 1) StringIds.children else StringIds.child)

        // The children part, after a separator, appears only when there is at least one child.
        val roomsPart =
            " $adultsText ${if (childrenAges > 0) " \u30fb $childrenAges $childrenText" else ""}"

        // Example: days 3 and 7 with the same month name give "3 - 7 <month> | 2<roomsPart>"; with
        // different months, left-to-right layouts put each month name before its day and
        // right-to-left layouts put it after.
        return if (checkInFormat == checkOutFormat)
            "$numberOfDaysBetweenDates - $nights $checkInFormat | $adultsCount$roomsPart"
        else {
            if (isRtl())
                "$numberOfDaysBetweenDates $checkInFormat - $nights $checkOutFormat | $adultsCount$roomsPart"
            else "$checkInFormat $numberOfDaysBetweenDates - $checkOutFormat $nights | $adultsCount$roomsPart"
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        request.writeToParcel(parcel, flags)
        destinationInfo.writeToParcel(parcel, flags)
        parcel.writeParcelable(checkIn, flags)
        parcel.writeParcelable(checkOut, flags)
        travelersCount.writeToParcel(parcel, flags)
        // An int flag of 0 or 1 marks whether a source name follows, since the field is nullable.
        if (source == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeString(source.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<HotelSearchParam> {

        override fun createFromParcel(parcel: Parcel): HotelSearchParam {
            // The !! calls throw if a date comes back null, and valueOf throws for a name that is
            // not a SearchSource constant.
            return HotelSearchParam(
                HotelAvailableRequestDomainModel.CREATOR.createFromParcel(parcel),
                DestinationSearchDomainModel.createFromParcel(parcel),
                parcel.readParcelable(HotelSearchParam::class.java.classLoader)!!,
                parcel.readParcelable(HotelSearchParam::class.java.classLoader)!!,
                HotelTravelersCount.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SearchSource.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<HotelSearchParam?> {
            return arrayOfNulls(size)
        }

    }
}
