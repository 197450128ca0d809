/*
 * Reads and writes AvailableAnimationResponse as a JSON object with the keys url and version,
 * using Moshi's streaming reader and writer. The options table fixes the index each key is matched
 * to, and the when branches in fromJson rely on that order. Values pass through Moshi adapters for
 * nullable String and Int. Keys that are absent stay null, and unknown keys are skipped.
 */
package app.nordavio.hotel_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AvailableAnimationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AvailableAnimationResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url", "version")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "url",
        )

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null can be read as a null Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "version",
        )

    override fun fromJson(reader: JsonReader): AvailableAnimationResponse {
        reader.beginObject()
        var url: String? = null
        var version: Int? = null

        while (reader.hasNext()) {
            // selectName returns the key's position in options (url is 0, version is 1), or -1 for
            // a name that is not in the table.
            when (reader.selectName(options)) {
                0 -> {
                    url = nullableStringAdapter.fromJson(reader)
                }

                1 -> {
                    version = nullableIntAdapter.fromJson(reader)
                }

                -1 -> {
                    // Skipping both the name and its value leaves the reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return AvailableAnimationResponse(
            url = url,
            version = version,
        )
    }

    override fun toJson(writer: JsonWriter, value_: AvailableAnimationResponse?) {
        // Passing null throws here. Both keys are written even when a field is null.
        val value = value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)

        writer.name("version")
        nullableIntAdapter.toJson(writer, value.version)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AvailableAnimationResponse)"
    }
}
