/*
 * Holds an airport or city entry, with nested entries in items. Moshi can build it through a
 * generated adapter, and Android can pass it through a Parcel. writeToParcel writes the fields in
 * a fixed order, and AirportParcelCreator reads them back in that same order, so the two must
 * change together.
 */
package app.nordavio.common.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AirportDomainModel(
    val name: String = "",
    val displayName: String = "",
    val cityDisplayName: String = "",
    val iataCode: String = "",
    val cityName: String = "",
    val countryDisplayName: String = "",
    val countryName: String = "",
    val items: List<AirportDomainModel> = emptyList(),
    val isRecent: Boolean = false,
    val isPopular: Boolean = false
) : Parcelable {
    /**
     * A code counts as a city when it contains "ALL" anywhere. The match is case-sensitive, so
     * "all" does not count.
     */
    fun isCity(): Boolean {
        return iataCode.contains("ALL")
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.displayName)
        parcel.writeString(this.cityDisplayName)
        parcel.writeString(this.iataCode)
        parcel.writeString(this.cityName)
        parcel.writeString(this.countryDisplayName)
        parcel.writeString(this.countryName)
        // The count is written before the children so the reader knows how many to read. Each
        // child writes its own full layout, including its own items.
        parcel.writeInt(this.items.size)
        for (model in this.items) {
            model.writeToParcel(parcel, flags)
        }
        // Booleans are stored as 1 or 0 ints and read back as true for any non-zero value.
        parcel.writeInt(if (this.isRecent) 1 else 0)
        parcel.writeInt(if (this.isPopular) 1 else 0)
    }

    class AirportParcelCreator : Parcelable.Creator<AirportDomainModel> {

        override fun createFromParcel(parcel: Parcel): AirportDomainModel {

            // Each !! throws if the string is null. writeToParcel never writes null, because every
            // one of these fields is a non-null String.
            val name = parcel.readString()!!
            val displayName = parcel.readString()!!
            val cityDisplayName = parcel.readString()!!
            val iataCode = parcel.readString()!!
            val cityName = parcel.readString()!!
            val countryDisplayName = parcel.readString()!!
            val countryName = parcel.readString()!!
            val size = parcel.readInt()
            // Each child is read through CREATOR, which recurses into nested items. For example,
            // with size 2, both child layouts are read before isRecent.
            val items = ArrayList<AirportDomainModel>(size).apply {
                repeat(size) {
                    add(
                        CREATOR.createFromParcel(parcel)
                    )
                }
            }
            val isRecent = parcel.readInt() != 0
            val isPopular = parcel.readInt() != 0

            return AirportDomainModel(
                name,
                displayName,
                cityDisplayName,
                iataCode,
                cityName,
                countryDisplayName,
                countryName,
                items,
                isRecent,
                isPopular
            )
        }

        override fun newArray(size: Int): Array<AirportDomainModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AirportDomainModel> = AirportParcelCreator()
    }
}
