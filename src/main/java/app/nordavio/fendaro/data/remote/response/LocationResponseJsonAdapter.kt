/*
 * Reads and writes the JSON object for a location, mapping "address", "latitude" and "longitude"
 * onto LocationResponse. The nested address object is handed to the adapter Moshi provides for
 * NameLocaleResponse, while both coordinates share one Double adapter. Absent keys stay null, a
 * repeated key keeps its last value, and unknown keys are skipped together with their values.
 */
package app.nordavio.fendaro.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LocationResponse>() {
  /**
   * Indices 0, 1 and 2 returned by selectName follow this order and must stay in step with the
   * when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "latitude", "longitude")

  private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
      moshi.adapter(NameLocaleResponse::class.java, emptySet(), "address")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

  /**
   * Capacity 38 is the exact length: 21 for the prefix, 16 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LocationResponse").append(')') }

  override fun fromJson(reader: JsonReader): LocationResponse {
    var address: NameLocaleResponse? = null
    var latitude: Double? = null
    var longitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> address = nullableNameLocaleResponseAdapter.fromJson(reader)
        1 -> latitude = nullableDoubleAdapter.fromJson(reader)
        2 -> longitude = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocationResponse(
        address = address,
        latitude = latitude,
        longitude = longitude
    )
  }

  override fun toJson(writer: JsonWriter, value: LocationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    nullableNameLocaleResponseAdapter.toJson(writer, value.address)
    writer.name("latitude")
    nullableDoubleAdapter.toJson(writer, value.latitude)
    writer.name("longitude")
    nullableDoubleAdapter.toJson(writer, value.longitude)
    writer.endObject()
  }
}
