package app.nordavio.common.data.remote.response

import app.nordavio.common.domain.model.MyTripsItemDomainModel
import com.squareup.moshi.JsonClass
import app.domain.model.TripType

/**
 * Detail is the only non-nullable property, so the generated adapter rejects JSON where it is
 * absent or null.
 */
@JsonClass(generateAdapter = true)
data class MyTripsItemResponse(
    val id: String?,
    val orderStatusTitle:String?,
    val orderStatus:String?,
    val paymentTypeTitle:String?,
    val paymentType:String?,
    val numberOfPassengers:Int?,
    val detail: MyTripsDetailResponse,
    val currencyType:String?,
    val passengers:List<PassengerResponse>?,
    val discountAmount:Double?,
    val discountCode:String?,
    val walletUsed:Boolean?,
    val walletAmount:Double?,
    val optionalServices:List<OptionalServiceResponse>?,
    val issued:Boolean?,
    val failed:Boolean?,
    val rateReviewEnabled:Boolean?,
    val displaySteps: List<UpcomingTripDisplayStepResponse>?,
    val group : String?,
    val flightOrderId : String?,
    val showRateReviewPopup : Boolean?,
    val providerOrderId : String?,
    val liveStatusDetails : LiveStatusDetailsResponse?,
) {
    fun toDomainModel(): MyTripsItemDomainModel {
        val proposal = detail.toDomainModel()
        // The same detail response is converted a second time, here for its fare rule.
        val zallaNixFareRule = detail.toFareRuleDomainModel()

        // Arguments are positional, and orderStatus comes before orderStatusTitle here, unlike in
        // the property list. Any reordering of the domain constructor must be mirrored here.
        return MyTripsItemDomainModel(
            id.orEmpty(),
            orderStatus.orEmpty(),
            orderStatusTitle.orEmpty(),
            paymentType.orEmpty(),
            paymentTypeTitle.orEmpty(),
            currencyType.orEmpty(),
            proposal,
            numberOfPassengers ?: 0,
            passengers?.map { it.toDomainModel() }.orEmpty(),
            zallaNixFareRule,
            discountAmount ?: 0.0,
            discountCode.orEmpty(),
            walletUsed ?: false,
            walletAmount ?: 0.0,
            optionalServices?.map { it.toDomainModel() }.orEmpty(),
            issued ?: false,
            failed ?: false,
            rateReviewEnabled ?: false,
            displaySteps?.map { it.toDomainModel() }.orEmpty(),
            group.orEmpty().let { TripType.fromType(it) },
            flightOrderId.orEmpty(),
            providerOrderId.orEmpty(),
            showRateReviewPopup ?: false,
            liveStatusDetails?.toDomainModel()
        )
    }
}
