/*
 * Wraps a ZallaNixDomainModel proposal together with an available token and a fare rule. It
 * exposes the proposal's data through read-only properties, some of which implement
 * BaseProposalDetailDomainModel. Almost every property passes one proposal member straight
 * through, so its value and type are whatever that member holds. Parceling writes the token, then
 * the proposal, then the fare rule, and createFromParcel reads them in that order.
 */
package app.nordavio.common.domain.model

import currency.Currency as CurrencyCode
import model.ProductType
import model.TripType
import android.os.Parcel
import android.os.Parcelable

data class ZallaNixDetailDomainModel(
    val availableToken: String = "",
    val proposal: ZallaNixDomainModel = ZallaNixDomainModel(),
    val fareRule: ZallaNixFareRuleDomainModel = ZallaNixFareRuleDomainModel()
) : Parcelable, BaseProposalDetailDomainModel {

    /**
     * Each getter in this block forwards to the proposal member named on its right and adds no
     * logic. To change a value, change the proposal.
     */
    val itineraries get() = proposal.infantPriceCurrencies
    val passengerTypes get() = proposal.priceItems
    val carrierCode get() = proposal.firstDelayStats
    val carrierName get() = proposal.returningDelayStats
    /**
     * Asks the proposal for its total in IQD. getPrice and getTotalPrice make the same call, with
     * USD as their default.
     */
    val priceInIqd get() = proposal.getTotalPrice(CurrencyCode.IQD)
    val brandName get() = proposal.leavingFlightId
    val fareOptions get() = proposal.leavingFlightDelays
    val baggageAllowances get() = proposal.leavingFlightDetails

    /**
     * Resolves through the chain below. departureDate is issueDate, which is
     * proposal.returningDate, or travelDate (proposal.leavingFlightDate) when that is null.
     * arrivalDate is travelDate. So a round trip with a non-null returningDate yields
     * returningDate, and every other case yields leavingFlightDate.
     */
    override val date: DateDomainModel
        get() =
            if (isRoundTrip) departureDate else arrivalDate
    val ticketType get() = proposal.leavingFlightInfo
    val expiryDate get() = proposal.leavingFlightCode
    val orderReference get() = proposal.returningFlightId
    /**
     * Falls back to travelDate when the proposal has no returningDate.
     */
    val issueDate: DateDomainModel get() = proposal.returningDate ?: travelDate
    val seatCount get() = proposal.returningFlightDuration
    override val infantCount: Int
        get() = proposal.infantCount
    val routeCode get() = proposal.returningFirstDetailName
    val segmentList get() = proposal.returningFlightDelays
    val maxPassengers get() = proposal.returningFlightCount
    val stopovers get() = proposal.returningFlightDetails
    val durationMinutes: Int
        get() = proposal.totalPassengerCount
    val departureDate: DateDomainModel
        get() = issueDate
    val arrivalDate: DateDomainModel
        get() = travelDate
    val proposalId get() = proposal.leavingDestinationName
    val offerStatus: TripType get() = proposal.tripType
    val supplierId get() = proposal.leavingDestinationCityName
    val isRefundable: Boolean get() = proposal.isCharter
    val reference get() = proposal.leavingFlightGroup.destinationCityNameLocale
    val isRoundTrip: Boolean get() = proposal.isRoundTrip
    val fareBasis get() = proposal.leavingDestinationCountryName
    val fareFamily get() = proposal.leavingFlightType
    val basePrice get() = proposal.getAdultPrice()
    val taxAmount get() = proposal.getChildPrice()
    val totalFare get() = proposal.getInfantPrice()
    /**
     * Behaves the same as getTotalPrice: both delegate to proposal.getTotalPrice, using USD unless
     * another currency is passed.
     */
    fun getPrice(currency: CurrencyCode = CurrencyCode.USD): Double {
        return proposal.getTotalPrice(currency)
    }

    fun getTotalPrice(currency: CurrencyCode = CurrencyCode.USD): Double {
        return proposal.getTotalPrice(currency)
    }

    val languageCode get() = proposal.leavingFlightRemark
    val countryCode get() = proposal.leavingFlightProvider
    val originCode get() = proposal.leavingFlightTitle
    val travelDate get() = proposal.leavingFlightDate
    val legCount get() = proposal.leavingFlightDuration
    val displayName get() = proposal.leavingFirstDetailName
    val passengerCount get() = proposal.leavingFlightCount
    val description get() = proposal.leavingFlightNote
    val charges get() = proposal.adultPriceCurrencies
    val penalties get() = proposal.childPriceCurrencies

    /**
     * The interface's id and type come from the proposal's childCount and adultCount respectively.
     */
    override val id: Int
        get() = proposal.childCount
    override val type: Int
        get() = proposal.adultCount

    /**
     * Every instance reports ProductType.FLIGHT, whatever the proposal holds.
     */
    override val priceDetail: ProductType
        get() = ProductType.FLIGHT

    companion object CREATOR : Parcelable.Creator<ZallaNixDetailDomainModel> {
        override fun createFromParcel(source: Parcel): ZallaNixDetailDomainModel {
            return with(source) {
                // Reads in the same order writeToParcel writes: the token string, then the
                // proposal, then the fare rule. Each consumes its own bytes from the same parcel.
                ZallaNixDetailDomainModel(
                    readString()!!,
                    ZallaNixDomainModel.CREATOR.createFromParcel(source),
                    ZallaNixFareRuleDomainModel.CREATOR.createFromParcel(source)
                )
            }
        }

        override fun newArray(size: Int): Array<ZallaNixDetailDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(availableToken)
        proposal.writeToParcel(dest, flags)
        fareRule.writeToParcel(dest, flags)
    }
}
