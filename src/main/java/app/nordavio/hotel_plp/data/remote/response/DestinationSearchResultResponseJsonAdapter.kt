/*
 * Converts DestinationSearchResultResponse to and from JSON with Moshi, handing each member to an
 * adapter obtained from the Moshi instance at construction. fromJson accepts the six members in
 * any order and skips unknown names. Any absent member is left null, so no member is required.
 * toJson passes through writeModel, which writes every member name in a fixed order.
 */
package app.nordavio.hotel_plp.data.remote.response

import summary.HotelsResultSummaryResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.NullPointerException

public class DestinationSearchResultResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DestinationSearchResultResponse>() {
    /**
     * selectName returns a name's position in this list, and that position picks the branch in
     * fromJson; reordering the names means reordering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "hotels",
        "summary",
        "completed",
        "expiration",
        "failed",
        "nextPage",
    )

    private val nullableListOfDestinationSearchHotelResponseAdapter:
            JsonAdapter<List<DestinationSearchHotelResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            DestinationSearchHotelResponse::class.java), emptySet(), "hotels")

    private val nullableHotelsResultSummaryResponseAdapter: JsonAdapter<HotelsResultSummaryResponse?>
            = moshi.adapter(HotelsResultSummaryResponse::class.java, emptySet(), "summary")

    /**
     * javaObjectType gives the boxed Boolean so null can be read and written; this one adapter
     * serves completed, failed and nextPage.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "completed")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "expiration")

    public override fun toJson(writer: JsonWriter, value: DestinationSearchResultResponse?): Unit =
        writeModel(writer, value)

    public override fun fromJson(reader: JsonReader): DestinationSearchResultResponse {
        var hotels: List<DestinationSearchHotelResponse>? = null
        var summary: HotelsResultSummaryResponse? = null
        var completed: Boolean? = null
        var expiration: String? = null
        var failed: Boolean? = null
        var nextPage: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a name occurs twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> hotels = nullableListOfDestinationSearchHotelResponseAdapter.fromJson(reader)
                1 -> summary = nullableHotelsResultSummaryResponseAdapter.fromJson(reader)
                2 -> completed = nullableBooleanAdapter.fromJson(reader)
                3 -> expiration = nullableStringAdapter.fromJson(reader)
                4 -> failed = nullableBooleanAdapter.fromJson(reader)
                5 -> nextPage = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped after the name, or the next selectName would land
                    // on a value instead of a name.
                    reader.skipValue()
                }
            }
        }
        // endObject consumes the closing brace so an enclosing adapter resumes right after this
        // object.
        reader.endObject()
        return DestinationSearchResultResponse(
            hotels = hotels,
            summary = summary,
            completed = completed,
            expiration = expiration,
            failed = failed,
            nextPage = nextPage,
        )
    }

    public fun writeModel(writer: JsonWriter, value_: DestinationSearchResultResponse?) {
        if (value_ == null) {
            // Null input is refused; wrapping the adapter with nullSafe() makes it write a JSON
            // null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null members are handed to their adapters, not skipped here; whether a null member
        // appears in the output follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("hotels")
        nullableListOfDestinationSearchHotelResponseAdapter.toJson(writer, value_.hotels)
        writer.name("summary")
        nullableHotelsResultSummaryResponseAdapter.toJson(writer, value_.summary)
        writer.name("completed")
        nullableBooleanAdapter.toJson(writer, value_.completed)
        writer.name("expiration")
        nullableStringAdapter.toJson(writer, value_.expiration)
        writer.name("failed")
        nullableBooleanAdapter.toJson(writer, value_.failed)
        writer.name("nextPage")
        nullableBooleanAdapter.toJson(writer, value_.nextPage)
        writer.endObject()
    }

    /**
     * 53 is the exact length of the result: 21 for the prefix, 31 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("DestinationSearchResultResponse").append(')')
    }
}
