/*
 * Builds adapter data for a proposal's leaving flight group and its optional returning group: a
 * FlightGroupItemViewModel summary, an ordered row list and the expanded flag. buildItems makes
 * the rows for one group: a title row first, then for each leg an optional stop row followed by
 * the flight row. The public builders wrap those rows with the summary. The overloads without a
 * Context parameter get one from Koin and then delegate to the Context-taking ones.
 */
package flightdetails2

import android.content.Context
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.MibeRioStatsDomainModel
import app.nordavio.common.domain.model.FlightGroupDomainModel
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.tooltip.formatDateLabel
import app.tooltip.formatDurationMinutes
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.proposal.model.ConnectionType
import app.proposal.model.ProposalAdapterData
import app.proposal.model.ProposalFlightTitle
import app.proposal.model.ProposalInfoData
import app.proposal.model.ProposalType
import strings.R
import app.flight.viewmodel.FlightDetailBindingModel
import app.flight.viewmodel.FlightGroupItemViewModel

object ZallaNixMapper {
    /**
     * For three legs where legs 1 and 2 have non-zero stop durations, the output is title, flight
     * 0, stop 1, flight 1, stop 2, flight 2, which is six rows. A leg with a zero stop duration
     * adds only its flight row.
     */
    private fun buildItems(
        group: FlightGroupDomainModel,
        departureDate: DateDomainModel?,
        isLeavingFlight: Boolean,
        context: Context,
        onDelayedItemClick: (MibeRioStatsDomainModel) -> Unit
    ): List<FlightDetailBindingModel> {
        val flightItems: MutableList<FlightDetailBindingModel> = mutableListOf()
        // The title label uses the leaving string for the leaving group and the RETURN string
        // otherwise.
        val groupLabelRes =
            if (isLeavingFlight) {
                context.getString(R.string.flight_trip_label_leaving)
            } else {
                context.getString(R.string.RETURN)
            }
        // One leg counts as DIRECT and two or more legs as INDIRECT, whatever totalStopsCount
        // holds.
        val connectionText =
            if (group.flightDetails.size > 1) ConnectionType.INDIRECT else ConnectionType.DIRECT

        val flightHeaderData =
            ProposalFlightTitle(
                label = groupLabelRes,
                fullDate = formatDateLabel(context, group.departureDate),
                tripDuration = formatDurationMinutes(
                    group.flightDurationMinute,
                    context
                ),
                tripType = connectionText,
                stop = group.totalStopsCount,
                destination = group.destinationLocale,
            )
        // The title row always goes first, and FlightDetailsAdapter relies on this because it
        // types position 0 as TITLE when collapsed.
        flightItems.add(
            FlightDetailBindingModel(
                ProposalInfoData(
                    type = ProposalType.TITLE,
                    title = flightHeaderData
                )
            )
        )


        group.flightDetails.forEachIndexed { index, flightItem ->
            val isFirst = index == 0
            val isLast = index == group.flightDetails.lastIndex

            // A stop row spans from the previous leg's arrival to this leg's departure
            if (flightItem.stopDurationMinute != 0 && index > 0) {
                // The index > 0 check keeps index - 1 valid, so the first leg never gets a stop
                // row. The row is a copy of the current leg with origin fields taken from the
                // previous leg's destination and destination fields taken from this leg's origin.
                // Its window runs from the previous arrival to this departure. Other leg fields,
                // such as stopDurationMinute, carry over unchanged.
                val flightStopData =
                    FlightDetailBindingModel(
                        ProposalInfoData(
                            type = ProposalType.STOP,
                            originalDepartureDate = departureDate,
                            stop = flightItem.copy(
                                origin = group.flightDetails[index - 1].destination,
                                originLocale = group.flightDetails[index - 1].destinationLocale,
                                originCityNameLocale =
                                group.flightDetails[index - 1].destinationCityNameLocale,
                                destination = flightItem.origin,
                                destinationLocale = flightItem.originLocale,
                                destinationCityNameLocale = flightItem.originCityNameLocale,
                                departureDate = group.flightDetails[index - 1].arrivalDate,
                                arrivalDate = flightItem.departureDate,
                            )
                        )
                    )

                flightItems.add(flightStopData)
            }
            // isFirst and isLast mark the ends of the leg list, so with a single leg both are
            // true.
            val flightData =
                FlightDetailBindingModel(
                    ProposalInfoData(
                        type = ProposalType.FLIGHT,
                        flight = flightItem,
                        isFirst = isFirst,
                        isLast = isLast,
                        cabinType = group.cabinTypeNameLocale,
                        baggage = group.baggage,
                        delayStats = flightItem.mibeRioStats,
                        originalDepartureDate = departureDate,
                        onDelayClicked = onDelayedItemClick
                    )
                )

            flightItems.add(flightData)
        }
        return flightItems
    }

    /**
     * Gets a Context through an anonymous KoinComponent, whose lazy inject is read at once. Koin
     * must therefore be able to supply a Context when this is called. It then builds the leaving
     * group with the given expanded flag.
     */
    fun buildProposal(
        proposal: ZallaNixDomainModel,
        onDelayClicked: (MibeRioStatsDomainModel) -> Unit,
        expandedByDefault: Boolean
    ): ProposalAdapterData =
        buildProposalWithContext(
            proposal = proposal,
            context = object : KoinComponent {
                val context: Context by inject()
            }.context,
            expandedByDefault = expandedByDefault,
            onDelayClicked = onDelayClicked
        )

    fun buildProposalWithContext(
        proposal: ZallaNixDomainModel,
        context: Context,
        expandedByDefault: Boolean = true,
        onDelayClicked: (MibeRioStatsDomainModel) -> Unit
    ): ProposalAdapterData {
        // The leaving group's summary hides prices and is highlighted only when the proposal is a
        // round trip.
        val pmHeader = FlightGroupItemViewModel(
            data = proposal.leavingFlightGroup,
            showPrices = false,
            highlighted = proposal.isRoundTrip,
        )
        // These rows come from the leaving group and use the leaving label.
        val returnTicketItems =
            buildItems(
                group = proposal.leavingFlightGroup,
                departureDate = proposal.leavingFlightDate,
                isLeavingFlight = true,
                context = context,
                onDelayedItemClick = onDelayClicked
            )

        return ProposalAdapterData(
            summary = pmHeader,
            items = returnTicketItems,
            expandedByDefault = expandedByDefault
        )
    }

    fun buildReturnGroup(
        proposal: ZallaNixDomainModel,
        context: Context,
        expandedByDefault: Boolean = true,
        onDelayClicked: (MibeRioStatsDomainModel) -> Unit
    ): ProposalAdapterData? =
        proposal.returningFlightGroup?.let {
            // Unlike the leaving summary, this summary shows prices.
            val pmHeader = FlightGroupItemViewModel(
                data = it,
                showPrices = true,
                highlighted = proposal.isRoundTrip,
            )

            val returnTicketItems =
                buildItems(
                    group = it ,
                    departureDate = proposal.leavingFlightDate,
                    isLeavingFlight = false,
                    context = context,
                    onDelayedItemClick = onDelayClicked
                )

            ProposalAdapterData(
                summary = pmHeader,
                items = returnTicketItems,
                expandedByDefault = expandedByDefault
            )
        }

    fun buildReturnGroupDefault(
        proposal: ZallaNixDomainModel,
        expandedByDefault: Boolean,
        onDelayClicked: (MibeRioStatsDomainModel) -> Unit
    ): ProposalAdapterData? {
        // Does the same Koin Context lookup as buildProposal and then delegates. It still returns
        // null when there is no returning group.
        return buildReturnGroup(
            proposal = proposal,
            context = object : KoinComponent {
                val context: Context by inject()
            }.context,
            expandedByDefault = expandedByDefault,
            onDelayClicked = onDelayClicked
        )
    }
}
