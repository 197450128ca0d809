/*
 * Turns a HotelReservationSummaryParam into ready-to-show values, resolving string resources
 * through ResourceAccessor. Every property is evaluated once in the constructor and is never
 * recomputed, so a new param or resource state needs a new instance.
 */
package app.hotel.summary

import app.common.observable.ResourceAccessor
import guestcount.GuestCountText
import image.ImageSize
import image.url.withVariant

/**
 * Display values for a hotel reservation summary, computed once from [param].
 */
class HotelReservationSummaryUiModel(
    private val param: HotelReservationSummaryParam,
    resourceAccessor: ResourceAccessor
) {
    val hotelImageUrl = param.avatar.withVariant(ImageSize.SMALL)
    val hotelTitle = param.hotelTitle.locale
    /**
     * toInt truncates rather than rounds, so a star value of 3.9 is passed as 3.
     */
    val hotelStar = GuestCountText.formatGuestCount(param.star.toInt())
    val roomTitle = param.roomTitle
    val mealPlanImageResource = param.mealPlan.icon
    val mealPlanTitle = resourceAccessor.getString(param.mealPlan.nameResource)
    /**
     * The separator and spaces are part of the value, so an empty string resource still yields a
     * non-empty property.
     */
    val propertyType = " ・ ${resourceAccessor.getString(param.propertyType.stringRes)}"
    val nonRefundable = param.nonRefundable
    val cancellationPolicy = param.cancellationPolicy
    val passengersCountText = param.passengersCountText
    /**
     * dateRange reads param, which is assigned before the property initializers run, so calling it
     * from an initializer is valid.
     */
    val checkInOutDates: String = dateRange()
    /**
     * Only an empty string counts as having no policy; whitespace-only text still counts as
     * present.
     */
    val hasCancellationPolicy: Boolean = param.cancellationPolicy.isNotEmpty()

    private fun dateRange(): String =
        "${param.checkInDate.formatMonthAndDay()} - ${param.checkOutDate.formatMonthAndDay()}"
}
