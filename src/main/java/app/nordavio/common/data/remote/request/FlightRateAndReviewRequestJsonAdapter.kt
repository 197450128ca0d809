/*
 * Converts FlightRateAndReviewRequest to and from a JSON object with the keys flightSegments and
 * review. It uses a Moshi list adapter for the segments and Moshi's String adapter for the text.
 * Reading accepts the keys in any order and skips unknown ones, but both fields must be present
 * and non-null, and writing emits both keys in a fixed order.
 */
package app.nordavio.common.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [FlightRateAndReviewRequest] with a sensible `toString`.
 */
@OptIn(ExperimentalStdlibApi::class)
@Suppress("unused")
class FlightRateAndReviewRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FlightRateAndReviewRequest>() {

  /**
   * selectName returns each name's index in this list, which matches the 0 and 1 branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "flightSegments",
      "review"
  )

  private val listOfFlightRateAndReviewSegmentRequestAdapter:
          JsonAdapter<List<FlightRateAndReviewSegmentRequest>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, FlightRateAndReviewSegmentRequest::class.java),
      emptySet(),
      "flightSegments"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "review"
  )

  override fun toJson(writer: JsonWriter, value: FlightRateAndReviewRequest?) {
    writeRequest(writer, value)
  }

  override fun fromJson(reader: JsonReader): FlightRateAndReviewRequest {
    reader.beginObject()

    var flightSegments: List<FlightRateAndReviewSegmentRequest>? = null
    var review: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // flightSegments
        0 -> {
          // An explicit null, as in {"flightSegments":null}, fails here at once, while an absent
          // key is caught after the loop.
          flightSegments = listOfFlightRateAndReviewSegmentRequestAdapter.fromJson(reader) ?: throw
          Util.unexpectedNull(
              "flightSegments",
              "flightSegments",
              reader
          )
        }

        // review
        1 -> {
          review = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "review",
              "review",
              reader
          )
        }

        // Unknown fields are skipped
        -1 -> {
          // selectName returns -1 without consuming the name, so the name is skipped first and
          // then its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // Example: {"review":"ok"} leaves flightSegments null, so parsing fails here with a
    // missing-property error.
    if (flightSegments == null) {
      throw Util.missingProperty("flightSegments", "flightSegments", reader)
    }
    if (review == null) {
      throw Util.missingProperty("review", "review", reader)
    }

    return FlightRateAndReviewRequest(
        flightSegments = flightSegments,
        review = review
    )
  }

  fun writeRequest(writer: JsonWriter, value: FlightRateAndReviewRequest?) {
    if (value == null) {
      // A null value throws here; wrapping the adapter with nullSafe() makes it write JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("flightSegments")
    listOfFlightRateAndReviewSegmentRequestAdapter.toJson(writer, value.flightSegments)

    writer.name("review")
    stringAdapter.toJson(writer, value.review)

    writer.endObject()
  }

  /**
   * 48 is the exact length: 21 characters of prefix, 26 of class name and 1 closing parenthesis.
   */
  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("FlightRateAndReviewRequest").append(')')
  }
}
