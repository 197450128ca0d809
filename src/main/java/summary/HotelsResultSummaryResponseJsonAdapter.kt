/*
 * A Moshi adapter for HotelsResultSummaryResponse. fromJson walks the object's names, reads
 * minPrice and maxPrice through one shared list adapter, skips any other name and then builds the
 * response. toJson writes both fields in a fixed order. A field absent from the JSON stays null,
 * which the nullable constructor parameters accept.
 */
package summary

import app.nordavio.hotel_plp.data.remote.response.PriceSummaryResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.NullPointerException

public class HotelsResultSummaryResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HotelsResultSummaryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "minPrice",
        "maxPrice",
    )

    /**
     * One adapter serves both fields because they share a type; the minPrice name is only the
     * field label Moshi passes for error messages.
     */
    private val nullableListOfPriceSummaryResponseAdapter: JsonAdapter<List<PriceSummaryResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PriceSummaryResponse::class.java),
        emptySet(), "minPrice")

    public override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("HotelsResultSummaryResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): HotelsResultSummaryResponse {
        var minPrice: List<PriceSummaryResponse>? = null
        var maxPrice: List<PriceSummaryResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index in options (0 for minPrice, 1 for maxPrice) or -1 for
            // an unknown name.
            when (reader.selectName(options)) {
                0 -> minPrice = nullableListOfPriceSummaryResponseAdapter.fromJson(reader)
                1 -> maxPrice = nullableListOfPriceSummaryResponseAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key, for example "avg", is skipped together with its value, so
                    // reading continues at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HotelsResultSummaryResponse(
            minPrice = minPrice,
            maxPrice = maxPrice,
        )
    }

    public override fun toJson(writer: JsonWriter, value_: HotelsResultSummaryResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minPrice")
        nullableListOfPriceSummaryResponseAdapter.toJson(writer, value_.minPrice)
        writer.name("maxPrice")
        nullableListOfPriceSummaryResponseAdapter.toJson(writer, value_.maxPrice)
        writer.endObject()
    }
}
