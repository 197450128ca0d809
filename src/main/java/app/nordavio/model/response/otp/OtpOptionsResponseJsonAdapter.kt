/*
 * Converts OtpOptionsResponse to and from a JSON object whose single key otps holds an array of
 * options. Each array element goes through the element adapter that Moshi resolves for
 * OtpOptionResponse.
 */
package app.nordavio.model.response.otp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class OtpOptionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OtpOptionsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("otps")

  /**
   * newParameterizedType describes List<OtpOptionResponse>, so the returned adapter reads and
   * writes whole arrays rather than single objects.
   */
  private val nullableListOfOtpOptionResponseAdapter:
      JsonAdapter<List<OtpOptionResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      OtpOptionResponse::class.java), emptySet(), "otps")

  /**
   * Capacity 40 is the exact length: 21 prefix characters, 18 for the class name and 1 closing
   * parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("OtpOptionsResponse").append(')') 
  }

  override fun toJson(writer: JsonWriter, value_: OtpOptionsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("otps")
    nullableListOfOtpOptionResponseAdapter.toJson(writer, value_.otps)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): OtpOptionsResponse? {
    var otps: List<OtpOptionResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated otps key replaces the earlier list, and without the key the field stays null.
        0 -> otps = nullableListOfOtpOptionResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OtpOptionsResponse(
        otps = otps,
    )
  }
}
