/*
 * Builds the hotel search parameter for one room from the selected check-in and check-out dates,
 * the chosen destination, the adult count and the child ages. The domain availability request and
 * the travelers summary are both filled from the same arguments, so the room in the request always
 * carries the same adults and child ages as the summary.
 */
package app.nordavio.hotel_search

import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.presentation.widget.date_selector.calendar.CalendarManager
import app.nordavio.hotel_common.domain.model.DestinationRequestDomainModel
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import app.nordavio.hotel_common.domain.model.HotelAvailableRequestDomainModel
import app.nordavio.hotel_common.domain.model.HotelRoomRequestDomainModel
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.nordavio.hotel_common.presentation.entity.HotelTravelersCount

object HotelSearchParamFactory {

    fun createSearchParam(
        checkIn: CalendarManager.SelectedDate,
        checkOut: CalendarManager.SelectedDate,
        destination: DestinationSearchDomainModel,
        adultsCount: Int,
        childAges: List<Int>?,
        source: HotelSearchParam.SearchSource
    ): HotelSearchParam {
        // The request always holds exactly one room. A null childAges becomes an empty list here
        // and in the travelers count, so 2 adults with null ages yields one room with 2 adults, no
        // child ages and a children count of 0.
        val request = HotelAvailableRequestDomainModel(
            checkIn = checkIn.toDomainDate(),
            checkOut = checkOut.toDomainDate(),
            destination = DestinationRequestDomainModel(
                id = destination.id,
                type = destination.type
            ),
            rooms = listOf(
                HotelRoomRequestDomainModel(
                    adultsCount,
                    childAges ?: emptyList()
                )
            )
        )
        // The selected dates are passed on unchanged next to the request, so callers keep the
        // calendar form as well as the domain form of the same dates.
        return HotelSearchParam(
            request,
            destination,
            checkIn,
            checkOut,
            HotelTravelersCount(
                adultsCount,
                childAges?.size ?: 0,
                childAges ?: emptyList()
            ),
            source
        )
    }

    private fun CalendarManager.SelectedDate.toDomainDate(): DateDomainModel {
        return toDomainModel()
    }
}
