/*
 * Carries addresses, an optional selected address, an optional address to edit and a mode between
 * screens as a Parcelable. writeToParcel writes the fields in a fixed order and ParcelCreator
 * reads them back in that same order, so the two must change together. equals, hashCode and
 * toString cover all four fields, giving it data-class-like value semantics.
 */
package app.nordavio.order.presentation.params

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.order.domain.model.AddressItemDomainModel

class SavedAddressesParam(
    val addresses: List<AddressItemDomainModel>,
    val selectedAddress: AddressItemDomainModel?,
    val addressToEdit: AddressItemDomainModel?,
    val mode: Mode
) : Parcelable {

    /**
     * Two modes share each of the labels New and Edit, so code that must tell the COD and list
     * flows apart has to compare the mode, not its label.
     */
    enum class Mode(val label: String) {
        ADD_FROM_COD("New"),
        ADD_FROM_LIST("New"),
        EDIT_FROM_COD("Edit"),
        EDIT_FROM_LIST("Edit"),
        SELECT("Select");
    }

    /**
     * Example layout: two addresses, no selection, an edit target and EDIT_FROM_LIST are written
     * as 2, two address records, 0, 1, one address record, then the string EDIT_FROM_LIST.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(addresses.size)
        addresses.forEach { it.writeToParcel(out, flags) }
        // A 0 or 1 marker precedes each nullable address so the reader knows whether a record
        // follows.
        if (selectedAddress == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            selectedAddress.writeToParcel(out, flags)
        }
        if (addressToEdit == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            addressToEdit.writeToParcel(out, flags)
        }
        out.writeString(mode.name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedAddressesParam> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<SavedAddressesParam> {
        override fun createFromParcel(parcel: Parcel): SavedAddressesParam {
            // Reads in exactly the order writeToParcel wrote; the count presizes the list and sets
            // how many address records follow.
            val size = parcel.readInt()
            val items = ArrayList<AddressItemDomainModel>(size)
            for (i in 0 until size) {
                items += AddressItemDomainModel.CREATOR.createFromParcel(parcel)
            }

            val selectedAddress = if (parcel.readInt() == 0) null
            else AddressItemDomainModel.CREATOR.createFromParcel(parcel)

            val addressToEdit = if (parcel.readInt() == 0) null
            else AddressItemDomainModel.CREATOR.createFromParcel(parcel)

            // Throws if the string is null or names no Mode constant.
            val mode = Mode.valueOf(parcel.readString()!!)
            return SavedAddressesParam(
                items,
                selectedAddress,
                addressToEdit,
                mode
            )
        }

        override fun newArray(size: Int): Array<SavedAddressesParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SavedAddressesParam) return false

        if (addresses != other.addresses) return false
        if (selectedAddress != other.selectedAddress) return false
        if (addressToEdit != other.addressToEdit) return false
        if (mode != other.mode) return false

        return true
    }

    /**
     * Combines the same fields equals compares, in order, with multiplier 31 and 0 for a null
     * address, so equal params hash alike.
     */
    override fun hashCode(): Int {
        var result = addresses.hashCode()
        result = 31 * result + (selectedAddress?.hashCode() ?: 0)
        result = 31 * result + (addressToEdit?.hashCode() ?: 0)
        result = 31 * result + mode.hashCode()
        return result
    }

    override fun toString(): String {
        return "SavedAddressesParam(addresses=$addresses, selectedAddress=$selectedAddress, addressToEdit=$addressToEdit, mode=$mode)"
    }


}
