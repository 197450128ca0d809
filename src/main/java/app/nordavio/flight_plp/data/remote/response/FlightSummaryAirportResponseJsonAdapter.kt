/*
 * Converts FlightSummaryAirportResponse to and from a JSON object keyed "iataCode", "name" and
 * "cityName". One nullable String adapter reads and writes all three fields. fromJson collects
 * values in locals, so absent keys stay null and repeated keys keep their last value. toJson emits
 * the names in a fixed order.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlightSummaryAirportResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<FlightSummaryAirportResponse>() {
    /**
     * Indexes 0, 1 and 2 from selectName select the when branches in fromJson, so this order and
     * those branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("iataCode", "name", "cityName")
    /**
     * Looked up once and reused for every field; the "iataCode" argument only labels lookup
     * errors.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "iataCode"
    )

    override fun fromJson(reader: JsonReader): FlightSummaryAirportResponse {
        reader.beginObject()
        var iataCode: String? = null
        var name: String? = null
        var cityName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> iataCode = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> cityName = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the name and then its whole value keeps the reader on the next key,
                    // so unknown keys never fail the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FlightSummaryAirportResponse(iataCode, name, cityName)
    }

    override fun toJson(writer: JsonWriter, value_: FlightSummaryAirportResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iataCode")
        nullableStringAdapter.toJson(writer, value_.iataCode)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("cityName")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 50 is the exact output length: 21 + 28 + 1 characters.
        return buildString(50) {
            append("GeneratedJsonAdapter(").append("FlightSummaryAirportResponse")
                .append(')')
        }
    }
}
