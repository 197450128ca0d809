/*
 * Builds analytics events for a hotel details screen and sends them through
 * AnalyticsHelper.trackEvent. Most tracking methods start from mapOfParams, which turns the search
 * parameters into destination, dates, stay length and traveler counts. They then copy that into a
 * mutable map, add event-specific properties and send it. trackRoomResult first runs the optional
 * Resource through a ResultHandler to collect error details, then classifies the outcome from the
 * error flag and the room list. The object holds no state between calls; only trackPdpLand reads
 * the current currency code, through ConfigInjector.
 */
package alrivex

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import app.nordavio.hotel_common.domain.funnel.param.SelbeVanParam
import app.nordavio.hotel_common.domain.model.HotelSearchParam
import app.domain.model.Resource
import currency.Currency as CurrencyCodes
import pricebreakdown.StayDateFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.fendaro.info.DestinationSection
import app.tooltip.ResultHandler
import y6.HotelRoomParam
import T2.SelbeVanTracker
import app.usecase.GetCurrencyUseCase
@Suppress("TooManyFunctions")
object SelbeVanAnalytics : SelbeVanTracker {

    /**
     * Tab index 1 is reported as "Rooms", and every other index, including 0 or a negative value,
     * as "Detail"; the open type is always "Tap".
     */
    fun trackTabChange(tabIndex: Int) {
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.HOTEL_CHANGE_TAB_IN_PDP,
            mapOf(
                TrackingProperty.OPENED_TAB_NAME to when (tabIndex) {
                    1 -> "Rooms"
                    else -> "Detail"
                },
                TrackingProperty.OPEN_TYPE to "Tap"
            )
        )
    }

    fun trackAvailableExpired(param: SelbeVanParam) {
        // toMutableMap gives a new map, so event keys can be added without touching the read-only
        // base map.
        val baseParam = mapOfParams(param.searchParam).toMutableMap()
        baseParam.put(TrackingProperty.STEP, "PDP")
        baseParam.put(TrackingProperty.HOTEL_STARS, param.star)
        baseParam.put(TrackingProperty.HOTEL_NAME, param.name.en)
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.HOTEL_AVAILABLE_EXPIRED,
            baseParam
        )
    }

    /**
     * Builds its map directly instead of from mapOfParams, so it sends only city and country, with
     * no dates or traveler counts.
     */
    fun trackSliderUse(param: SelbeVanParam, imageCount: Int) {
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.HOTEL_SLIDER_USE,
            mapOf(
                TrackingProperty.HOTEL_NUMBER_OF_IMAGE to imageCount,
                TrackingProperty.HOTEL_NAME to param.name.en,
                TrackingProperty.DESTINATION_CITY to param.searchParam.destinationInfo.cityName.en,
                TrackingProperty.DESTINATION_COUNTRY to param.searchParam.destinationInfo.countryName.en,
            )
        )
    }

    /**
     * startTime must be a System.currentTimeMillis value taken when the room search began, since
     * the reported duration is measured from it.
     */
    fun trackRoomResult(
        param: SelbeVanParam,
        startTime: Long,
        resource: Resource<*>?,
        error: Throwable?,
        rooms: List<HotelRoomParam>,
        searchSource: SearchSource
    ) {
        // These are set only inside the callbacks below and stay null when no callback assigns
        // them.
        var errorCode: Int? = null
        var errorText: String? = null
        var hasError = false

        // A non-null resource is dispatched through ResultHandler; each callback registered here
        // flags an error, and a callback not registered here leaves hasError false. When resource
        // is null, the fallback records error's message, which is null if error is also null, and
        // flags an error.
        resource?.let {
            ResultHandler(resource).apply {
                setOnFailure {
                    errorText = it.message
                    hasError = true
                }
                setOnProgress {
                    // This callback's argument can be null, so the code and title are read with
                    // safe calls.
                    errorCode = it?.code
                    errorText = it?.error?.title
                    hasError = true
                }
                setOnCancel {
                    errorText = it.message
                    hasError = true
                }
            }.dispatch()
        } ?: run {
            errorText = error?.message
            hasError = true
        }

        // Two flags give four statuses: an error with 3 rooms loaded gives "Error-Result", and no
        // error with 0 rooms gives "No Result".
        val status = if (hasError) {
            if (rooms.isEmpty()) "Error" else "Error-Result"
        } else {
            if (rooms.isEmpty()) "No Result" else "Room Available"
        }

        val baseParam = mapOfParams(param.searchParam).toMutableMap()
        baseParam.put(TrackingProperty.SOURCE, param.analyticsParam.source.value)
        // Long division truncates to whole seconds, so a search that started 2500 ms earlier
        // reports 2.
        baseParam.put(TrackingProperty.ROOMS_SEARCH_COMPLETION_TIME, ((System.currentTimeMillis() - startTime) / 1000))
        // Each room's price is taken from its first USD breakdown entry, or 0.0 if it has none,
        // and the smallest is sent; an empty room list sends null.
        baseParam.put(TrackingProperty.CHEAPEST_ROOM_PRICE, rooms.minOfOrNull { room ->
            room.roomDetail.priceBreakdown.firstOrNull { it?.currency == CurrencyCodes.USD }?.price ?: 0.0
        })
        baseParam.put(TrackingProperty.NUMBER_OF_ROOMS_LOADED, rooms.size)
        baseParam.put(TrackingProperty.SEARCH_SOURCE, searchSource.value)
        baseParam.put(TrackingProperty.STATUS, status)
        // Both error keys are always put, carrying null values when nothing was recorded.
        baseParam.put(TrackingProperty.ERROR_TEXT, errorText)
        baseParam.put(TrackingProperty.ERROR_CODE, errorCode)
        baseParam.put(TrackingProperty.HOTEL_NAME, param.name.en)
        baseParam.put(TrackingProperty.HOTEL_STARS, param.star)
        baseParam.put(TrackingProperty.NUMBER_OF_HOTEL_LOADED, param.analyticsParam.numberOfLoadedHotels)
        baseParam.put(TrackingProperty.IS_PLP_LOADING_DONE, param.analyticsParam.isPlpLoadingDone)
        AnalyticsHelper.trackEvent(AnalyticsEvent.HOTEL_ROOM_RESULT_LOADED, baseParam)
    }

    fun trackEditSearch(param: SelbeVanParam, imageCount: Int) {
        val baseParam = mapOfParams(param.searchParam).toMutableMap()
        // Unlike the other methods that build on mapOfParams, the source here is fixed rather than
        // taken from analyticsParam.
        baseParam.put(TrackingProperty.SOURCE, "PDP")
        baseParam.put(TrackingProperty.HOTEL_STARS, param.star)
        baseParam.put(TrackingProperty.HOTEL_NAME, param.name.en)
        baseParam.put(TrackingProperty.HOTEL_NUMBER_OF_IMAGE, imageCount)
        AnalyticsHelper.trackEvent(AnalyticsEvent.LAND_ON_HOTEL_EDIT_SEARCH_QUERY, baseParam)
    }

    fun trackPdpLand(param: SelbeVanParam) {
        val basePdpPriceParam = mapOfParams(param.searchParam).toMutableMap()
        // A new ConfigInjector is created on every call, and the currency use case is resolved
        // from Koin when config is first read.
        val currencyConfig = ConfigInjector().config
        // If the currency code equals IQD's keyword, ignoring case, plpPrice goes to the total
        // price IQD property and the card price is 0; otherwise plpPrice goes to the card price
        // and the IQD total is 0.
        val priceToman = if (currencyConfig.getCurrencyCode().equals(CurrencyCodes.IQD.keyword, true)) 0 else param.analyticsParam.plpPrice
        val price = if (currencyConfig.getCurrencyCode().equals(CurrencyCodes.IQD.keyword, true)) param.analyticsParam.plpPrice else 0

        basePdpPriceParam.put(TrackingProperty.HOTEL_STARS, param.star)
        basePdpPriceParam.put(TrackingProperty.HOTEL_NAME, param.name.en)
        basePdpPriceParam.put(TrackingProperty.SOURCE, param.analyticsParam.source.value)
        basePdpPriceParam.put(TrackingProperty.DEFAULT_TAB, "Details")
        basePdpPriceParam.put(TrackingProperty.PLP_CARD_PRICE, priceToman)
        basePdpPriceParam.put(TrackingProperty.IS_PLP_LOADING_DONE, param.analyticsParam.isPlpLoadingDone)
        basePdpPriceParam.put(TrackingProperty.NUMBER_OF_HOTEL_LOADED, param.analyticsParam.numberOfLoadedHotels)
        basePdpPriceParam.put(TrackingProperty.TOTAL_PRICE_IQD, price)
        AnalyticsHelper.trackEvent(AnalyticsEvent.HOTEL_LAND_ON_PDP, basePdpPriceParam)
    }

    /**
     * Adds the chosen room's name, provider id, meal plan code and refund status to the search and
     * listing context.
     */
    fun trackRoomSelect(param: SelbeVanParam, room: HotelRoomParam, imageCount: Int) {
        val analyticsParam = mapOfParams(param.searchParam).toMutableMap()
        analyticsParam.put(TrackingProperty.HOTEL_NUMBER_OF_IMAGE, imageCount)
        analyticsParam.put(TrackingProperty.DEFAULT_TAB, "Details")
        analyticsParam.put(TrackingProperty.SOURCE, param.analyticsParam.source.value)
        analyticsParam.put(TrackingProperty.IS_PLP_LOADING_DONE, param.analyticsParam.isPlpLoadingDone)
        analyticsParam.put(TrackingProperty.NUMBER_OF_HOTEL_LOADED, param.analyticsParam.numberOfLoadedHotels)
        analyticsParam.put(TrackingProperty.HOTEL_STARS, param.star)
        analyticsParam.put(TrackingProperty.HOTEL_NAME, param.name.en)
        analyticsParam.put(TrackingProperty.ROOM_NAME, room.roomDetail.name)
        analyticsParam.put(TrackingProperty.PROVIDER_NAME, room.providerId)
        analyticsParam.put(TrackingProperty.MEAL_TYPE, room.roomDetail.mealPlan.code)
        // The price is read the same way as in trackRoomResult: the first USD breakdown entry, or
        // 0.0 if there is none.
        analyticsParam.put(TrackingProperty.PRICE, room.roomDetail.priceBreakdown.firstOrNull { it?.currency == CurrencyCodes.USD }?.price ?: 0.0)
        analyticsParam.put(TrackingProperty.REFUND_STATUS, if (room.nonRefundable) "NonRefundable" else "Refundable")
        AnalyticsHelper.trackEvent(AnalyticsEvent.SELECT_HOTEL_ROOM, analyticsParam)
    }

    /**
     * The section is reported by its propertyName, together with the hotel, source, image count
     * and listing-load state.
     */
    fun trackSectionTab(section: DestinationSection, param: SelbeVanParam, imageCount: Int) {
        val baseParam = mapOfParams(param.searchParam).toMutableMap()
        baseParam.put(TrackingProperty.SECTION_NAME, section.propertyName)
        baseParam.put(TrackingProperty.HOTEL_STARS, param.star)
        baseParam.put(TrackingProperty.HOTEL_NAME, param.name.en)
        baseParam.put(TrackingProperty.SOURCE, param.analyticsParam.source.value)
        baseParam.put(TrackingProperty.HOTEL_NUMBER_OF_IMAGE, imageCount)
        baseParam.put(TrackingProperty.IS_PLP_LOADING_DONE, param.analyticsParam.isPlpLoadingDone)
        baseParam.put(TrackingProperty.NUMBER_OF_HOTEL_LOADED, param.analyticsParam.numberOfLoadedHotels)
        AnalyticsHelper.trackEvent(AnalyticsEvent.TAB_ON_FENDARO_SECTION, baseParam)
    }

    /**
     * value is the string sent as the search source property by trackRoomResult.
     */
    enum class SearchSource(val value: String) {
        HOME("Home"),
        PLP("PLP"),
        PDP("PDP")
    }

    // Resolves the currency use case from Koin for this analytics object.
    class ConfigInjector : KoinComponent {
        /**
         * inject resolves lazily, so the Koin lookup happens on first access to config rather than
         * at construction.
         */
        val config: GetCurrencyUseCase by inject()
    }

    /**
     * The passenger count is adults plus children, so 2 adults and 1 child give 3. Child ages are
     * joined with ", ", so ages 4 and 7 become "4, 7". Stay length comes from
     * StayDateFormatter.countNights on the raw check-in and check-out values.
     */
    private fun mapOfParams(param: HotelSearchParam): Map<TrackingProperty, Any?> = with(param) {
        mapOf(
            TrackingProperty.DESTINATION_CITY to destinationInfo.cityName.en,
            TrackingProperty.DESTINATION_COUNTRY to destinationInfo.countryName.en,
            TrackingProperty.CHECK_IN to checkIn.toDomainModel().toDateString(),
            TrackingProperty.CHECK_OUT to checkOut.toDomainModel().toDateString(),
            TrackingProperty.STAY_DURATION to StayDateFormatter.countNights(checkIn, checkOut),
            TrackingProperty.PASSENGER_COUNT to (travelersCount.adultsCount + travelersCount.childrenCount),
            TrackingProperty.ADULT_PASSENGER_COUNT to travelersCount.adultsCount,
            TrackingProperty.CHILD_PASSENGER_COUNT to travelersCount.childrenCount,
            TrackingProperty.CHILD_AGES to travelersCount.childrenAgeList.joinToString(", "),
        )
    }
}
