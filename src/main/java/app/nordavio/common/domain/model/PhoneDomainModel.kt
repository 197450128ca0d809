/*
 * Holds a phone number as a subscriber part and a country code so Android can pass it through a
 * Parcel. Both are written as strings, subscriber first, and read back in that same order.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable

data class PhoneDomainModel(
    val subscriberNumber: String,
    val countryCode: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    /**
     * Plain concatenation with no separator: countryCode "49" and subscriberNumber "123" give
     * "49123".
     */
    val fullNumber: String get() = countryCode + subscriberNumber

    val number: String get() = subscriberNumber

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subscriberNumber)
        parcel.writeString(countryCode)
    }

    override fun describeContents(): Int {
        return defaultContents
    }

    companion object {
        private const val defaultContents = 0

        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneDomainModel> {
            override fun createFromParcel(parcel: Parcel): PhoneDomainModel {
                return PhoneDomainModel(parcel)
            }

            override fun newArray(size: Int): Array<PhoneDomainModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
