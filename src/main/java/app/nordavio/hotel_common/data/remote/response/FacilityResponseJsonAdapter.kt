/*
 * Reads and writes FacilityResponse as a JSON object keyed iconUrl and name, with both values
 * going through one nullable string adapter. fromJson collects values in locals while scanning the
 * object and builds the response after endObject, and toJson writes the same two keys in a fixed
 * order.
 */
package app.nordavio.hotel_common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class FacilityResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FacilityResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iconUrl",
      "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "iconUrl")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FacilityResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FacilityResponse {
    var iconUrl: String? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The index comes from the position in options, so 0 is iconUrl and 1 is name; reordering
      // the options list without changing the branches would swap the fields.
      when (reader.selectName(options)) {
        0 -> iconUrl = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys stay null, so {} gives a response with both fields null.
    return FacilityResponse(
        iconUrl = iconUrl,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value_: FacilityResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iconUrl")
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.endObject()
  }
}
