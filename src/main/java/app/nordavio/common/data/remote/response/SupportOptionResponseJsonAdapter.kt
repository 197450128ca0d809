/*
 * Reads and writes SupportOptionResponse as JSON with Moshi, following the same pattern as the
 * action adapter. fromJson matches each field name against options and skips unknown names. It
 * reads values with nullable Boolean, String and nested-action adapters, each taken once from the
 * Moshi instance. The nested action object is parsed by whatever adapter Moshi returns for
 * SupportOptionActionResponse. toJson writes the six fields in a fixed order.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SupportOptionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SupportOptionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("show", "key", "title",
        "titleLocale", "icon", "action")

    /**
     * javaObjectType asks for the boxed Boolean adapter, which accepts a JSON null where the
     * primitive adapter would throw.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "show")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "key")

    private val nullableSupportOptionActionResponseAdapter: JsonAdapter<SupportOptionActionResponse?> =
        moshi.adapter(SupportOptionActionResponse::class.java, emptySet(),
        "action")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("SupportOptionResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): SupportOptionResponse {
        var show: Boolean? = null
        var key: String? = null
        var title: String? = null
        var titleLocale: String? = null
        var icon: String? = null
        var action: SupportOptionActionResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers follow the order in options, from 0 for show to 5 for action.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> show = this.nullableBooleanAdapter.fromJson(reader)
                1 -> key = this.nullableStringAdapter.fromJson(reader)
                2 -> title = this.nullableStringAdapter.fromJson(reader)
                3 -> titleLocale = this.nullableStringAdapter.fromJson(reader)
                4 -> icon = this.nullableStringAdapter.fromJson(reader)
                // Reading the nested object consumes all of it, so the loop resumes at the next
                // name of the outer object.
                5 -> action = this.nullableSupportOptionActionResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return SupportOptionResponse(
            show = show,
            key = key,
            title = title,
            titleLocale = titleLocale,
            icon = icon,
            action = action
        )
    }

    override fun toJson(writer: JsonWriter, value: SupportOptionResponse?) {
        // This is the same contract as the action adapter: a null response must be handled by a
        // nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("show")
        this.nullableBooleanAdapter.toJson(writer, value.show)
        writer.name("key")
        this.nullableStringAdapter.toJson(writer, value.key)
        writer.name("title")
        this.nullableStringAdapter.toJson(writer, value.title)
        writer.name("titleLocale")
        this.nullableStringAdapter.toJson(writer, value.titleLocale)
        writer.name("icon")
        this.nullableStringAdapter.toJson(writer, value.icon)
        writer.name("action")
        this.nullableSupportOptionActionResponseAdapter.toJson(writer, value.action)
        writer.endObject()
    }
}
