/*
 * Converts FlightAvailableOptionsAnimationResponse to and from a JSON object with url and version
 * fields. fromJson walks the object once, stores each recognised field through a nullable adapter,
 * skips any other key together with its value, and then builds the response. toJson writes both
 * fields in a fixed order and emits null values as JSON null.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlightAvailableOptionsAnimationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FlightAvailableOptionsAnimationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "version")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "version")

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("FlightAvailableOptionsAnimationResponse")
          .append(')') }

  override fun fromJson(reader: JsonReader): FlightAvailableOptionsAnimationResponse {
    var url: String? = null
    var version: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indexes follow the Options.of order, so 0 is url and 1 is version. A repeated key
      // overwrites the value read earlier.
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> version = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlightAvailableOptionsAnimationResponse(
        url = url,
        version = version
    )
  }

  override fun toJson(writer: JsonWriter, value_: FlightAvailableOptionsAnimationResponse?) {
    // A null object is rejected outright, so callers that need null output must wrap this adapter
    // with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("version")
    nullableIntAdapter.toJson(writer, value_.version)
    writer.endObject()
  }
}
