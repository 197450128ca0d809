/*
 * Reads and writes the group JSON object with Moshi. fromJson walks the object's names, gives the
 * single known key to a list adapter built once from the Moshi instance, skips every other key,
 * then builds the response. toJson writes that same key back inside one object. The list adapter
 * passes each element to the adapter Moshi holds for the segment type, so per-flight parsing
 * happens there.
 */
package app.nordavio.common.data.remote.response.rate_review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FlightRateAndReviewFlightGroupResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FlightRateAndReviewFlightGroupResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("flightSegments")

    private val nullableListOfFlightRateAndReviewFlightSegmentResponseAdapter: JsonAdapter<List<FlightRateAndReviewFlightSegmentResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                FlightRateAndReviewFlightSegmentResponse::class.java
            ),
            emptySet(),
            "flightSegments"
        )

    override fun fromJson(reader: JsonReader): FlightRateAndReviewFlightGroupResponse {
        reader.beginObject()
        var flightSegments: List<FlightRateAndReviewFlightSegmentResponse>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> flightSegments =
                    nullableListOfFlightRateAndReviewFlightSegmentResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value, including any nested objects, lets the loop resume
                    // at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FlightRateAndReviewFlightGroupResponse(
            flightSegments = flightSegments
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlightRateAndReviewFlightGroupResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flightSegments")
        nullableListOfFlightRateAndReviewFlightSegmentResponseAdapter.toJson(
            writer,
            value_.flightSegments
        )
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "FlightRateAndReviewFlightGroupResponse" + ')'
    }
}
