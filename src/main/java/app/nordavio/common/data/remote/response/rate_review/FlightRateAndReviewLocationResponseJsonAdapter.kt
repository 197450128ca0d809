/*
 * Converts a location JSON object to and from FlightRateAndReviewLocationResponse with Moshi. All
 * four fields are strings, so a single string adapter, built once from the Moshi instance, reads
 * and writes each of them. fromJson matches names against the options table, leaves absent keys
 * null and skips unknown ones. toJson writes the four keys in table order.
 */
package app.nordavio.common.data.remote.response.rate_review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlightRateAndReviewLocationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FlightRateAndReviewLocationResponse>() {

    /**
     * selectName returns an index into this list, and the when branches below rely on that order;
     * for example, "countryCode" yields 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("airportName", "cityName", "countryCode", "iataCode")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "airportName")

    override fun fromJson(reader: JsonReader): FlightRateAndReviewLocationResponse {
        reader.beginObject()
        var airportName: String? = null
        var cityName: String? = null
        var countryCode: String? = null
        var iataCode: String? = null
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> airportName = nullableStringAdapter.fromJson(reader)
                1 -> cityName = nullableStringAdapter.fromJson(reader)
                2 -> countryCode = nullableStringAdapter.fromJson(reader)
                3 -> iataCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name is still unread after selectName, so it is skipped first
                    // and then its value, leaving the reader at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FlightRateAndReviewLocationResponse(
            airportName = airportName,
            cityName = cityName,
            countryCode = countryCode,
            iataCode = iataCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: FlightRateAndReviewLocationResponse?) {
        // Only the top-level value is checked here; null fields inside it are passed on to the
        // string adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("airportName")
        nullableStringAdapter.toJson(writer, value_.airportName)
        writer.name("cityName")
        nullableStringAdapter.toJson(writer, value_.cityName)
        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)
        writer.name("iataCode")
        nullableStringAdapter.toJson(writer, value_.iataCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "FlightRateAndReviewLocationResponse" + ')'
    }
}
