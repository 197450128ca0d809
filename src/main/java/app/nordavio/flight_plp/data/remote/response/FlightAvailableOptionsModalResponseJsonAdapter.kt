/*
 * Parses and writes FlightAvailableOptionsModalResponse as a JSON object with title, desc and
 * buttonTitle fields. All three fields share one nullable string adapter taken from Moshi at
 * construction, and field names are resolved by their position in a prebuilt options list.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlightAvailableOptionsModalResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FlightAvailableOptionsModalResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "desc", "buttonTitle")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * The builder capacity of 57 equals the length of the produced text: 21 characters for the
   * prefix, 35 for the class name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("FlightAvailableOptionsModalResponse").append(')') }

  override fun fromJson(reader: JsonReader): FlightAvailableOptionsModalResponse {
    var title: String? = null
    var desc: String? = null
    var buttonTitle: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> desc = nullableStringAdapter.fromJson(reader)
        2 -> buttonTitle = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlightAvailableOptionsModalResponse(
        title = title,
        desc = desc,
        buttonTitle = buttonTitle
    )
  }

  override fun toJson(writer: JsonWriter, value_: FlightAvailableOptionsModalResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("desc")
    nullableStringAdapter.toJson(writer, value_.desc)
    writer.name("buttonTitle")
    nullableStringAdapter.toJson(writer, value_.buttonTitle)
    writer.endObject()
  }
}
