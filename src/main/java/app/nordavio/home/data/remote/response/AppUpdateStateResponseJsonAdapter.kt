/*
 * Reads and writes AppUpdateStateResponse as a JSON object with the keys updateType, title and
 * desc, using one shared nullable string adapter for all three. fromJson fills locals key by key
 * and builds the response once the object closes, and toJson writes the three keys back in a fixed
 * order.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class AppUpdateStateResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AppUpdateStateResponse>() {
    /**
     * Each key's position is the index selectName returns, so it must match the when branches in
     * fromJson: 0 is updateType, 1 is title and 2 is desc.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("updateType", "title", "desc")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "updateType")

    override fun toString(): String = "GeneratedJsonAdapter(AppUpdateStateResponse)"

    override fun fromJson(reader: JsonReader): AppUpdateStateResponse {
        var updateType: String? = null
        var title: String? = null
        var desc: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume a name it cannot match, so the name is skipped
                    // before its value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> updateType = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> desc = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return AppUpdateStateResponse(
            updateType = updateType,
            title = title,
            desc = desc,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppUpdateStateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("updateType")
        nullableStringAdapter.toJson(writer, value_.updateType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("desc")
        nullableStringAdapter.toJson(writer, value_.desc)
        writer.endObject()
    }
}
