/*
 * Holds a search destination's display data, with a default for every field, so a bare constructor
 * call gives an empty HOTEL entry with zero properties. The secondary constructor and
 * writeToParcel are a matched pair that use one fixed sequence: id string, nested name parcelable,
 * image string, country and city parcelables, the type's enum name and the property count as an
 * Int.
 */
package app.nordavio.hotel_common.domain.model

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.NameLocaleDomainModel
import destination.DestinationType

data class DestinationSearchDomainModel(
    val id: String = "",
    val name: NameLocaleDomainModel = NameLocaleDomainModel(),
    val image: String = "",
    val countryName: NameLocaleDomainModel = NameLocaleDomainModel(),
    val cityName: NameLocaleDomainModel = NameLocaleDomainModel(),
    var type: DestinationType = DestinationType.HOTEL,
    val properties: Int = 0
) : Parcelable {
    /**
     * Nested names are read with this class's class loader. Each !! throws if that slot held null,
     * and the type slot must hold a DestinationType constant name or enumValueOf throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, // id
        parcel.readParcelable<NameLocaleDomainModel>(DestinationSearchDomainModel::class.java.classLoader)!!, // name
        parcel.readString()!!, // image
        parcel.readParcelable<NameLocaleDomainModel>(DestinationSearchDomainModel::class.java.classLoader)!!, // countryName
        parcel.readParcelable<NameLocaleDomainModel>(DestinationSearchDomainModel::class.java.classLoader)!!, // cityName
        enumValueOf<DestinationType>(parcel.readString()!!), // type
        parcel.readInt()// properties
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(name, flags)
        parcel.writeString(image)
        parcel.writeParcelable(countryName, flags)
        parcel.writeParcelable(cityName, flags)
        // type is a var, so this writes whatever value it holds at the moment the object is
        // parcelled.
        parcel.writeString(type.name)
        parcel.writeInt(properties)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DestinationSearchDomainModel> {
        override fun createFromParcel(parcel: Parcel): DestinationSearchDomainModel {
            return DestinationSearchDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<DestinationSearchDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
