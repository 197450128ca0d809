/*
 * Converts LoginSourceRequest to and from a one-key JSON object with Moshi. fromJson accepts the
 * source key anywhere among other keys, ignores unknown ones, and throws unless source is present
 * with a string value. toJson emits exactly that one key.
 */
package app.nordavio.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class LoginSourceRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LoginSourceRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("source")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  override fun toString(): String = "GeneratedJsonAdapter(LoginSourceRequest)"

  override fun fromJson(reader: JsonReader): LoginSourceRequest {
    var source: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null value fails here with unexpectedNull rather than later as a missing
        // property.
        0 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Input such as {} or {"other":1} leaves source null and throws missingProperty.
    return LoginSourceRequest(
        source = source ?: throw Util.missingProperty("source", "source", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LoginSourceRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.endObject()
  }
}
