/*
 * Converts FlightAvailableTokenResponse to and from a JSON object with the keys sessionId and
 * traceId, both optional strings handled by one shared string adapter.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlightAvailableTokenResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FlightAvailableTokenResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "traceId")

  /**
   * One adapter serves both fields, and the sessionId label only shows up in lookup error
   * messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionId")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("FlightAvailableTokenResponse").append(')') }

  override fun fromJson(reader: JsonReader): FlightAvailableTokenResponse {
    var sessionId: String? = null
    var traceId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is sessionId and 1 is traceId, following the order given to Options.of. Unknown
      // keys fall to -1 and are skipped together with their values.
      when (reader.selectName(options)) {
        0 -> sessionId = nullableStringAdapter.fromJson(reader)
        1 -> traceId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlightAvailableTokenResponse(
        sessionId = sessionId,
        traceId = traceId,
    )
  }

  override fun toJson(writer: JsonWriter, value: FlightAvailableTokenResponse?) {
    // Writing a null response throws instead of emitting JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sessionId")
    nullableStringAdapter.toJson(writer, value.sessionId)
    writer.name("traceId")
    nullableStringAdapter.toJson(writer, value.traceId)
    writer.endObject()
  }
}
