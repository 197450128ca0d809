/*
 * Carries one support contact action, its type plus four text fields. It parcels them as five
 * strings, type first, and reads them back in the same order.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.data.remote.response.SupportOptionActionResponse.ActionType as ContactType

data class SupportOptionActionDomainModel(
    val type: ContactType,
    val message: String,
    val url: String,
    val title: String,
    val number: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        ContactType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(message)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(number)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SupportOptionActionDomainModel> {
        override fun createFromParcel(parcel: Parcel): SupportOptionActionDomainModel {
            return SupportOptionActionDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<SupportOptionActionDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
