/*
 * Converts AddressItemResponse to and from a JSON object with eight keys. fromJson walks the
 * object's names and matches each one against a fixed option list. It feeds each value to a
 * per-type nullable adapter, built once from the Moshi instance, and then builds the response from
 * whatever values it collected. toJson writes all eight keys in a fixed order and writes nulls
 * instead of leaving keys out.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AddressItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddressItemResponse>() {
  /**
   * Positions here must match the when branches in fromJson: 0 is id and 7 is longitude.
   * Reordering this list without the branches would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "fullName",
      "firstPhoneNumber", "secondPhoneNumber", "address", "isOutOfService", "latitude", "longitude")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * One String adapter serves all four text fields, and the Double adapter below serves both
   * coordinates.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fullName")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isOutOfService")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  override fun toString(): String = "GeneratedJsonAdapter(${"AddressItemResponse"})"

  override fun fromJson(reader: JsonReader): AddressItemResponse {
    // Every local starts null, so a key missing from the JSON leaves its field null. A repeated
    // key keeps the last value read.
    var id: Int? = null
    var fullName: String? = null
    var firstPhoneNumber: String? = null
    var secondPhoneNumber: String? = null
    var address: String? = null
    var isOutOfService: Boolean? = null
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for names not in options. Those names are skipped together with
      // their values, so extra server fields do not stop parsing.
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> fullName = nullableStringAdapter.fromJson(reader)
        2 -> firstPhoneNumber = nullableStringAdapter.fromJson(reader)
        3 -> secondPhoneNumber = nullableStringAdapter.fromJson(reader)
        4 -> address = nullableStringAdapter.fromJson(reader)
        5 -> isOutOfService = nullableBooleanAdapter.fromJson(reader)
        6 -> latitude = nullableDoubleAdapter.fromJson(reader)
        7 -> longitude = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AddressItemResponse(
        id = id,
        fullName = fullName,
        firstPhoneNumber = firstPhoneNumber,
        secondPhoneNumber = secondPhoneNumber,
        address = address,
        isOutOfService = isOutOfService,
        latitude = latitude,
        longitude = longitude
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddressItemResponse?) {
    // Only a null object is rejected. Null fields are written as JSON null, so the output always
    // carries all eight keys.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("fullName")
    nullableStringAdapter.toJson(writer, value_.fullName)
    writer.name("firstPhoneNumber")
    nullableStringAdapter.toJson(writer, value_.firstPhoneNumber)
    writer.name("secondPhoneNumber")
    nullableStringAdapter.toJson(writer, value_.secondPhoneNumber)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.address)
    writer.name("isOutOfService")
    nullableBooleanAdapter.toJson(writer, value_.isOutOfService)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value_.longitude)
    writer.endObject()
  }
}
