/*
 * Moshi adapter for PriceSummaryResponse. fromJson reads currency, perNight and total in any order
 * into nullable locals and skips unknown names. writeModel writes all three in a fixed order. Any
 * member may be missing or null in either direction.
 */
package app.nordavio.hotel_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.NullPointerException

public class PriceSummaryResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PriceSummaryResponse>() {
    /**
     * The order must match the indexes 0 to 2 handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "currency",
        "perNight",
        "total",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "currency")

    /**
     * Boxed Float so nulls pass through; this adapter is shared by perNight and total.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType,
        emptySet(), "perNight")

    public override fun toJson(writer: JsonWriter, value: PriceSummaryResponse?): Unit =
        writeModel(writer, value)

    public override fun fromJson(reader: JsonReader): PriceSummaryResponse {
        var currency: String? = null
        var perNight: Float? = null
        var total: Float? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name keeps its last value.
            when (reader.selectName(options)) {
                0 -> currency = nullableStringAdapter.fromJson(reader)
                1 -> perNight = nullableFloatAdapter.fromJson(reader)
                2 -> total = nullableFloatAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping only the name would leave the reader on the value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PriceSummaryResponse(
            currency = currency,
            perNight = perNight,
            total = total,
        )
    }

    public fun writeModel(writer: JsonWriter, value_: PriceSummaryResponse?) {
        if (value_ == null) {
            // Callers needing a JSON null for a null summary wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.currency)
        writer.name("perNight")
        nullableFloatAdapter.toJson(writer, value_.perNight)
        writer.name("total")
        nullableFloatAdapter.toJson(writer, value_.total)
        writer.endObject()
    }

    /**
     * 42 = 21 prefix characters + 20 for the class name + 1 closing parenthesis.
     */
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PriceSummaryResponse").append(')')
    }
}
