/*
 * Parcelable wrapper for a list of saved addresses. writeToParcel stores the count and then each
 * address in list order. The Parcel constructor reads the count and rebuilds exactly that many
 * items, so both sides must keep the same layout.
 */
package app.nordavio.order.presentation.params

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.order.domain.model.AddressItemDomainModel

data class SavedAddressesResultParam(
    val addresses: List<AddressItemDomainModel>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        // The count is followed by the items, each written without a null marker
        parcel.readInt().let { size ->
            ArrayList<AddressItemDomainModel>(size).apply {
                // For a count of 3, three consecutive address records are consumed; an empty list
                // writes only 0 and reads back as empty.
                repeat(size) { add(AddressItemDomainModel.CREATOR.createFromParcel(parcel)) }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(addresses.size)
        addresses.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SavedAddressesResultParam> {
        override fun createFromParcel(parcel: Parcel): SavedAddressesResultParam {
            return SavedAddressesResultParam(parcel)
        }

        override fun newArray(size: Int): Array<SavedAddressesResultParam?> {
            return arrayOfNulls(size)
        }
    }
}
