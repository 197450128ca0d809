/*
 * Reads and writes FlightRateAndReviewOperatingCarrierResponse as a JSON object with the keys
 * iataCode, name and logoUrl. fromJson matches each key against a fixed option table, decodes its
 * value with one shared nullable string adapter and builds the response after the object closes;
 * toJson writes the three keys in the same order.
 */
package app.nordavio.common.data.remote.response.rate_review

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FlightRateAndReviewOperatingCarrierResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FlightRateAndReviewOperatingCarrierResponse>() {

    /**
     * Index order here must match the when branches in fromJson: 0 is iataCode, 1 is name, 2 is
     * logoUrl.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "iataCode",
        "name",
        "logoUrl"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "iataCode"
    )

    override fun toString(): String = buildString(65) {
        append("GeneratedJsonAdapter(").append("FlightRateAndReviewOperatingCarrierResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): FlightRateAndReviewOperatingCarrierResponse {
            // A key that never appears, or arrives as JSON null, leaves its field null; a repeated
            // key keeps its last value.
            var iataCode: String? = null
            var name: String? = null
            var logoUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    iataCode = nullableStringAdapter.fromJson(reader)
            }

                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
            }

                2 -> {
                    logoUrl = nullableStringAdapter.fromJson(reader)
            }

                -1 -> {
                // An unknown key such as "extra" gives -1 and is not consumed, so both its name
                // and its value are skipped before the next hasNext check.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        return FlightRateAndReviewOperatingCarrierResponse(
            iataCode = iataCode,
            name = name,
            logoUrl = logoUrl
        )
    }

    override fun toJson(writer: JsonWriter, value: FlightRateAndReviewOperatingCarrierResponse?) {
        // A null response is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("iataCode")
        nullableStringAdapter.toJson(writer, value.iataCode)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value.logoUrl)

        writer.endObject()
    }
}
