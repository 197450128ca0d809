/*
 * Serializes UploadPassportResponse to and from JSON with Moshi. It reads only the "id" key, skips
 * all other keys, and writes back an object containing just "id".
 */
package app.nordavio.passengers.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class UploadPassportResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadPassportResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * The boxed Integer class gives a nullable adapter, so a JSON null or a missing id stays null
     * rather than failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(java.lang.Integer::class.java,
            emptySet(), "id")

    override fun fromJson(reader: JsonReader): UploadPassportResponse {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Index 0 is "id", the only name in options.
                0 -> id = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If no "id" key was seen, the response is built with id null, so {} yields
        // UploadPassportResponse(null).
        return UploadPassportResponse(id)
    }

    override fun toJson(writer: JsonWriter, value_: UploadPassportResponse?) {
        if (value_ == null) {
            // Null values are refused here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder("GeneratedJsonAdapter(").append("UploadPassportResponse")
            .append(')').toString()
    }
}
