/*
 * Sends analytics for a flight results screen: each public method turns a FlightSearchParam or
 * screen state into a property map and passes it to AnalyticsHelper.trackEvent, to the separate
 * Analytics bundle API, or to a Branch event. buildTrackingParams supplies the shared search
 * properties used by the landing, expired and results-loaded events. logPlpResultsLoaded adds
 * result counts, status labels, the first five prices and a comparison between the cheapest result
 * and a calendar price. The object keeps no state, so calls may come in any order, but
 * logSearchSubmitted always tracks its landing event before asking the client from getAmplitude()
 * to upload.
 */
package midelor

import android.content.Context
import androidx.core.os.bundleOf
import app.domain.model.Resource
import app.flight.domain.RecommendedProposalDomainModel
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.flight_plp.presentation.entity.FlightPlpHeaderSortAndFilterParam
import app.nordavio.flight_plp.presentation.entity.FlightSearchParam
import app.nordavio.flight_plp.presentation.entity.FlightSortAndFiltersParam
import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import analytics.TrackingProperty
import analytics2.Analytics
import analytics2.AnalyticsEvent as AnalyticsEventName
import analytics2.AnalyticsParam
import attribution.BranchEventType
import attribution.BranchKey
import flight.plp.ui.SearchResultAdapter
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.ContentMetadata
import labels.EnumLabels
import currency.Currency as CurrencyType
import io.branch.referral.util.BranchEvent
import fennorex.PriceCurrencyDomainModel as CurrencyPrice
import fennorex.FennoRexDomainModel as DateText

object FlightMideLor {

    /**
     * Compares the cheapest adult price in the list with the calendar price in the same currency
     * and returns "" when either is missing. For example, a list minimum of 120.0 and a calendar
     * price of 150 give "PCHigherPLP". The else branch is reached only for NaN, since every Double
     * comparison with NaN is false.
     */
    private fun priceComparisonStatus(
        proposalsList: List<SearchResultAdapter.Item.ObleNia>,
        dateText: DateText?,
        currencyType: CurrencyType
    ): String =
        cheapestProposalPrice(proposalsList, currencyType)?.let { plpPrice ->
            findPriceByCurrency(dateText, currencyType)?.let { pricePricePrice ->
                // IQD prices in the calendar are expressed in thousands
                val pcPrice = if (currencyType == CurrencyType.IQD) {
                    // A calendar IQD value of 85 becomes 85000.0 before comparing. In the other
                    // branch toInt() drops any fraction first, so 99.7 is compared as 99.0, while
                    // the list price keeps its fraction.
                    pricePricePrice.price.times(1000).toDouble()
                } else {
                    pricePricePrice.price.toInt().toDouble()
                }

                when {
                    pcPrice > plpPrice -> "PCHigherPLP"
                    pcPrice < plpPrice -> "PCLowerPLP"
                    pcPrice == plpPrice -> "Equal"
                    else -> ""
                }

            }
        } ?: ""


    /**
     * Common search properties shared by logLandOnPlp, logAvailableExpired and
     * logPlpResultsLoaded. A missing return date, origin or destination is stored as a null value
     * rather than being left out. SEARCH_WINDOW comes from DateDomainModel.countDaysDifference
     * applied to the departure date.
     */
    private fun buildTrackingParams(
        param: FlightSearchParam,
        source: FlightSearchParam.SearchSource
    ): Map<TrackingProperty, Any?> {
        return mapOf(
            TrackingProperty.TRIP_TYPE to EnumLabels.tripTypeLabel(param.tripType),
            TrackingProperty.DEPARTURE_DATE to param.dateDomainModel.toIsoDateTime(),
            TrackingProperty.RETURNING_DATE to param.returnDate?.toIsoDateTime(),
            TrackingProperty.CABIN_CLASS to AnalyticsHelper.cabinClassLabel(param.cabinClass),
            TrackingProperty.PASSENGER_COUNT_TOTAL to param.totalPassengersCount,
            TrackingProperty.PASSENGER_COUNT_ADULT to param.adultsCount,
            TrackingProperty.PASSENGER_COUNT_CHILD to param.childrenCount,
            TrackingProperty.PASSENGER_COUNT_INFANT to param.infantsCount,
            TrackingProperty.DEPARTURE_CITY_NAME to param.origin?.cityName,
            TrackingProperty.DEPARTURE_COUNTRY_NAME to param.origin?.countryName,
            TrackingProperty.ARRIVAL_CITY_NAME to param.destination?.cityName,
            TrackingProperty.ARRIVAL_COUNTRY_NAME to param.destination?.countryName,
            TrackingProperty.ARRIVAL_IATA_CODE to param.destination?.iataCode,
            TrackingProperty.DEPARTURE_IATA_CODE to param.origin?.iataCode,
            TrackingProperty.SOURCE_TYPE to source.sourceName,
            TrackingProperty.SEARCH_WINDOW to
                    DateDomainModel.countDaysDifference(param.dateDomainModel),
        )
    }

    /**
     * Selects the proposal with the lowest adult price in the given currency, then reads that
     * price again. An empty list yields null, which makes priceComparisonStatus return "".
     */
    private fun cheapestProposalPrice(
        proposalsList: List<SearchResultAdapter.Item.ObleNia>,
        currencyType: CurrencyType
    ): Double? =
        proposalsList
            .minByOrNull {
                it
                    .proposal
                    .getAdultPrice(currencyType)
            }
            ?.proposal
            ?.getAdultPrice(currencyType)

    /**
     * Returns the first calendar price whose currency matches. The result is null when dateText is
     * null, when its price list is null, or when no entry matches.
     */
    private fun findPriceByCurrency(
        dateText: DateText?,
        currencyType: CurrencyType
    ): CurrencyPrice? =
        dateText?.prices?.firstOrNull { it.currency == currencyType }

    /**
     * Within this object it is called only from logSearchSubmitted.
     */
    private fun logLandOnPlp(param: FlightSearchParam, source: FlightSearchParam.SearchSource) {
        val params = buildTrackingParams(param, source)
        AnalyticsHelper.trackEvent(AnalyticsEvent.LAND_ON_PLP, params)
    }

    /**
     * Attaches one content item to a Branch event named by event.eventName. The item's custom
     * metadata holds the category "flight", the origin and destination IATA codes and the
     * departure date string, and the event is logged with the given context.
     */
    fun trackBranchEvent(
        event: BranchEventType,
        searchParam: FlightSearchParam,
        context: Context
    ) {
        val buo = BranchUniversalObject()
            .setContentMetadata(
                ContentMetadata()
                    .addCustomMetadata(BranchKey.CATEGORY.propertiesName, "flight")
                    .addCustomMetadata(BranchKey.ORIGIN.propertiesName, searchParam.origin?.iataCode)
                    .addCustomMetadata(BranchKey.DESTINATION.propertiesName, searchParam.destination?.iataCode)
                    .addCustomMetadata(BranchKey.DEPARTURE_DATE.propertiesName, searchParam.dateDomainModel.toDateString())
            )

        BranchEvent(event.eventName)
            .addContentItems(buo)
            .logEvent(context)
    }

    /**
     * The error text is e.message, which can be null. The step is always "PLP".
     */
    fun logError(e: Exception) {
        val params = mapOf(
            TrackingProperty.ERROR_TEXT to e.message,
            TrackingProperty.ERROR_STEP to "PLP",
        )
        AnalyticsHelper.trackEvent(AnalyticsEvent.LOGGED_ERROR, params)
    }

    /**
     * Sends the same common properties as the landing event, under AVAILABLE_EXPIRED.
     */
    fun logAvailableExpired(
        searchParam: FlightSearchParam,
        lastSearchSource: FlightSearchParam.SearchSource
    ) {
        val amplitudeParam = buildTrackingParams(searchParam, lastSearchSource)
        AnalyticsHelper.trackEvent(AnalyticsEvent.AVAILABLE_EXPIRED, amplitudeParam)
    }



    /**
     * The user confirmed a new search after the previous one expired.
     */
    fun logSearchRefresh(
        searchParam: FlightSearchParam,
        lastSearchSource: FlightSearchParam.SearchSource
    ) {
        // A refresh is recorded exactly like a submitted search, so it also sends a landing event
        // and triggers an upload.
        logSearchSubmitted(searchParam, lastSearchSource)
    }

    /**
     * Uses the bundle-based Analytics API instead of AnalyticsHelper and sends only the page name
     * "plp".
     */
    fun logContact() {
        Analytics.trackEvent(
            AnalyticsEventName.CONTACT.eventName,
            bundleOf(AnalyticsParam.PAGE.paramName to "plp")
        )
    }

    /**
     * CONTENT_ID joins the two airport codes with no separator, so IKA and DXB give "IKADXB". The
     * content type is always the INTERNATIONAL_FLIGHT parameter name.
     */
    fun logSearch(searchParam: FlightSearchParam) {
        Analytics.trackEvent(
            AnalyticsEventName.SEARCH.eventName,
            bundleOf(
                AnalyticsParam.CONTENT_TYPE.paramName to AnalyticsParam.INTERNATIONAL_FLIGHT.paramName,
                AnalyticsParam.DEPARTING_DEPARTURE_DATE.paramName to searchParam.dateDomainModel.toDateString(),
                AnalyticsParam.RETURNING_DEPARTURE_DATE.paramName to searchParam.returnDate?.toDateString(),
                AnalyticsParam.ORIGIN_AIRPORT.paramName to searchParam.origin?.iataCode,
                AnalyticsParam.DESTINATION_AIRPORT.paramName to searchParam.destination?.iataCode,
                AnalyticsParam.CONTENT_ID.paramName to (searchParam.origin?.iataCode + searchParam.destination?.iataCode),
                AnalyticsParam.NUM_ADULTS.paramName to searchParam.adultsCount,
                AnalyticsParam.NUM_CHILDREN.paramName to searchParam.childrenCount,
                AnalyticsParam.NUM_INFANTS.paramName to searchParam.infantsCount,
                AnalyticsParam.TRAVEL_CLASS.paramName to Analytics.cabinClassLabel(searchParam.cabinClass)
            )
        )
    }

    /**
     * The event is tracked before uploadEvents is called, so the landing event is already queued
     * when the client is asked to send its queued events.
     */
    fun logSearchSubmitted(
        searchParam: FlightSearchParam,
        lastSearchSource: FlightSearchParam.SearchSource
    ) {
        logLandOnPlp(searchParam, lastSearchSource)
        AnalyticsHelper.getAmplitude().uploadEvents()

    }


    /**
     * Sends error code 0 with the fixed text "Network Error" and step "PLP". logNetworkFailure
     * below sends the same map.
     */
    fun logNetworkError() {
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.LOGGED_ERROR,
            mapOf(
                TrackingProperty.ERROR_CODE to 0,
                TrackingProperty.ERROR_TEXT to "Network Error",
                TrackingProperty.ERROR_STEP to "PLP",
            )
        )
    }

    /**
     * Builds the same property map as logNetworkError.
     */
    fun logNetworkFailure() {
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.LOGGED_ERROR,
            mapOf(
                TrackingProperty.ERROR_CODE to 0,
                TrackingProperty.ERROR_TEXT to "Network Error",
                TrackingProperty.ERROR_STEP to  "PLP",
            )
        )
    }

    /**
     * The server error's title becomes ERROR_TEXT and its description goes under ERROR_HASH_CODE.
     * When resource.error is null, both values are null and only the code and step carry data.
     */
    fun logResourceError(resource: Resource.Failure.ServerError) {
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.LOGGED_ERROR,
            mapOf(
                TrackingProperty.ERROR_TEXT to resource.error?.title,
                TrackingProperty.ERROR_HASH_CODE to resource.error?.description,
                TrackingProperty.ERROR_CODE to resource.code,
                TrackingProperty.ERROR_STEP to "PLP",
            )
        )
    }

    /**
     * Only the type strings reach analytics, so renaming a constant leaves the tracked data
     * unchanged, while editing a string changes it.
     */
    enum class OfflineCardType(val type: String) {
        FULL_CAPACITY("Full Capacity"),
        PROPOSAL("Proposal"),
        BANNER_RESULT("Banner With Result"),
        BANNER_NO_RESULT("Banner Without Result"),
    }

    fun logOfflinePlpCardTap(
        proposal: ZallaNixDomainModel?,
        tapSource: String?,
        searchParam: FlightSearchParam,
        allItems: ArrayList<SearchResultAdapter.Item>,
        redirectUrl: String? = null,
    ) {
        // Order matters here: a full-capacity proposal is labelled before the plain proposal case.
        // With no proposal, the label depends only on whether allItems holds any ObleNia item. For
        // example, a null proposal with a list of non-ObleNia items gives "Banner Without Result".
        val cardType = when {
            proposal?.isFullCapacity == true -> OfflineCardType.FULL_CAPACITY.type
            proposal != null -> OfflineCardType.PROPOSAL.type
            allItems.any { it is SearchResultAdapter.Item.ObleNia } -> OfflineCardType.BANNER_RESULT.type
            else -> OfflineCardType.BANNER_NO_RESULT.type
        }

        // Both stop counts are sent as text and come from the proposal's leaving and returning
        // flight counts.
        val leavingCount = proposal?.leavingFlightCount
        val returningCount = proposal?.returningFlightCount?.toString()

        // With no proposal these fall back to empty lists, so stopsProperties always receives a
        // list.
        val leavingStops = proposal?.leavingFlightDetails ?: emptyList()
        val returningStops = proposal?.returningFlightDetails ?: emptyList()

        // This map repeats the search properties inline rather than calling buildTrackingParams,
        // so it has no SOURCE_TYPE or SEARCH_WINDOW. It adds the tap source, stop data, flight ids
        // under the airline keys, the card type and the redirect URL.
        val amplitudeParams = mapOf(
            TrackingProperty.TRIP_TYPE to EnumLabels.tripTypeLabel(searchParam.tripType),
            TrackingProperty.DEPARTURE_IATA_CODE to searchParam.origin?.iataCode,
            TrackingProperty.ARRIVAL_IATA_CODE to searchParam.destination?.iataCode,
            TrackingProperty.DEPARTURE_CITY_NAME to searchParam.origin?.cityName,
            TrackingProperty.ARRIVAL_CITY_NAME to searchParam.destination?.cityName,
            TrackingProperty.DEPARTURE_COUNTRY_NAME to searchParam.origin?.countryName,
            TrackingProperty.ARRIVAL_COUNTRY_NAME to searchParam.destination?.countryName,
            TrackingProperty.DEPARTURE_DATE to searchParam.dateDomainModel.toIsoDateTime(),
            TrackingProperty.RETURNING_DATE to searchParam.returnDate?.toIsoDateTime(),
            TrackingProperty.CABIN_CLASS to AnalyticsHelper.cabinClassLabel(searchParam.cabinClass),
            TrackingProperty.PASSENGER_COUNT_TOTAL to searchParam.totalPassengersCount,
            TrackingProperty.PASSENGER_COUNT_ADULT to searchParam.adultsCount,
            TrackingProperty.PASSENGER_COUNT_CHILD to searchParam.childrenCount,
            TrackingProperty.PASSENGER_COUNT_INFANT to searchParam.infantsCount,
            TrackingProperty.TAP_SOURCE to tapSource,
            TrackingProperty.STOP_COUNT_LEAVING to leavingCount.toString(),
            TrackingProperty.STOP_COUNT_RETURNING to returningCount,
            TrackingProperty.STOP_INFO_LEAVING to AnalyticsHelper.stopsProperties(leavingStops),
            TrackingProperty.STOP_INFO_RETURNING to AnalyticsHelper.stopsProperties(returningStops),
            TrackingProperty.AIRLINE_NAME_LEAVING to proposal?.leavingFlightId,
            TrackingProperty.AIRLINE_NAME_RETURNING to proposal?.returningFlightId,
            TrackingProperty.AIRLINE_NAME_RETURNING to proposal?.returningFlightId,
            TrackingProperty.OFFLINE_CARD_TYPE to cardType,
            TrackingProperty.REDIRECT_URL to redirectUrl,
        )

        AnalyticsHelper.trackEvent(AnalyticsEvent.TAP_ON_OFFLINE_PLP_CARD, amplitudeParams)
    }

    /**
     * The search data is read from param.amplitudeParam.searchParam, and the view type comes from
     * the other parameter. Unlike buildTrackingParams, this map has no SEARCH_WINDOW.
     */
    fun logLandOnSortAndFilter(
        parameter: FlightSortAndFiltersParam,
        param: FlightPlpHeaderSortAndFilterParam,
        source: FlightSearchParam.SearchSource
    ) {
        val amplitudeParams = mapOf<TrackingProperty, Any?>(
            TrackingProperty.TYPE to parameter.viewType.eventName,
            TrackingProperty.TRIP_TYPE to
                    EnumLabels.tripTypeLabel(param.amplitudeParam.searchParam.tripType),
            TrackingProperty.DEPARTURE_DATE to
                    param.amplitudeParam.searchParam.dateDomainModel.toIsoDateTime(),
            TrackingProperty.RETURNING_DATE to
                    param.amplitudeParam.searchParam.returnDate?.toIsoDateTime(),
            TrackingProperty.CABIN_CLASS to
                    AnalyticsHelper.cabinClassLabel(param.amplitudeParam.searchParam.cabinClass),
            TrackingProperty.PASSENGER_COUNT_TOTAL to
                    param.amplitudeParam.searchParam.totalPassengersCount,
            TrackingProperty.PASSENGER_COUNT_ADULT to
                    param.amplitudeParam.searchParam.adultsCount,
            TrackingProperty.PASSENGER_COUNT_CHILD to
                    param.amplitudeParam.searchParam.childrenCount,
            TrackingProperty.PASSENGER_COUNT_INFANT to
                    param.amplitudeParam.searchParam.infantsCount,
            TrackingProperty.DEPARTURE_CITY_NAME to
                    param.amplitudeParam.searchParam.origin?.cityName,
            TrackingProperty.DEPARTURE_COUNTRY_NAME to
                    param.amplitudeParam.searchParam.origin?.countryName,
            TrackingProperty.ARRIVAL_CITY_NAME to
                    param.amplitudeParam.searchParam.destination?.cityName,
            TrackingProperty.ARRIVAL_COUNTRY_NAME to
                    param.amplitudeParam.searchParam.destination?.countryName,
            TrackingProperty.ARRIVAL_IATA_CODE to
                    param.amplitudeParam.searchParam.destination?.iataCode,
            TrackingProperty.DEPARTURE_IATA_CODE to
                    param.amplitudeParam.searchParam.origin?.iataCode,
            TrackingProperty.SOURCE_TYPE to source.sourceName,
        )

        AnalyticsHelper.trackEvent(AnalyticsEvent.LAND_ON_SORT_AND_FILTER, amplitudeParams)
    }

    /**
     * Sends one PLP_RESULTS_LOADED event by merging the common search properties with result
     * statistics. `number` is taken as the total result count, while the other figures are derived
     * from proposalsList and groupedProposals.
     */
    fun logPlpResultsLoaded(
        number: Int,
        proposalsList: List<SearchResultAdapter.Item.ObleNia>,
        traceId: String,
        hasError: Boolean?,
        availableToken: String,
        searchStartedTime: Long,
        searchParam: FlightSearchParam,
        lastSearchSource: FlightSearchParam.SearchSource,
        groupedProposals: RecommendedProposalDomainModel,
        alternateFlightGroups: Int,
        dateText: DateText?,
        currencyType: CurrencyType
    ) {
        val amplitudeParam = buildTrackingParams(searchParam, lastSearchSource)
        // Splits proposals by isFullCapacity, so key true holds the full-capacity ones. A missing
        // key counts as zero.
        val proposalMap = proposalsList.groupBy { it.proposal.isFullCapacity }
        val fullCapacityProposalSize = proposalMap[true]?.size ?: 0
        // Derived from `number`, not from the list size: with number 20 and 3 full-capacity
        // proposals, NUMBER_OF_RESULTS is 17.
        val notFullCapacityProposalSize = number - fullCapacityProposalSize

        AnalyticsHelper.trackEvent(
            AnalyticsEvent.PLP_RESULTS_LOADED,
            amplitudeParam + hashMapOf(
                TrackingProperty.SEARCH_COMPLETION_TIME to (System.currentTimeMillis() - searchStartedTime) / 1000,
                TrackingProperty.NUMBER_OF_FULL_CAPACITY_RESULTS to fullCapacityProposalSize,
                TrackingProperty.NUMBER_OF_RESULTS to notFullCapacityProposalSize,
                TrackingProperty.TRACE_ID to traceId,
                TrackingProperty.STATUS to when {
                    // An error wins over everything else. After that, zero non-full-capacity
                    // results report "No Flights Available" even when full-capacity results exist.
                    hasError == true -> "Error"
                    notFullCapacityProposalSize == 0 -> "No Flights Available"
                    else -> "Flights Available"
                },
                TrackingProperty.PROVIDER_NAME to proposalsList.map { it.proposal.providerUId }.distinct()
                    .joinToString(","),
                TrackingProperty.SESSION_ID to availableToken,
                TrackingProperty.AVAILABILITY_STATUS to run {
                    // recommended is counted as direct and others as connection. Only
                    // ZallaNixDomainModel entries in each list are counted.
                    val directFlights = groupedProposals.recommended.countProposals()
                    // Two recommended entries with no others give "Only Direct". Zero in both
                    // lists gives "Full No Result".
                    val connectionCount = groupedProposals.others.countProposals()
                    when {
                        directFlights > 0 && connectionCount > 0 -> "Both"
                        directFlights == 0 && connectionCount > 0 -> "Only Connection"
                        directFlights > 0 && connectionCount == 0 -> "Only Direct"
                        else -> "Full No Result"
                    }
                },
                TrackingProperty.NUMBER_OF_DIRECT_FLIGHT to groupedProposals.recommended.countProposals(),
                TrackingProperty.NUMBER_OF_CONNECTION_FLIGHT to groupedProposals.others.countProposals(),
                TrackingProperty.TOP_5_AIRLINES to proposalsList.take(5)
                    .joinToString(separator = ",") { it.proposal.leavingFlightId },
                TrackingProperty.FIRST_FLIGHT_PRICE to proposalsList.getOrNull(0)
                    ?.takeIf { !it.proposal.isPriceUnavailable }?.proposal?.getAdultPrice(),
                TrackingProperty.SECOND_FLIGHT_PRICE to proposalsList.getOrNull(1)
                    ?.takeIf { !it.proposal.isPriceUnavailable }?.proposal?.getAdultPrice(),
                TrackingProperty.THIRD_FLIGHT_PRICE to proposalsList.getOrNull(2)
                    ?.takeIf { !it.proposal.isPriceUnavailable }?.proposal?.getAdultPrice(),
                TrackingProperty.FOURTH_FLIGHT_PRICE to proposalsList.getOrNull(3)
                    ?.takeIf { !it.proposal.isPriceUnavailable }?.proposal?.getAdultPrice(),
                TrackingProperty.FIFTH_FLIGHT_PRICE to proposalsList.getOrNull(4)
                    ?.takeIf { !it.proposal.isPriceUnavailable }?.proposal?.getAdultPrice(),
                TrackingProperty.HAS_ALTERNATIVE_FLIGHT to (alternateFlightGroups > 0),
                TrackingProperty.PC_PRICE_STATUS to (
                        if (lastSearchSource == FlightSearchParam.SearchSource.SEARCHED) {
                            // The price comparison is sent only for searches whose source is
                            // SEARCHED.
                            priceComparisonStatus(proposalsList, dateText, currencyType)
                        } else {
                            // For any other source the property is sent as null.
                            null
                        }),
            )
        )
    }

    /**
     * Counts only ZallaNixDomainModel elements, so any other item types in the recommended or
     * other lists are ignored.
     */
    private fun List<*>.countProposals() = count { it is ZallaNixDomainModel }

    fun logSortFilter(
        type: String,
        allFilters: String,
        sortByText: String,
        filterBy: String
    ) {
        // The four strings are passed through unchanged. The caller is responsible for formatting
        // them.
        AnalyticsHelper.trackEvent(
            AnalyticsEvent.SORT_FILTER,
            mapOf(
                TrackingProperty.TYPE to type,
                TrackingProperty.FILTER_BY to filterBy,
                TrackingProperty.ALL_FILTERS to allFilters,
                TrackingProperty.SORT_BY to sortByText,
            )
        )
    }

    fun logBlockedPlpCardTap() {
        // This event carries no properties.
        AnalyticsHelper.trackEvent(AnalyticsEvent.TAP_ON_BLOCKED_PLP_CARD, emptyMap<Any, Any>())
    }
}
