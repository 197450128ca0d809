/*
 * Maps a JSON object with optional "en" and "locale" keys to NameLocaleResponse and back, using
 * one shared String adapter for both keys.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NameLocaleResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NameLocaleResponse>() {

    /**
     * selectName returns 0 for "en" and 1 for "locale", matching the when branches below; any
     * other key returns -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("en", "locale")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "en")

    /**
     * Capacity 40 is the exact length: 21 prefix characters, 18 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("NameLocaleResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): NameLocaleResponse {
        reader.beginObject()
        var en: String? = null
        var locale: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> en = nullableStringAdapter.fromJson(reader)
                1 -> locale = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Neither property is required, so an empty object {} yields NameLocaleResponse(null,
        // null). A repeated key keeps its last value.
        return NameLocaleResponse(
                en = en,
                locale = locale
        )
    }

    override fun toJson(writer: JsonWriter, value: NameLocaleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("en")
        // en and locale are written in a fixed order; whether null values appear depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.en)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }
}
