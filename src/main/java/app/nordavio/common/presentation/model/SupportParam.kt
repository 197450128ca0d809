/*
 * Bundles a support model with a SupportAmplitudeProperties value as a Parcelable, storing the two
 * nested records back to back in one parcel.
 */
package app.nordavio.common.presentation.model

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.SupportDomainModel
import app.nordavio.common.presentation.support.SupportAmplitudeProperties

data class SupportParam(val support: SupportDomainModel,
                        val amplitudeProperties: SupportAmplitudeProperties): Parcelable {
    /**
     * Reads support first and amplitudeProperties second, matching writeToParcel. Swapping the
     * order on either side would misread the parcel.
     */
    constructor(parcel: Parcel) : this(
        SupportDomainModel.CREATOR.createFromParcel(parcel),
        SupportAmplitudeProperties.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        support.writeToParcel(parcel, flags)
        amplitudeProperties.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportParam> {
        override fun createFromParcel(parcel: Parcel): SupportParam {
            return SupportParam(parcel)
        }

        override fun newArray(size: Int): Array<SupportParam?> {
            return arrayOfNulls(size)
        }
    }
}
