/*
 * Defines three Parcelable payload classes, namespaced inside empty holder classes. Each has
 * hand-written equals, hashCode and toString covering all of its constructor properties, plus a
 * CREATOR companion that rebuilds it from a Parcel. writeToParcel and createFromParcel must agree
 * on the order and type of every value, so adding, removing or reordering a property means
 * changing both. Serializable properties travel through Java serialization, and the PassengerMode
 * enum travels by name.
 */
package app.nordavio.navigation

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import app.navigation.PassengerMode

/**
 * Action and its three module classes have no members of their own. They only namespace the
 * payloads, as in Action.OrderModule.OrderExtra.
 */
class Action
{
   class FlightPdpModule
   {
      // Only traceId is nullable. The nine other strings are non-null, which is what lets
      // createFromParcel assert each of them with !!.
      class FlightSearchResultDetailExtraData (
         val availableToken : String,
         val traceId : String?,
         val proposalId: String,
         val origin: String,
         val destination: String,
         val index: Int, val tapSource: String,
         val maxScrolledIndex: Int,
         val differenceFromLowestPrice: Double,
         val originCityName: String,
         val destinationCityName: String,
         val departureDate: String,
         val tripType : String
      ): Parcelable
      {
         // Returns 0 because none of the properties is a file descriptor.
         override fun describeContents() : Int
         {
            return 0
         }

         // Two instances are equal only when all thirteen properties match. The identity check
         // comes first as a shortcut.
         override fun equals(other: Any?) : Boolean
         {
            if( this === other ) return true
            if( other !is FlightSearchResultDetailExtraData ) return false

            if( availableToken != other.availableToken ) return false
            if( traceId != other.traceId ) return false
            if( proposalId != other.proposalId ) return false
            if( origin != other.origin ) return false
            if( destination != other.destination ) return false
            if( index != other.index ) return false
            if( tapSource != other.tapSource ) return false
            if( maxScrolledIndex != other.maxScrolledIndex ) return false
            // Double.compareTo is used instead of ==, so NaN equals NaN while 0.0 differs from
            // -0.0. For example, 0.0 against -0.0 gives a nonzero result and returns false. This
            // agrees with Double.hashCode below.
            if( differenceFromLowestPrice.compareTo(other.differenceFromLowestPrice) != 0 ) return false
            if( originCityName != other.originCityName ) return false
            if( destinationCityName != other.destinationCityName ) return false
            if( departureDate != other.departureDate ) return false
            if( tripType != other.tripType ) return false

            return true
         }

         override fun hashCode() : Int
         {
            // Folds each property into the hash with multiplier 31 in declaration order, so
            // objects that are equal above also hash alike. A null traceId adds 0, and the two Int
            // properties are added as they are.
            var result = availableToken.hashCode()
            result = 31 * result + (traceId?.hashCode() ?: 0)
            result = 31 * result + proposalId.hashCode()
            result = 31 * result + origin.hashCode()
            result = 31 * result + destination.hashCode()
            result = 31 * result + index
            result = 31 * result + tapSource.hashCode()
            result = 31 * result + maxScrolledIndex
            result = 31 * result + differenceFromLowestPrice.hashCode()
            result = 31 * result + originCityName.hashCode()
            result = 31 * result + destinationCityName.hashCode()
            result = 31 * result + departureDate.hashCode()
            result = 31 * result + tripType.hashCode()
            return result
         }

         override fun toString() : String
         {
            return "FlightSearchResultDetailExtraData(availableToken=$availableToken, traceId=$traceId, proposalId=$proposalId, origin=$origin, destination=$destination, index=$index, tapSource=$tapSource, maxScrolledIndex=$maxScrolledIndex, differenceFromLowestPrice=$differenceFromLowestPrice, originCityName=$originCityName, destinationCityName=$destinationCityName, departureDate=$departureDate, tripType=$tripType)"
         }

         // Writes the thirteen values in declaration order. createFromParcel reads them back in
         // exactly this order and type, so the two lists must change together.
         override fun writeToParcel(parcel: Parcel, flags: Int)
         {
            parcel.writeString(availableToken)
            // writeString accepts null, and readString returns it as null for traceId.
            parcel.writeString(traceId)
            parcel.writeString(proposalId)
            parcel.writeString(origin)
            parcel.writeString(destination)
            parcel.writeInt(index)
            parcel.writeString(tapSource)
            parcel.writeInt(maxScrolledIndex)
            parcel.writeDouble(differenceFromLowestPrice)
            parcel.writeString(originCityName)
            parcel.writeString(destinationCityName)
            parcel.writeString(departureDate)
            parcel.writeString(tripType)
         }

         // Naming the companion CREATOR gives the outer class the static CREATOR field that
         // Android needs to rebuild a Parcelable.
         companion object CREATOR: Parcelable.Creator<FlightSearchResultDetailExtraData>
         {
            override fun createFromParcel(parcel: Parcel) : FlightSearchResultDetailExtraData
            {
               // The arguments are positional and follow the write order above. The !! on each
               // non-null string throws if the Parcel holds a null in that slot.
               return FlightSearchResultDetailExtraData(
                  parcel.readString()!!,
                  parcel.readString(),
                  parcel.readString()!!,
                  parcel.readString()!!,
                  parcel.readString()!!,
                  parcel.readInt(),
                  parcel.readString()!!,
                  parcel.readInt(),
                  parcel.readDouble(),
                  parcel.readString()!!,
                  parcel.readString()!!,
                  parcel.readString()!!,
                  parcel.readString()!!
               )
            }

            override fun newArray(size: Int) : Array<FlightSearchResultDetailExtraData?>
            {
               // Returns a null-filled array of the requested size.
               return arrayOfNulls(size)
            }
         }
      }
   }

   class OrderModule
   {
      // Wraps one optional Serializable value. Equality and hash delegate to that value's own
      // equals and hashCode, and null matches only null.
      class OrderExtra (
         val vertical: Serializable?
      ): Parcelable
      {
         override fun describeContents() : Int
         {
            return 0
         }

         override fun equals(other: Any?) : Boolean
         {
            if( this === other ) return true
            if( other !is OrderExtra ) return false

            if( vertical != other.vertical ) return false

            return true
         }

         override fun hashCode() : Int
         {
            return vertical?.hashCode() ?: 0
         }

         override fun toString() : String
         {
            return "OrderExtra(vertical=$vertical)"
         }

         override fun writeToParcel(parcel: Parcel, flags: Int)
         {
            // The value goes through Java serialization. writeSerializable also accepts null,
            // which readSerializable returns as null.
            parcel.writeSerializable(vertical)
         }

         companion object CREATOR : Parcelable.Creator<OrderExtra>
         {
            override fun createFromParcel(parcel: Parcel): OrderExtra
            {
               return OrderExtra(
                  parcel.readSerializable()
               )
            }

            override fun newArray(size: Int): Array<OrderExtra?>
            {
               return arrayOfNulls(size)
            }
         }
      }
   }

   class PassengersModule
   {
      // Pairs a PassengerMode with the same kind of optional Serializable payload that OrderExtra
      // holds.
      class PassengersExtraData (
         val type: PassengerMode,
         val vertical: Serializable?
      ): Parcelable
      {
         override fun describeContents() : Int
         {
            return 0
         }

         override fun equals(other: Any?) : Boolean
         {
            if( this === other ) return true
            if( other !is PassengersExtraData ) return false

            if( type != other.type ) return false
            if( vertical != other.vertical ) return false

            return true
         }

         override fun hashCode() : Int
         {
            // Combines type and vertical with multiplier 31. A null vertical contributes 0.
            var result = type.hashCode()
            result = 31 * result + (vertical?.hashCode() ?: 0)
            return result
         }

         override fun toString() : String
         {
            return "PassengersExtraData(type=$type, vertical=$vertical)"
         }

         override fun writeToParcel(parcel: Parcel, flags: Int)
         {
            // The enum is stored by its constant name rather than its ordinal, so reading depends
            // on a constant with that exact name existing.
            parcel.writeString(type.name)
            parcel.writeSerializable(vertical)
         }

         companion object CREATOR : Parcelable.Creator<PassengersExtraData>
         {
            override fun createFromParcel(parcel: Parcel) : PassengersExtraData
            {
               // PassengerMode.valueOf throws IllegalArgumentException when the string is not one
               // of its constant names. The two fields are read in the order they were written.
               return PassengersExtraData(
                  PassengerMode.valueOf(parcel.readString()!!),
                  parcel.readSerializable()
               )
            }

            override fun newArray(size: Int) : Array<PassengersExtraData?>
            {
               return arrayOfNulls(size)
            }
         }
      }
   }
}
