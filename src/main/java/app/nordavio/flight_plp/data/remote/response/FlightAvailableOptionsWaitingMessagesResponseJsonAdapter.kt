/*
 * Reads and writes FlightAvailableOptionsWaitingMessagesResponse as a JSON object through Moshi,
 * in the same way as the options adapter. Keys are matched by their position in the options table
 * and values go to per-type adapters. Unknown keys are skipped, and absent keys leave their fields
 * null.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class FlightAvailableOptionsWaitingMessagesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FlightAvailableOptionsWaitingMessagesResponse>() {
  /**
   * Indexes 0 to 3 in this table must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("empty", "belowAverage",
      "aboveAverage", "complete")

  /**
   * The list type is built with Types.newParameterizedType because a plain class literal cannot
   * carry the String element type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "empty")

  /**
   * One String? adapter is shared by belowAverage, aboveAverage and complete.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "belowAverage")

  override fun toString(): String = buildString(67) {
      append("GeneratedJsonAdapter(").append("FlightAvailableOptionsWaitingMessagesResponse").append(')') }

  override fun fromJson(reader: JsonReader): FlightAvailableOptionsWaitingMessagesResponse {
    var empty: List<String>? = null
    var belowAverage: String? = null
    var aboveAverage: String? = null
    var complete: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites its earlier value, so the last occurrence wins.
      when (reader.selectName(this.options)) {
        0 -> empty = this.nullableListOfStringAdapter.fromJson(reader)
        1 -> belowAverage = this.nullableStringAdapter.fromJson(reader)
        2 -> aboveAverage = this.nullableStringAdapter.fromJson(reader)
        3 -> complete = this.nullableStringAdapter.fromJson(reader)
        -1 -> {
          // For an unknown key, both the name and the whole value are consumed so that hasNext and
          // selectName continue from the following key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlightAvailableOptionsWaitingMessagesResponse(
        empty = empty,
        belowAverage = belowAverage,
        aboveAverage = aboveAverage,
        complete = complete,
    )
  }

  override fun toJson(writer: JsonWriter, value_: FlightAvailableOptionsWaitingMessagesResponse?) {
    // Writing a null object is refused, and only its fields may be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("empty")
    this.nullableListOfStringAdapter.toJson(writer, value_.empty)
    writer.name("belowAverage")
    this.nullableStringAdapter.toJson(writer, value_.belowAverage)
    writer.name("aboveAverage")
    this.nullableStringAdapter.toJson(writer, value_.aboveAverage)
    writer.name("complete")
    this.nullableStringAdapter.toJson(writer, value_.complete)
    writer.endObject()
  }
}
