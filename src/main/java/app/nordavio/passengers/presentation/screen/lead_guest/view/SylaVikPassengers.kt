/*
 * Lets a list of passenger parcelables and a destination search model travel together through an
 * Android Parcel. writeToParcel stores the count, each passenger and then the destination, and
 * CREATOR reads them back in that same order, so the two sides must stay in step.
 */
package app.nordavio.passengers.presentation.screen.lead_guest.view

import android.os.Parcel
import android.os.Parcelable
import app.nordavio.hotel_common.domain.model.DestinationSearchDomainModel
import java.util.ArrayList

data class SylaVikPassengers(
    val passengers: List<Parcelable>,
    val destination: DestinationSearchDomainModel
):Parcelable {

    /**
     * The count comes first so the reader knows how many items to read before the destination. For
     * example, two passengers write the int 2, then two parcelables, then the destination.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
       parcel.apply {
           writeInt(passengers.size)
           passengers.forEach {
               writeParcelable(it, flags)
           }
           writeParcelable(destination, flags)
       }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SylaVikPassengers> {
        override fun createFromParcel(parcel: Parcel): SylaVikPassengers {
            val passengersSize = parcel.readInt()
            val passengers = ArrayList<Parcelable?>(passengersSize)
            for (i in (0 until passengersSize)) {
                // This class's class loader is used to resolve the concrete passenger types.
                // readParcelable can return null, so the list is built with a nullable element
                // type.
                passengers.add(parcel.readParcelable<Parcelable>(SylaVikPassengers::class.java.classLoader))
            }
            // The destination is read last, matching the write order, and the !! throws
            // NullPointerException if it came back null.
            return SylaVikPassengers(
                passengers as List<Parcelable>,
                parcel.readParcelable(SylaVikPassengers::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<SylaVikPassengers?> {
            return arrayOfNulls(size)
        }
    }
}
