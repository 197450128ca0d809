/*
 * Maps WhatsAppLoginRequest to and from a JSON object whose only recognised key is
 * verificationCode. Parsing loops over all keys, skips unrecognised ones, and constructs the
 * request only after the object closes, failing if the code was absent or null. Writing produces
 * that single key.
 */
package app.nordavio.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class WhatsAppLoginRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WhatsAppLoginRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("verificationCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "verificationCode")

  override fun toString(): String = "GeneratedJsonAdapter(WhatsAppLoginRequest)"

  override fun fromJson(reader: JsonReader): WhatsAppLoginRequest {
    var verificationCode: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is verificationCode, the sole entry in options; a JSON null here throws at once.
        0 -> verificationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("verificationCode", "verificationCode", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned, so extra fields in the
          // input do not break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"verificationCode":"123","x":[1]} yields a request with code 123, while {}
    // throws missingProperty.
    return WhatsAppLoginRequest(
        verificationCode = verificationCode ?: throw Util.missingProperty("verificationCode", "verificationCode", reader)
    )
  }

  /**
   * Null input throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: WhatsAppLoginRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("verificationCode")
    stringAdapter.toJson(writer, value.verificationCode)
    writer.endObject()
  }
}
