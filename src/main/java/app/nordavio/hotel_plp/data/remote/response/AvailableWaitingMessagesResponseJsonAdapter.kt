/*
 * Reads and writes AvailableWaitingMessagesResponse as a JSON object with the keys aboveAverage,
 * belowAverage, complete and empty. The three string fields share one nullable String adapter,
 * while empty uses a List<String> adapter. In fromJson, the index returned for each key picks the
 * field, following the order of the options table. Adding a key therefore means changing both the
 * table and the when branches. Keys that are missing stay null, and unknown keys are skipped.
 */
package app.nordavio.hotel_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AvailableWaitingMessagesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableWaitingMessagesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("aboveAverage", "belowAverage", "complete", "empty")

    /**
     * This one adapter is passed the field name aboveAverage, yet belowAverage and complete reuse
     * it too.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "aboveAverage",
    )

    /**
     * A parameterized type is needed because List::class.java alone would lose the String element
     * type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "empty",
    )

    override fun fromJson(reader: JsonReader): AvailableWaitingMessagesResponse {
        reader.beginObject()
        var aboveAverage: String? = null
        var belowAverage: String? = null
        var complete: String? = null
        // Every local starts as null, so a key absent from the JSON reaches the constructor as
        // null.
        var empty: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    aboveAverage = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    belowAverage = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    complete = nullableStringAdapter.fromJson(reader)
                }

                // Index 3 matches the fourth name in options, which is empty.
                3 -> {
                    empty = nullableListOfStringAdapter.fromJson(reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return AvailableWaitingMessagesResponse(
            aboveAverage = aboveAverage,
            belowAverage = belowAverage,
            complete = complete,
            empty = empty,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvailableWaitingMessagesResponse?) {
        // Writing needs a non-null value. Nullable values must be wrapped with nullSafe.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("aboveAverage")
        nullableStringAdapter.toJson(writer, value.aboveAverage)

        writer.name("belowAverage")
        nullableStringAdapter.toJson(writer, value.belowAverage)

        writer.name("complete")
        nullableStringAdapter.toJson(writer, value.complete)

        // The list is written through the List<String> adapter as a JSON array of strings.
        writer.name("empty")
        nullableListOfStringAdapter.toJson(writer, value.empty)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AvailableWaitingMessagesResponse)"
    }
}
