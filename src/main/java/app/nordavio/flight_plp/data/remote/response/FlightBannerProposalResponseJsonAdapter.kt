/*
 * Serializes FlightBannerProposalResponse as a JSON object with message, url and positionIndex. It
 * reads the keys in any order and writes them back in that fixed order. The two strings share one
 * adapter, and the position uses a boxed Int adapter so the field can stay null when the key is
 * absent.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlightBannerProposalResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FlightBannerProposalResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message", "url", "positionIndex")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "message")

  /**
   * Int::class.javaObjectType asks for java.lang.Integer rather than the primitive int, so the
   * field type can hold null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "positionIndex")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FlightBannerProposalResponse").append(')') }

  override fun fromJson(reader: JsonReader): FlightBannerProposalResponse {
    var message: String? = null
    var url: String? = null
    var positionIndex: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> message = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        2 -> positionIndex = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlightBannerProposalResponse(
        message = message,
        url = url,
        positionIndex = positionIndex,
    )
  }

  override fun toJson(writer: JsonWriter, value: FlightBannerProposalResponse?) {
    // Null input is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    nullableStringAdapter.toJson(writer, value.message)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("positionIndex")
    nullableIntAdapter.toJson(writer, value.positionIndex)
    writer.endObject()
  }
}
