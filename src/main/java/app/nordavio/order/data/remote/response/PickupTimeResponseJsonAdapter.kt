/*
 * Reads and writes PickupTimeResponse as a JSON object with the keys from and to, using one shared
 * nullable String delegate. Keys it does not recognise are skipped when reading. When writing,
 * both keys are always written.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PickupTimeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PickupTimeResponse>() {
  /**
   * selectName returns 0 for "from" and 1 for "to", which is the order the when branches in
   * fromJson expect.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("from", "to")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "from")

  override fun fromJson(reader: JsonReader): PickupTimeResponse {
    // Both fields start null, so {} or an object holding only unknown keys yields
    // PickupTimeResponse(null, null).
    var from: String? = null
    var to: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> from = nullableStringAdapter.fromJson(reader)
        1 -> to = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested objects or arrays, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PickupTimeResponse(
        from = from,
        to = to
    )
  }

  override fun toJson(writer: JsonWriter, value_: PickupTimeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties still get their key. Whether a null value is written depends on the writer's
    // settings.
    writer.beginObject()
    writer.name("from")
    nullableStringAdapter.toJson(writer, value_.from)
    writer.name("to")
    nullableStringAdapter.toJson(writer, value_.to)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PickupTimeResponse").append(')') 
  }
}
