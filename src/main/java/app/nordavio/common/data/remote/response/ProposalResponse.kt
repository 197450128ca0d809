package app.nordavio.common.data.remote.response

import android.os.Parcelable
import app.nordavio.common.domain.model.ZallaNixDomainModel
import app.nordavio.common.domain.model.ProposalPriceDomainModel
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ProposalResponse(
    val providerName: String?,
    val proposalId: String?,
    val isCharter: Boolean?,
    val seat: Int?,
    val totalDurationInMinute: Int?,
    val flightGroups: List<FlightGroupResponse>,
    val prices: ProposalPriceResponse?,
    val fareRule: ProposalFareRuleResponse?,
    val labels: List<ProposalLabelItemResponse>?,
    val passengerRequirements: List<PassengerRequirementsResponse>?,
) : Parcelable {
    fun toDomainModel(): ZallaNixDomainModel {
        val priceDomainModel =
            prices?.toDomainModel() ?: ProposalPriceDomainModel()
        // At least one flight group is required, because first() throws NoSuchElementException on
        // an empty list.
        val flight = flightGroups.first().toDomainModel()
        val flightReturnModel = flightGroups.getOrNull(1)?.toDomainModel()
        val availableSeat = seat ?: 0
        // This tests the raw nullable seat, so a missing seat gives seat 0 but isFullCapacity
        // false. Only an explicit 0 marks the proposal as full.
        val isOutOfFare = seat == 0
        val currency = prices?.currencies?.map {
            it.toDomainModel()
        } ?: listOf()
        val passengers = passengerRequirements?.map {
            it.toDomainModel()
        } ?: listOf()
        val proposalLabels = labels?.map {
            it.toDomainModel()
        } ?: listOf()
        return ZallaNixDomainModel(
            proposalId = proposalId ?: "",
            providerUId = providerName ?: "",
            prices = priceDomainModel,
            leavingFlightGroup = flight,
            returningFlightGroup = flightReturnModel,
            totalDurationMinute = totalDurationInMinute ?: 0,
            isCharter = isCharter ?: false,
            priceComment = prices?.description ?: "",
            isPriceAvailable = prices?.isPriceAvailable ?: false,
            priceCallAction = prices?.title ?: "",
            priceMessage = prices?.message ?: "",
            seat = availableSeat,
            isFullCapacity = isOutOfFare,
            labels = proposalLabels,
            pricedCurrencies = currency,
            passengerRequirements = passengers,
        )
    }
}
