/*
 * Reads and writes SelbeVanDetailResponse as a JSON object with twelve named keys. fromJson walks
 * the object once, matches each key against options by index, and hands the value to the adapter
 * for that field's type; it then builds the response from whatever was collected. toJson writes
 * the same twelve names in a fixed order through the same adapters. The per-type adapters are
 * fetched from Moshi once in the constructor and are shared, so the four NameLocaleResponse fields
 * use one adapter and both time strings use another.
 */
package app.nordavio.fendaro.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import app.nordavio.hotel_common.data.remote.response.FacilityGroupItemResponse
import app.nordavio.hotel_common.data.remote.response.MediaResponse
import app.nordavio.hotel_common.data.remote.response.PlaceResponse
import app.nordavio.hotel_common.data.remote.response.hotel_rating.HotelRatingResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SelbeVanDetailResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelbeVanDetailResponse>() {
  /**
   * The position of each name in this list is the index that selectName returns. The branches in
   * fromJson, from title at 0 through rate at 11, must keep this exact order; reordering the list
   * without changing the branches would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "description", "instructions", "mandatoryFee", "star", "facilityGroups", "media", "location",
      "checkInTime", "checkOutTime", "places", "rate")


  /**
   * One adapter serves title, description, instructions and mandatoryFee, because all four have
   * the same type.
   */
  private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
      moshi.adapter(NameLocaleResponse::class.java, emptySet(), "title")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "star")

  private val nullableListOfFacilityGroupItemResponseAdapter:
      JsonAdapter<List<FacilityGroupItemResponse>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          FacilityGroupItemResponse::class.java), emptySet(), "facilityGroups")

  private val nullableMediaResponseAdapter: JsonAdapter<MediaResponse?> =
      moshi.adapter(MediaResponse::class.java, emptySet(), "media")

  private val nullableLocationResponseAdapter: JsonAdapter<LocationResponse?> =
      moshi.adapter(LocationResponse::class.java, emptySet(), "location")

  /**
   * Also used for checkOutTime, since both times are plain nullable strings.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "checkInTime")

  private val nullableListOfPlaceResponseAdapter: JsonAdapter<List<PlaceResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlaceResponse::class.java),
      emptySet(), "places")

  private val nullableHotelRatingResponseAdapter: JsonAdapter<HotelRatingResponse?> =
      moshi.adapter(HotelRatingResponse::class.java, emptySet(), "rate")

  /**
   * 44 is the exact length of "GeneratedJsonAdapter(SelbeVanDetailResponse)": 21 + 22 + 1.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("SelbeVanDetailResponse").append(')')
  }

  /**
   * Every field starts as null, so a key that is absent from the JSON reaches the constructor as
   * null. When a key repeats, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): SelbeVanDetailResponse {
    var title: NameLocaleResponse? = null
    var description: NameLocaleResponse? = null
    var instructions: NameLocaleResponse? = null
    var mandatoryFee: NameLocaleResponse? = null
    var star: Double? = null
    var facilityGroups: List<FacilityGroupItemResponse>? = null
    var media: MediaResponse? = null
    var location: LocationResponse? = null
    var checkInTime: String? = null
    var checkOutTime: String? = null
    var places: List<PlaceResponse>? = null
    var rate: HotelRatingResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key star selects 4 and is read as a nullable Double, while an
      // unrecognized key selects -1.
      when (reader.selectName(options)) {
        0 -> {
             title = nullableNameLocaleResponseAdapter.fromJson(reader)

        }
        1 -> {
             description = nullableNameLocaleResponseAdapter.fromJson(reader)

        }
        2 -> {
             instructions = nullableNameLocaleResponseAdapter.fromJson(reader)

        }
        3 -> {
             mandatoryFee = nullableNameLocaleResponseAdapter.fromJson(reader)

        }
        4 -> {
             star = nullableDoubleAdapter.fromJson(reader)

        }
        5 -> {
             facilityGroups = nullableListOfFacilityGroupItemResponseAdapter.fromJson(reader)

        }
        6 -> {
             media = nullableMediaResponseAdapter.fromJson(reader)

        }
        7 -> {
             location = nullableLocationResponseAdapter.fromJson(reader)

        }
        8 -> {
             checkInTime = nullableStringAdapter.fromJson(reader)

        }
        9 -> {
             checkOutTime = nullableStringAdapter.fromJson(reader)

        }
        10 -> {
             places = nullableListOfPlaceResponseAdapter.fromJson(reader)

        }
        11 -> {
             rate = nullableHotelRatingResponseAdapter.fromJson(reader)

        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole unknown value, including any nested objects or arrays, so
          // the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    // endObject must come after the loop, which ends only once hasNext reports that this object
    // has no more names.
    reader.endObject()
    return SelbeVanDetailResponse(
        title = title,
        description = description,
        instructions = instructions,
        mandatoryFee = mandatoryFee,
        star = star,
        facilityGroups = facilityGroups,
        media = media,
        location = location,
        checkInTime = checkInTime,
        checkOutTime = checkOutTime,
        places = places,
        rate = rate,
    )
  }

  /**
   * Writing mirrors reading: each of the twelve names is written in the order of options, and null
   * fields are passed to the nullable adapters rather than skipped here.
   */
  override fun toJson(writer: JsonWriter, value_: SelbeVanDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableNameLocaleResponseAdapter.toJson(writer, value_.title)

    writer.name("description")
    nullableNameLocaleResponseAdapter.toJson(writer, value_.description)

    writer.name("instructions")
    nullableNameLocaleResponseAdapter.toJson(writer, value_.instructions)

    writer.name("mandatoryFee")
    nullableNameLocaleResponseAdapter.toJson(writer, value_.mandatoryFee)

    writer.name("star")
    nullableDoubleAdapter.toJson(writer, value_.star)

    writer.name("facilityGroups")
    nullableListOfFacilityGroupItemResponseAdapter.toJson(writer, value_.facilityGroups)

    writer.name("media")
    nullableMediaResponseAdapter.toJson(writer, value_.media)

    writer.name("location")
    nullableLocationResponseAdapter.toJson(writer, value_.location)

    writer.name("checkInTime")
    nullableStringAdapter.toJson(writer, value_.checkInTime)

    writer.name("checkOutTime")
    nullableStringAdapter.toJson(writer, value_.checkOutTime)

    writer.name("places")
    nullableListOfPlaceResponseAdapter.toJson(writer, value_.places)

    writer.name("rate")
    nullableHotelRatingResponseAdapter.toJson(writer, value_.rate)

    writer.endObject()
  }
}
