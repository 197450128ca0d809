/*
 * Reads and writes LiveStatusDetailsResponse as a JSON object with the keys flightSegments and
 * sharingContent. It uses two child adapters that Moshi supplies when this adapter is built.
 * fromJson collects both values into locals, skips unknown keys and builds the response after the
 * closing brace. toJson writes both keys in a fixed order. Absent keys leave their properties
 * null.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class LiveStatusDetailsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveStatusDetailsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flightSegments",
      "sharingContent")

  /**
   * The list type carries its element type, so Moshi supplies an adapter that reads each element
   * as a LiveStatusFlightSegmentsResponse.
   */
  private val nullableListOfLiveStatusFlightSegmentsResponseAdapter:
      JsonAdapter<List<LiveStatusFlightSegmentsResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      LiveStatusFlightSegmentsResponse::class.java), emptySet(), "flightSegments")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sharingContent")

  public override fun toJson(writer: JsonWriter, `value`: LiveStatusDetailsResponse?): Unit {
    // Refuses a null value instead of writing JSON null; wrap this adapter with nullSafe() for
    // nullable output.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("flightSegments")
    nullableListOfLiveStatusFlightSegmentsResponseAdapter.toJson(writer, value.flightSegments)
    writer.name("sharingContent")
    nullableStringAdapter.toJson(writer, value.sharingContent)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): LiveStatusDetailsResponse {
    var flightSegments: List<LiveStatusFlightSegmentsResponse>? = null
    var sharingContent: String? = null
    reader.beginObject()
    while(reader.hasNext()) {
      // The branch numbers follow the order in options: 0 is flightSegments and 1 is
      // sharingContent.
      when (reader.selectName(options)) {
        0 -> flightSegments = nullableListOfLiveStatusFlightSegmentsResponseAdapter.fromJson(reader)
        1 -> sharingContent = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveStatusDetailsResponse(
      flightSegments = flightSegments,
      sharingContent = sharingContent
    )
  }

  /**
   * The number only presizes the builder; the returned label is the same without it.
   */
  public override fun toString(): String = buildString(47) {
    append("GeneratedJsonAdapter(").append("LiveStatusDetailsResponse").append(')')
  }
}
