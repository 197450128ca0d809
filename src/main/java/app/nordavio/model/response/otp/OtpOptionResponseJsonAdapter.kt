/*
 * Converts OtpOptionResponse to and from a JSON object with seven keys. The four string keys share
 * one nullable string adapter, and the three flags share one nullable Boolean adapter. Reading
 * collects values into locals according to their position in the options table, then builds the
 * response once the object closes. Writing emits every key in the same fixed order as that table.
 */
package app.nordavio.model.response.otp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OtpOptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<OtpOptionResponse>() {
    /**
     * Positions in this list are the indexes matched in fromJson, so reordering these names means
     * changing the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "desc",
        "icon",
        "isSelected",
        "showInFirstTry",
        "showInRetry",
        "title",
        "type"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "desc")
    /**
     * javaObjectType requests the boxed java.lang.Boolean rather than the primitive boolean, which
     * matches the nullable Boolean fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    /**
     * Capacity 39 equals the result length: 21 prefix characters, 17 for the class name and 1
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("OtpOptionResponse").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: OtpOptionResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value_.desc)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("isSelected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.name("showInFirstTry")
        nullableBooleanAdapter.toJson(writer, value_.showInFirstTry)
        writer.name("showInRetry")
        nullableBooleanAdapter.toJson(writer, value_.showInRetry)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OtpOptionResponse? {
        var desc: String? = null
        var icon: String? = null
        var isSelected: Boolean? = null
        var showInFirstTry: Boolean? = null
        var showInRetry: Boolean? = null
        var title: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> desc = nullableStringAdapter.fromJson(reader)
                1 -> icon = nullableStringAdapter.fromJson(reader)
                2 -> isSelected = nullableBooleanAdapter.fromJson(reader)
                3 -> showInFirstTry = nullableBooleanAdapter.fromJson(reader)
                4 -> showInRetry = nullableBooleanAdapter.fromJson(reader)
                5 -> title = nullableStringAdapter.fromJson(reader)
                6 -> type = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OtpOptionResponse(
            desc = desc,
            icon = icon,
            isSelected = isSelected,
            showInFirstTry = showInFirstTry,
            showInRetry = showInRetry,
            title = title,
            type = type,
        )
    }
}
