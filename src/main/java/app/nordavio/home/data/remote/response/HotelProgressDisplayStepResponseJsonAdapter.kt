/*
 * Reads and writes HotelProgressDisplayStepResponse as a JSON object with three keys: completed,
 * progress and title. A single Boolean delegate serves both flags, and a NameLocaleResponse
 * delegate serves the title. fromJson collects values by key into locals that start as null, then
 * builds the response once the object is closed. toJson writes the three names in the same order
 * as the options table.
 */
package app.nordavio.home.data.remote.response

import app.nordavio.common.data.remote.response.NameLocaleResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HotelProgressDisplayStepResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<HotelProgressDisplayStepResponse>() {
    /**
     * selectName returns the index of a name in this table, so index 0 maps to completed, 1 to
     * progress and 2 to title. The order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "completed", "progress", "title"
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "completed")

    private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
        moshi.adapter(NameLocaleResponse::class.java, emptySet(), "title")


    /**
     * A missing key leaves its field null, and a repeated key keeps the last value read. For
     * example, {"completed":true} yields completed=true, progress=null and title=null.
     */
    override fun fromJson(reader: JsonReader): HotelProgressDisplayStepResponse {
        var completed: Boolean? = null
        var progress: Boolean? = null
        var title: NameLocaleResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> completed = nullableBooleanAdapter.fromJson(reader)
                1 -> progress = nullableBooleanAdapter.fromJson(reader)
                2 -> title = nullableNameLocaleResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return HotelProgressDisplayStepResponse(
            completed = completed,
            progress = progress,
            title = title
        )
    }

    override fun toJson(writer: JsonWriter, value: HotelProgressDisplayStepResponse?) {
        if (value == null) {
            // Only a null response object is rejected; its null fields are still handed to the
            // nullable delegates.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("completed")
        nullableBooleanAdapter.toJson(writer, value.completed)
        writer.name("progress")
        nullableBooleanAdapter.toJson(writer, value.progress)
        writer.name("title")
        nullableNameLocaleResponseAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * The capacity of 54 equals 21 characters of prefix, 32 for the type name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(54) {

        append("GeneratedJsonAdapter(")
        append("HotelProgressDisplayStepResponse")
        append(')')

    }
}
