/*
 * Pairs an identification type with a requirement category, plus two flags for whether it is shown
 * to Iraqi passengers and to others. It round-trips all four values through a Parcel. Enums are
 * stored by constant name and booleans as ints, and the creator reads them back in the same order.
 */
package app.nordavio.common.domain.model

import model.IdentificationType
import model.RequirementType

import android.os.Parcel
import android.os.Parcelable

data class PassengerRequirementsDomainModel(
    val name: IdentificationType,
    val category: RequirementType,
    val showForIraqi: Boolean,
    val showForOthers: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerRequirementsDomainModel> =
            PassengerRequirementsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing the enum name means a rename of either enum breaks reading, because valueOf then
        // throws IllegalArgumentException.
        parcel.writeString(this.name.name)
        parcel.writeString(this.category.name)
        parcel.writeInt(if (this.showForIraqi) 1 else 0)
        parcel.writeInt(if (this.showForOthers) 1 else 0)
    }

    class PassengerRequirementsCreator : Parcelable.Creator<PassengerRequirementsDomainModel> {

        override fun createFromParcel(parcel: Parcel): PassengerRequirementsDomainModel {
            // Reads mirror writeToParcel: the two enum names first, then the two flags, with any
            // nonzero int read as true.
            return PassengerRequirementsDomainModel(
                IdentificationType.valueOf(parcel.readString()!!),
                RequirementType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PassengerRequirementsDomainModel?> {
            return arrayOfNulls(size)
        }

    }
}
