/*
 * Reads and writes SupportOptionActionResponse as a JSON object with Moshi. fromJson walks the
 * object's fields once and matches each name against options. It hands each value to a shared
 * nullable String adapter or to a List<String> adapter, both built once from the Moshi instance.
 * Unknown names are skipped, and absent fields stay null. toJson passes all six fields, null or
 * not, to their adapters in a fixed order, and it rejects a null top-level value.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SupportOptionActionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SupportOptionActionResponse>() {
    /**
     * The positions here are the indices selectName returns, so reordering this list means
     * changing the when branches in fromJson the same way.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "numbers",
        "message", "url", "title", "iraqNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "type")

    /**
     * A parameterized type is needed so the list adapter decodes each element as a String.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "numbers")

    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(").append("SupportOptionActionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SupportOptionActionResponse {
        var type: String? = null
        var numbers: List<String>? = null
        var message: String? = null
        var url: String? = null
        var title: String? = null
        var iraqNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for a name not in options, and that value is skipped, so extra
            // fields from the server cause no failure.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> type = this.nullableStringAdapter.fromJson(reader)
                1 -> numbers = this.nullableListOfStringAdapter.fromJson(reader)
                2 -> message = this.nullableStringAdapter.fromJson(reader)
                3 -> url = this.nullableStringAdapter.fromJson(reader)
                4 -> title = this.nullableStringAdapter.fromJson(reader)
                5 -> iraqNumber = this.nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If a field appears twice, it keeps the last value read.
        return SupportOptionActionResponse(
            type = type,
            numbers = numbers,
            message = message,
            url = url,
            title = title,
            iraqNumber = iraqNumber
        )
    }

    override fun toJson(writer: JsonWriter, value: SupportOptionActionResponse?) {
        // The adapter handles only non-null values, so a nullable response has to go through a
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value.type)
        writer.name("numbers")
        this.nullableListOfStringAdapter.toJson(writer, value.numbers)
        writer.name("message")
        this.nullableStringAdapter.toJson(writer, value.message)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value.url)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("iraqNumber")
        this.nullableStringAdapter.toJson(writer, value.iraqNumber)
        writer.endObject()
    }
}
