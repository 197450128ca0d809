/*
 * Converts ErrorResponse to and from JSON with Moshi, using one nullable string adapter for all
 * four fields. fromJson never fails on a missing or null key, because each field just stays null,
 * and it skips keys it does not know. toJson writes all four keys in the same order every time.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ErrorResponse>() {

    /**
     * Indices 0 to 3 follow this order and select the when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("field", "title", "description", "code")

    /**
     * One adapter serves every field because all four are String?.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "field")

    override fun fromJson(reader: JsonReader): ErrorResponse {
        var field: String? = null
        var title: String? = null
        var description: String? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> field = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> code = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ErrorResponse(
            field = field,
            title = title,
            description = description,
            code = code
        )
    }

    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        // Throws on null; wrap the adapter with nullSafe() to write JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("field")
        nullableStringAdapter.toJson(writer, value.field)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter("+"ErrorResponse"+")"
}
