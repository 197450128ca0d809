/*
 * Holds one flight-booking proposal: its prices, its outbound and optional return flight groups,
 * and its availability flags, labels and passenger rules. Derived getters read passenger counts,
 * per-currency prices and flight fields out of the nested price and flight-group models. Missing
 * data falls back to 0, 0.0, an empty list, null or the string "None". The class travels between
 * Android components as a Parcelable. writeToParcel and ParcelCreator.createFromParcel must handle
 * the fields in exactly the same order, with nested models writing and reading themselves inline.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import currency.Currency
import model.CabinClass
import model.PaxType
import model.TripType
import app.domain.model.ObleNia

/**
 * Every constructor parameter has a default, so an empty instance can be built with no arguments.
 * A null returningFlightGroup is what marks a one-way proposal.
 */
data class ZallaNixDomainModel(
    val proposalId: String = "",
    val providerUId: String = "",
    val prices: ProposalPriceDomainModel = ProposalPriceDomainModel(),
    val leavingFlightGroup: FlightGroupDomainModel = FlightGroupDomainModel(),
    val returningFlightGroup: FlightGroupDomainModel? = null,
    val totalDurationMinute: Int = 0,
    val isCharter: Boolean = false,
    val priceComment: String = "",
    val isPriceAvailable: Boolean = false,
    val priceCallAction: String = "",
    val priceMessage: String = "",
    val seat: Int = 0,
    val isFullCapacity: Boolean = false,
    val labels: List<ProposalLabelItemDomainModel> = emptyList(),
    val pricedCurrencies: List<PriceCurrencyItemDomainModel> = emptyList(),
    val passengerRequirements: List<PassengerRequirementsDomainModel> = emptyList()
) : ObleNia, Parcelable {

    /**
     * Each count comes from the first prices.details entry whose paxType matches. A missing entry
     * counts as 0, so a proposal priced only for adults gives childCount 0, infantCount 0 and
     * totalPassengerCount equal to adultCount.
     */
    val adultCount get() = prices.details.find { it.paxType == PaxType.ADULT.paxType }?.count ?: 0
    val childCount get() = prices.details.find { it.paxType == PaxType.CHILD.paxType }?.count ?: 0
    val infantCount get() = prices.details.find { it.paxType == PaxType.INFANT.paxType }?.count ?: 0
    val totalPassengerCount get() = adultCount + childCount + infantCount

    /**
     * These return the currency list of the matching passenger-type entry, or an empty list when
     * that type has no entry.
     */
    val infantPriceCurrencies
        get() = prices.details.find { it.paxType == PaxType.INFANT.paxType }?.currencies ?: emptyList()
    val childPriceCurrencies
        get() = prices.details.find { it.paxType == PaxType.CHILD.paxType }?.currencies ?: emptyList()
    val adultPriceCurrencies
        get() = prices.details.find { it.paxType == PaxType.ADULT.paxType }?.currencies ?: emptyList()
    /**
     * Exposes the proposal-level currency list from prices as the interface's priceItems.
     */
    override val priceItems get() = prices.currencies

    /**
     * Reads only the first leg of the leaving group. The result is "None" when there are no legs,
     * or when that leg has no stats or no on-time value; otherwise it is the on-time value as a
     * string.
     */
    val firstDelayStats get() =
        if (leavingFlightGroup.flightDetails.isEmpty()) "None"
        else leavingFlightGroup.flightDetails[0].mibeRioStats?.onTimePercent?.toString() ?: "None"

    /**
     * Looks up the passenger type first, then the currency, and defaults to USD. A missing type
     * and a missing currency both yield 0.0, so a 0.0 result cannot be told apart from a real zero
     * price.
     */
    fun getAdultPrice (currency: Currency = Currency.USD) =
        prices.details.find { it.paxType == PaxType.ADULT.paxType }?.currencies?.find { it.currency == currency }?.price ?: 0.0
    fun getChildPrice (currency: Currency = Currency.USD) =
        prices.details.find { it.paxType == PaxType.CHILD.paxType }?.currencies?.find { it.currency == currency }?.price ?: 0.0
    fun getInfantPrice (currency: Currency = Currency.USD) =
        prices.details.find { it.paxType == PaxType.INFANT.paxType }?.currencies?.find { it.currency == currency }?.price ?: 0.0

    /**
     * The total comes from pricedCurrencies, not from prices. A currency absent from that list
     * gives 0.0.
     */
    fun getTotalPrice (currency: Currency = Currency.USD) = pricedCurrencies.find { it.currency == currency }?.price ?: 0.0


    val isPriceUnavailable get() = !isPriceAvailable

    /**
     * The trip type depends only on whether returningFlightGroup is null.
     */
    val tripType get() = if (returningFlightGroup == null) TripType.ONE_WAY  else TripType.ROUND_TRIP
    val isRoundTrip get() = tripType == TripType.ROUND_TRIP
    /**
     * The list holds one element for a one-way trip and two for a round trip, with the leaving
     * group always first.
     */
    val flightGroups get() = listOfNotNull(leavingFlightGroup, returningFlightGroup)

    val leavingFlightRemark  get() = leavingFlightGroup.originName
    val leavingFlightProvider  get() = leavingFlightGroup.originCityName
    val leavingFlightTitle  get() = leavingFlightGroup.originCountryName
    val leavingFlightId get() = leavingFlightGroup.airlineName
    val leavingAirlineCode get() = leavingFlightGroup.flightDetails.firstOrNull()?.airlineIataCode
    val leavingFlightDate get() = leavingFlightGroup.departureDate
    val leavingFlightDuration get() = leavingFlightGroup.flightDurationMinute
    val leavingFirstDetailName get() = leavingFlightGroup.flightDetails.firstOrNull()?.flightNumber
    val leavingFlightCount get() = leavingFlightGroup.totalStopsCount
    val leavingFlightDetails get() = leavingFlightGroup.flightDetails
    val leavingFlightNote get() = leavingFlightGroup.destination
    val leavingDestinationName get() = leavingFlightGroup.destinationName
    val leavingDestinationCityName get() = leavingFlightGroup.destinationCityName
    val leavingDestinationCountryName get() = leavingFlightGroup.destinationCountryName
    /**
     * Yields one entry per leaving leg, in leg order, with "None" for any leg lacking an on-time
     * value.
     */
    val leavingFlightDelays get() = leavingFlightGroup.flightDetails.map { it.mibeRioStats?.onTimePercent?.toString() ?: "None" }
    val leavingFlightInfo get() = leavingFlightGroup.origin
    val leavingFlightCode get() = leavingFlightGroup.cabinTypeName
    val leavingFlightType get() = CabinClass.fromType(leavingFlightGroup.cabinTypeName)

    /**
     * For a one-way proposal, these return null, except the detail and delay lists, which return
     * empty lists, and returningDelayStats, which returns "None".
     */
    val returningDate get() = returningFlightGroup?.departureDate
    val returningFlightDuration get() = returningFlightGroup?.flightDurationMinute
    val returningFlightCount get() = returningFlightGroup?.totalStopsCount
    val returningFirstDetailName get() = returningFlightGroup?.flightDetails?.firstOrNull()?.flightNumber
    val returningFlightDetails get() = returningFlightGroup?.flightDetails ?: emptyList()
    val returningFlightDelays get() = returningFlightGroup?.flightDetails?.map { it.mibeRioStats?.onTimePercent?.toString() ?: "None" } ?: emptyList()
    /**
     * The isNotEmpty filter followed by firstOrNull gives the same result as firstOrNull alone:
     * "None" for a missing group, no legs or no on-time value.
     */
    val returningDelayStats get() = returningFlightGroup?.flightDetails?.takeIf { it.isNotEmpty() }?.firstOrNull()?.mibeRioStats?.onTimePercent?.toString() ?: "None"
    val returningFlightId get() = returningFlightGroup?.airlineName

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents() = 0

    /**
     * The write order here is the wire format. Adding, removing or reordering a field needs the
     * same change in createFromParcel, or every later read is misaligned.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(proposalId)
        out.writeString(providerUId)
        prices.writeToParcel(out, flags)
        leavingFlightGroup.writeToParcel(out, flags)
        // presence flag: 1 means a returning flight group follows
        if (returningFlightGroup == null) out.writeInt(0)
        else {
            out.writeInt(1)
            returningFlightGroup.writeToParcel(out, flags)
        }
        out.writeInt(totalDurationMinute)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isCharter) 1 else 0)
        out.writeString(priceComment)
        out.writeInt(if (isPriceAvailable) 1 else 0)
        out.writeString(priceCallAction)
        out.writeString(priceMessage)
        out.writeInt(seat)
        out.writeInt(if (isFullCapacity) 1 else 0)

        // Each list is written as its size followed by its elements, so the reader knows how many
        // items to rebuild.
        out.writeInt(labels.size)
        labels.forEach { it.writeToParcel(out, flags) }

        out.writeInt(pricedCurrencies.size)
        pricedCurrencies.forEach { it.writeToParcel(out, flags) }

        out.writeInt(passengerRequirements.size)
        passengerRequirements.forEach { it.writeToParcel(out, flags) }
    }


    /**
     * Reads the fields back in the exact order writeToParcel wrote them. The !! on each string
     * read throws if a null string is found, although the writer always writes non-null strings.
     */
    class ParcelCreator: Parcelable.Creator<ZallaNixDomainModel> {
        override fun createFromParcel(parcel: Parcel): ZallaNixDomainModel {
            val proposalId = parcel.readString()!!
            val providerUId = parcel.readString()!!
            val prices = ProposalPriceDomainModel.CREATOR.createFromParcel(parcel)
            val leavingFlightGroup = FlightGroupDomainModel.CREATOR.createFromParcel(parcel)
            // The presence flag decides whether a flight group is read next. Skipping this read
            // would shift every following field.
            val isReturningFlightDetailNotNull = parcel.readInt() != 0
            val returningFlightGroup =
                if (isReturningFlightDetailNotNull) FlightGroupDomainModel.CREATOR.createFromParcel(parcel)
                else null
            val totalDurationMinute = parcel.readInt()
            val isCharter = parcel.readInt() != 0
            val priceComment = parcel.readString()!!
            val isPriceAvailable = parcel.readInt() != 0
            val priceCallAction = parcel.readString()!!
            val priceMessage = parcel.readString()!!
            val seat = parcel.readInt()
            val fullCapacity = parcel.readInt() != 0

            val labelsSize = parcel.readInt()
            // List(size) calls the lambda once per index in order, so each call consumes the next
            // element from the parcel. A size of 0 yields an empty list and reads nothing.
            val labels = List(labelsSize) {
                ProposalLabelItemDomainModel.CREATOR.createFromParcel(parcel)
            }

            val pricedCurrenciesSize = parcel.readInt()
            val pricedCurrencies = List(pricedCurrenciesSize) {
                PriceCurrencyItemDomainModel.CREATOR.createFromParcel(parcel)
            }

            val passengerRequirementsSize = parcel.readInt()
            val passengerRequirements = List(passengerRequirementsSize) {
                PassengerRequirementsDomainModel.CREATOR.createFromParcel(parcel)
            }

            // The arguments are positional and must follow the constructor's declaration order.
            return ZallaNixDomainModel(
                proposalId,
                providerUId,
                prices,
                leavingFlightGroup,
                returningFlightGroup,
                totalDurationMinute,
                isCharter,
                priceComment,
                isPriceAvailable,
                priceCallAction,
                priceMessage,
                seat,
                fullCapacity,
                labels,
                pricedCurrencies,
                passengerRequirements
            )

        }

        /**
         * Builds a null-filled array of the requested size for the Parcelable framework.
         */
        override fun newArray(size: Int): Array<ZallaNixDomainModel?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZallaNixDomainModel> = ParcelCreator()
    }

}
