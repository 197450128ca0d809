package app.nordavio.common.data.remote.response

import org.apache.commons.lang3.StringUtils
import android.os.Parcel
import android.os.Parcelable
import app.nordavio.common.domain.model.DateDomainModel
import app.nordavio.common.domain.model.FlightDetailDomainModel
import app.nordavio.common.domain.model.FlightGroupDomainModel
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi generates the JSON adapter from these constructor parameters, so the property names are
 * the JSON keys.
 */
@JsonClass(generateAdapter = true)
public data class FlightGroupResponse(
  public val totalDurationInMinute: Int?,
  public val numberOfStop: Int?,
  public val cabinType: NameLocaleResponse?,
  public val departureDateTime: String?,
  public val arrivalDateTime: String?,
  public val totalStopInMinute: Int?,
  public val origin: ProposalLocationResponse?,
  public val destination: ProposalLocationResponse?,
  public val flightSegments: List<FlightDetailResponse>?,
  public val baggage: ProposalBaggageResponse?,

) : Parcelable {

    fun toDomainModel(): FlightGroupDomainModel {
        // This falls back to an empty string when baggage, its freeText or the locale text is
        // null. The same value is also passed below as the group's own baggage.
        val defaultBaggageText = baggage?.freeText?.locale ?: ""
        // Segments take the group's baggage text when it is not blank
        val flightSegments = flightSegments?.map { flightDetailResponse ->
            if (StringUtils.isBlank(defaultBaggageText)) {
                // isBlank is true for empty or whitespace-only text, so a group text of "  "
                // leaves each segment's own baggage list untouched.
                flightDetailResponse.toFlightDetailDomainModel()
            } else {
                // Non-blank group text replaces the segment's whole baggage list with a one-item
                // list. For example, "20 kg" becomes listOf("20 kg") on every segment, and
                // whatever the segment carried is discarded.
                flightDetailResponse.toFlightDetailDomainModel()
                    .copy(baggage = listOf(defaultBaggageText))
            }
        } ?: emptyList()
        // The airline name comes only from the first mapped segment and is empty when there are no
        // segments. Fields named ...Name or ...CityName read the en text, while the ...Locale
        // fields read the locale text of the same object.
        return FlightGroupDomainModel(
            airlineName = flightSegments.firstOrNull()?.airlineName ?: "",
            origin = origin?.iataCode ?: "",
            originLocale = origin?.name?.locale ?: "",
            originName = origin?.name?.en ?: "",
            originCityNameLocale = origin?.cityName?.locale ?: "",
            originCityName = origin?.cityName?.en ?: "",
            destination = destination?.iataCode ?: "",
            destinationLocale = destination?.name?.locale ?: "",
            destinationName = destination?.name?.en ?: "",
            destinationCityNameLocale = destination?.cityName?.locale ?: "",
            destinationCityName = destination?.cityName?.en ?: "",
            flightDurationMinute = totalDurationInMinute ?: 0,
            totalStopsCount = numberOfStop ?: 0,
            totalStopDuration = totalStopInMinute ?: 0,
            cabinTypeName = cabinType?.en ?: "",
            cabinTypeNameLocale = cabinType?.locale ?: "",
            departureDate = DateDomainModel.parseDateTime(departureDateTime),
            arrivalDate = DateDomainModel.parseDateTime(arrivalDateTime),
            originCountryName = origin?.countryName?.en ?: "",
            flightDetails = flightSegments,
            baggage = defaultBaggageText,
            destinationCountryName = destination?.countryName?.en ?: ""
        )
    }


  /**
   * No file descriptors are written, so the content flags are 0.
   */
  override fun describeContents(): Int = 0

  /**
   * Each nullable non-string field is written as an int marker, 0 for null and 1 for present,
   * followed by the value only when present. createFromParcel reads the same markers in the same
   * order, so any field added, removed or reordered here must change there too.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    if (totalDurationInMinute == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(totalDurationInMinute)
    }
    if (numberOfStop == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(numberOfStop)
    }
    if (cabinType == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      cabinType.writeToParcel(parcel, flags)
    }
    // Strings carry no marker because Parcel.writeString records null itself and readString
    // returns it.
    parcel.writeString(departureDateTime)
    parcel.writeString(arrivalDateTime)
    if (totalStopInMinute == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(totalStopInMinute)
    }
    if (origin == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      origin.writeToParcel(parcel, flags)
    }
    if (destination == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      destination.writeToParcel(parcel, flags)
    }
    // The list is written as the marker, then the element count, then each segment in order. An
    // empty list writes 1 and 0 and reads back as an empty list, not as null.
    if (flightSegments == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(flightSegments.size)
      for (it in flightSegments) {
        it.writeToParcel(parcel, flags)
      }
    }
    if (baggage == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      baggage.writeToParcel(parcel, flags)
    }
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<FlightGroupResponse> = object :
        Parcelable.Creator<FlightGroupResponse> {
      // Reads mirror writeToParcel. Each readInt() != 0 consumes a marker and only then reads the
      // value, so a 0 marker leaves the field null and consumes no value bytes.
      public override fun createFromParcel(parcel: Parcel): FlightGroupResponse {
        var totalDurationInMinute: Int? = null
        var numberOfStop: Int? = null
        var cabinType: NameLocaleResponse? = null
        var departureDateTime: String? = null
        var arrivalDateTime: String? = null
        var totalStopInMinute: Int? = null
        var origin: ProposalLocationResponse? = null
        var destination: ProposalLocationResponse? = null
        var flightSegments: ArrayList<FlightDetailResponse>? = null
        var baggage: ProposalBaggageResponse? = null

        if (parcel.readInt() != 0) {
          totalDurationInMinute = parcel.readInt()
        }

        if (parcel.readInt() != 0) {
          numberOfStop = parcel.readInt()
        }

        if (parcel.readInt() != 0) {
          cabinType = NameLocaleResponse.CREATOR.createFromParcel(parcel)
        }

        departureDateTime = parcel.readString()
        arrivalDateTime = parcel.readString()

        if (parcel.readInt() != 0) {
          totalStopInMinute = parcel.readInt()
        }

        if (parcel.readInt() != 0) {
          origin = parcelableCreator<ProposalLocationResponse>().createFromParcel(parcel)
        }

        if (parcel.readInt() != 0) {
          destination = parcelableCreator<ProposalLocationResponse>().createFromParcel(parcel)
        }

        if (parcel.readInt() != 0) {
          val __flightSegmentsSize = parcel.readInt()
          // The list is presized to the stored count and filled by calling the segment creator
          // that many times. For example, a count of 3 reads three consecutive
          // FlightDetailResponse records.
          val __flightSegments = ArrayList<FlightDetailResponse>(__flightSegmentsSize)
          repeat(__flightSegmentsSize) {
            val __flightSegmentsValue = parcelableCreator<FlightDetailResponse>().createFromParcel(parcel)
            __flightSegments.add(__flightSegmentsValue)
          }
          flightSegments = __flightSegments
        }

        if (parcel.readInt() != 0) {
          baggage = parcelableCreator<ProposalBaggageResponse>().createFromParcel(parcel)
        }

        return FlightGroupResponse(
            totalDurationInMinute = totalDurationInMinute,
            numberOfStop = numberOfStop,
            cabinType = cabinType,
            departureDateTime = departureDateTime,
            arrivalDateTime = arrivalDateTime,
            totalStopInMinute = totalStopInMinute,
            origin = origin,
            destination = destination,
            flightSegments = flightSegments,
            baggage = baggage
        )
      }

      // Returns an array of the requested size with every slot null.
      public override fun newArray(size: Int): Array<FlightGroupResponse?> {
        return arrayOfNulls(size)
      }
    }
  }
}
