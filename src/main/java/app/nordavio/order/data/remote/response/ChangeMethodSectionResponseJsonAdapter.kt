/*
 * Reads and writes ChangeMethodSectionResponse as a JSON object with three nullable string keys,
 * all handled by one String adapter. fromJson collects the matched keys and skips any others.
 * toJson writes the three keys in a fixed order and keeps nulls as JSON null.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ChangeMethodSectionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ChangeMethodSectionResponse>() {
  /**
   * Index 0 is phoneNumber, 1 is message and 2 is label; the when in fromJson depends on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("phoneNumber", "message",
      "label")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "phoneNumber")

  override fun toString(): String = "GeneratedJsonAdapter(${"ChangeMethodSectionResponse"})"

  override fun fromJson(reader: JsonReader): ChangeMethodSectionResponse {
    // Because of the null defaults, {"label":"Pay"} yields null phoneNumber and message, which
    // toChangeMethodSection later turns into empty strings.
    var phoneNumber: String? = null
    var message: String? = null
    var label: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        2 -> label = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ChangeMethodSectionResponse(
        phoneNumber = phoneNumber,
        message = message,
        label = label
    )
  }

  override fun toJson(writer: JsonWriter, value_: ChangeMethodSectionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.endObject()
  }
}
