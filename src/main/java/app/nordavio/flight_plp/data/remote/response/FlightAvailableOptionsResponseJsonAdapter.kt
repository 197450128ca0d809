/*
 * Reads and writes FlightAvailableOptionsResponse as a JSON object through Moshi. fromJson matches
 * each key to a position in the options table and hands its value to the adapter for that field's
 * type. It collects the results in local variables, so a key that never appears leaves its field
 * null. toJson writes all five keys in a fixed order and passes each field, null or not, to its
 * adapter.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class FlightAvailableOptionsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FlightAvailableOptionsResponse>() {
  /**
   * The order of these names fixes the indexes 0 to 4 that selectName returns, and the when
   * branches in fromJson rely on that order, so reordering one side without the other would swap
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("repeatCount",
      "intervalInSeconds", "animation", "waitingMessages", "modal")

  /**
   * This one Int? adapter serves both repeatCount and intervalInSeconds.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "repeatCount")

  private val nullableFlightAvailableOptionsAnimationResponseAdapter:
      JsonAdapter<FlightAvailableOptionsAnimationResponse?> = moshi.adapter(FlightAvailableOptionsAnimationResponse::class.java,
      emptySet(), "animation")

  private val nullableFlightAvailableOptionsWaitingMessagesResponseAdapter:
      JsonAdapter<FlightAvailableOptionsWaitingMessagesResponse?> =
      moshi.adapter(FlightAvailableOptionsWaitingMessagesResponse::class.java, emptySet(),
      "waitingMessages")

  private val nullableFlightAvailableOptionsModalResponseAdapter:
      JsonAdapter<FlightAvailableOptionsModalResponse?> =
      moshi.adapter(FlightAvailableOptionsModalResponse::class.java, emptySet(), "modal")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("FlightAvailableOptionsResponse").append(')') }

  override fun fromJson(reader: JsonReader): FlightAvailableOptionsResponse {
    var repeatCount: Int? = null
    var intervalInSeconds: Int? = null
    var animation: FlightAvailableOptionsAnimationResponse? = null
    var waitingMessages: FlightAvailableOptionsWaitingMessagesResponse? = null
    var modal: FlightAvailableOptionsModalResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats in the input, the later value overwrites the earlier one, so the last
      // occurrence wins.
      when (reader.selectName(this.options)) {
        0 -> repeatCount = this.nullableIntAdapter.fromJson(reader)
        1 -> intervalInSeconds = this.nullableIntAdapter.fromJson(reader)
        2 -> animation = this.nullableFlightAvailableOptionsAnimationResponseAdapter.fromJson(reader)
        3 -> waitingMessages = this.nullableFlightAvailableOptionsWaitingMessagesResponseAdapter.fromJson(reader)
        4 -> modal = this.nullableFlightAvailableOptionsModalResponseAdapter.fromJson(reader)
        -1 -> {
          // An unknown key gives -1, so its name and whole value are skipped, even a nested object
          // or array, which keeps the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FlightAvailableOptionsResponse(
        repeatCount = repeatCount,
        intervalInSeconds = intervalInSeconds,
        animation = animation,
        waitingMessages = waitingMessages,
        modal = modal,
    )
  }

  override fun toJson(writer: JsonWriter, value_: FlightAvailableOptionsResponse?) {
    // A null response is refused outright, and only its fields may be null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("repeatCount")
    this.nullableIntAdapter.toJson(writer, value_.repeatCount)
    writer.name("intervalInSeconds")
    this.nullableIntAdapter.toJson(writer, value_.intervalInSeconds)
    writer.name("animation")
    this.nullableFlightAvailableOptionsAnimationResponseAdapter.toJson(writer, value_.animation)
    writer.name("waitingMessages")
    this.nullableFlightAvailableOptionsWaitingMessagesResponseAdapter.toJson(writer,
        value_.waitingMessages)
    writer.name("modal")
    this.nullableFlightAvailableOptionsModalResponseAdapter.toJson(writer, value_.modal)
    writer.endObject()
  }
}
