/*
 * Moves one trip entry between Android components as a Parcel, using hand-written, field-by-field
 * code. writeToParcel and CREATOR.createFromParcel mirror each other exactly: strings, nested
 * models, counted lists, booleans stored as ints, the trip group by enum name, and a presence flag
 * for the optional live-status block. Nested models use their own writeToParcel and CREATOR, so
 * each must read back exactly what it wrote. Adding, removing or reordering a field means changing
 * both methods in step, or every later read lands on the wrong bytes.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.domain.model.TripType
import kotlinx.parcelize.parcelableCreator

data class MyTripsItemDomainModel(
    val id: String,
    val orderStatus: String,
    val orderStatusTitle: String,
    val paymentType: String,
    val paymentTypeTitle: String,
    val currencyType: String,
    val proposal: ZallaNixDomainModel,
    val numberOfPassengers: Int,
    val passengers: List<PassengerDomainModel>,
    val fareRules: ZallaNixFareRuleDomainModel,
    val discountAmount: Double,
    val discountCode: String,
    val walletUsed: Boolean,
    val walletAmount: Double,
    val optionalServices: List<OptionalServiceDomainModel>,
    val issued: Boolean,
    val failed: Boolean,
    val rateReviewEnabled: Boolean,
    val displaySteps: List<UpcomingTripDisplayStepDomainModel>,
    val group: TripType,
    val flightOrderId: String,
    val providerOrderId: String,
    val showRateReviewPopup: Boolean,
    val liveStatusDetails: LiveStatusDetailsDomainModel?,
) : Parcelable {

    /**
     * Each value's position in this sequence is its only identity in the parcel, since nothing is
     * tagged by name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(orderStatus)
        parcel.writeString(orderStatusTitle)
        parcel.writeString(paymentType)
        parcel.writeString(paymentTypeTitle)
        parcel.writeString(currencyType)
        proposal.writeToParcel(parcel, flags)
        // This is written separately from passengers.size, so the two values travel independently
        // and are not checked against each other.
        parcel.writeInt(numberOfPassengers)
        // Lists are written as a count followed by the elements, without null markers.
        parcel.writeInt(passengers.size)
        for (passenger in passengers) {
            passenger.writeToParcel(parcel, flags)
        }
        fareRules.writeToParcel(parcel, flags)
        parcel.writeDouble(discountAmount)
        parcel.writeString(discountCode)
        // Booleans go out as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (walletUsed) 1 else 0)
        parcel.writeDouble(walletAmount)
        parcel.writeInt(optionalServices.size)
        for (optionalService in optionalServices) {
            optionalService.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (issued) 1 else 0)
        parcel.writeInt(if (failed) 1 else 0)
        parcel.writeInt(if (rateReviewEnabled) 1 else 0)
        parcel.writeInt(displaySteps.size)
        for (displayStep in displaySteps) {
            displayStep.writeToParcel(parcel, flags)
        }
        // The enum is stored by its name string, so renaming a TripType constant breaks parcels
        // written with the old name.
        parcel.writeString(group.name)
        parcel.writeString(flightOrderId)
        parcel.writeString(providerOrderId)
        parcel.writeInt(if (showRateReviewPopup) 1 else 0)
        // The leading int is a presence flag: 0 means no details follow, and 1 means the nested
        // model's data follows.
        if (liveStatusDetails != null) {
            parcel.writeInt(1)
            liveStatusDetails.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MyTripsItemDomainModel> {
        override fun createFromParcel(parcel: Parcel): MyTripsItemDomainModel {
            // Every !! read throws NullPointerException if the parcel holds a null string in that
            // slot.
            val id = parcel.readString()!!
            val orderStatus = parcel.readString()!!
            val orderStatusTitle = parcel.readString()!!
            val paymentType = parcel.readString()!!
            val paymentTypeTitle = parcel.readString()!!
            val currencyType = parcel.readString()!!
            val proposal = ZallaNixDomainModel.CREATOR.createFromParcel(parcel)
            // Both counts are read back in write order: the stored passenger number first, then
            // the list size that drives the loop below.
            val numberOfPassengers = parcel.readInt()
            val passengersSize = parcel.readInt()
            val passengers = ArrayList<PassengerDomainModel>(passengersSize)
            // The list is presized from the count, and each element's CREATOR consumes its own
            // bytes before the next one starts.
            repeat(passengersSize) {
                passengers.add(PassengerDomainModel.CREATOR.createFromParcel(parcel))
            }
            val fareRules = ZallaNixFareRuleDomainModel.CREATOR.createFromParcel(parcel)
            val discountAmount = parcel.readDouble()
            val discountCode = parcel.readString()!!
            val walletUsed = parcel.readInt() != 0
            val walletAmount = parcel.readDouble()
            val optionalServicesSize = parcel.readInt()
            val optionalServices = ArrayList<OptionalServiceDomainModel>(optionalServicesSize)
            repeat(optionalServicesSize) {
                optionalServices.add(OptionalServiceDomainModel.CREATOR.createFromParcel(parcel))
            }
            val issued = parcel.readInt() != 0
            val failed = parcel.readInt() != 0
            val rateReviewEnabled = parcel.readInt() != 0
            val displayStepsSize = parcel.readInt()
            val displaySteps = ArrayList<UpcomingTripDisplayStepDomainModel>(displayStepsSize)
            repeat(displayStepsSize) {
                // Unlike the other lists, these elements are read through the creator that
                // parcelableCreator looks up for the type. Each element still has to consume
                // exactly what its writeToParcel emitted.
                displaySteps.add(parcelableCreator<UpcomingTripDisplayStepDomainModel>().createFromParcel(parcel))
            }
            // valueOf throws IllegalArgumentException if the stored name matches no TripType
            // constant.
            val group = TripType.valueOf(parcel.readString()!!)
            val flightOrderId = parcel.readString()!!
            val providerOrderId = parcel.readString()!!
            val showRateReviewPopup = parcel.readInt() != 0
            // Only a flag of 0 yields null; any other value reads a full
            // LiveStatusDetailsDomainModel.
            val liveStatusDetails = if (parcel.readInt() == 0) {
                null
            } else {
                LiveStatusDetailsDomainModel.CREATOR.createFromParcel(parcel)
            }
            // The arguments follow the constructor's positional order, which matches the read
            // order here.
            return MyTripsItemDomainModel(
                id,
                orderStatus,
                orderStatusTitle,
                paymentType,
                paymentTypeTitle,
                currencyType,
                proposal,
                numberOfPassengers,
                passengers,
                fareRules,
                discountAmount,
                discountCode,
                walletUsed,
                walletAmount,
                optionalServices,
                issued,
                failed,
                rateReviewEnabled,
                displaySteps,
                group,
                flightOrderId,
                providerOrderId,
                showRateReviewPopup,
                liveStatusDetails,
            )
        }

        override fun newArray(size: Int): Array<MyTripsItemDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
