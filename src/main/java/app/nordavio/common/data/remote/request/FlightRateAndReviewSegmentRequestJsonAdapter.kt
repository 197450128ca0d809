/*
 * Converts FlightRateAndReviewSegmentRequest to and from a JSON object with airOrderSegmentId and
 * rate, reading both through one shared Moshi adapter for boxed Int. No key is required here: an
 * absent key or JSON null leaves that field null, and unknown keys are skipped.
 */
package app.nordavio.common.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * A [JsonAdapter] for [FlightRateAndReviewSegmentRequest] with nullable Ints
 * and a sensible `toString`.
 */
@OptIn(ExperimentalStdlibApi::class)
@Suppress("unused")
class FlightRateAndReviewSegmentRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FlightRateAndReviewSegmentRequest>() {

  private val options: JsonReader.Options = JsonReader.Options.of(
      "airOrderSegmentId",
      "rate"
  )

  /**
   * javaObjectType asks Moshi for java.lang.Integer, whose adapter reads and writes null, and a
   * non-integer such as 4.5 makes it throw.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
      Int::class.javaObjectType,
      emptySet(),
      "airOrderSegmentId"
  )

  override fun toJson(writer: JsonWriter, value: FlightRateAndReviewSegmentRequest?) {
    writeSegment(writer, value)
  }

  override fun fromJson(reader: JsonReader): FlightRateAndReviewSegmentRequest {
    reader.beginObject()

    var airOrderSegmentId: Int? = null
    var rate: Int? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // airOrderSegmentId
        0 -> {
          airOrderSegmentId = nullableIntAdapter.fromJson(reader)
        }

        // rate
        1 -> {
          rate = nullableIntAdapter.fromJson(reader)
        }

        // Unknown fields are skipped
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Example: {"rate":5} yields airOrderSegmentId null and rate 5.
    return FlightRateAndReviewSegmentRequest(
        airOrderSegmentId = airOrderSegmentId,
        rate = rate
    )
  }

  fun writeSegment(writer: JsonWriter, value: FlightRateAndReviewSegmentRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("airOrderSegmentId")
    // Null fields are written as JSON null, and whether they appear in the output depends on the
    // writer's serializeNulls setting.
    nullableIntAdapter.toJson(writer, value.airOrderSegmentId)

    writer.name("rate")
    nullableIntAdapter.toJson(writer, value.rate)

    writer.endObject()
  }

  /**
   * 55 is the exact length: 21 characters of prefix, 33 of class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("FlightRateAndReviewSegmentRequest").append(')')
  }
}
