/*
 * Converts one price entry of a hotel search result between JSON and
 * DestinationSearchResultPriceResponse with Moshi's streaming reader and writer. Adapters for
 * String and Double are obtained once from Moshi and reused in both directions. The Double adapter
 * covers both price fields.
 */
package app.nordavio.hotel_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DestinationSearchResultPriceResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DestinationSearchResultPriceResponse>() {
    /**
     * Indices 0 to 2 of these names drive the when in fromJson, so the two must stay aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("currency", "minPrice", "minPricePerNight")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        setOf(),
        "currency"
    )

    /**
     * Shared by minPrice and minPricePerNight. The boxed Double type lets either one hold null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        setOf(),
        "minPrice"
    )

    override fun fromJson(reader: JsonReader): DestinationSearchResultPriceResponse {
        var currency: String? = null
        var minPrice: Double? = null
        var minPricePerNight: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currency = nullableStringAdapter.fromJson(reader)
                1 -> minPrice = nullableDoubleAdapter.fromJson(reader)
                2 -> minPricePerNight = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value, however deeply it nests, keeps the reader aligned on the
                    // next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DestinationSearchResultPriceResponse(
            currency = currency,
            minPrice = minPrice,
            minPricePerNight = minPricePerNight
        )
    }

    /**
     * Throws instead of writing null, so nullable output needs the nullSafe wrapper named in the
     * message.
     */
    override fun toJson(writer: JsonWriter, value_: DestinationSearchResultPriceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("minPrice")
        nullableDoubleAdapter.toJson(writer, value_.minPrice)
        writer.name("minPricePerNight")
        nullableDoubleAdapter.toJson(writer, value_.minPricePerNight)
        writer.endObject()
    }

    /**
     * The capacity of 58 matches the returned text exactly: 21 + 36 + 1 characters.
     */
    public override fun toString(): String =
        buildString(58) {
            append("GeneratedJsonAdapter(").append("DestinationSearchResultPriceResponse")
                .append(')')
        }
}
