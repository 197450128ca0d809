/*
 * Converts PriceRangeResponse to and from a JSON object with "min" and "max" keys. One nullable
 * Double adapter handles both bounds. fromJson leaves an absent key null and keeps the last value
 * of a repeated key. toJson writes both names in a fixed order.
 */
package app.nordavio.flight_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PriceRangeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PriceRangeResponse>() {
    /**
     * Index 0 maps to min and index 1 to max in the when branches of fromJson; these must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("min", "max")
    /**
     * Shared by both bounds; the "min" argument only labels lookup errors.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "min"
    )

    override fun fromJson(reader: JsonReader): PriceRangeResponse {
        reader.beginObject()
        var min: Double? = null
        var max: Double? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> min = nullableDoubleAdapter.fromJson(reader)
                1 -> max = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // An unknown key's value is skipped whole, including nested arrays or objects.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PriceRangeResponse(min, max)
    }

    override fun toJson(writer: JsonWriter, value_: PriceRangeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("min")
        nullableDoubleAdapter.toJson(writer, value_.min)
        writer.name("max")
        nullableDoubleAdapter.toJson(writer, value_.max)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is the exact length: 21 prefix characters, 18 for the class name and 1 for
        // ')'.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("PriceRangeResponse")
                .append(')')
        }
    }
}
