/*
 * Reads and writes a JSON object whose single required "error" key is handed to whatever adapter
 * the Moshi instance supplies for Exception. Any other key is skipped while reading.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NetworkErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NetworkError>() {

    private val options: JsonReader.Options = JsonReader.Options.of("error")

    private val exceptionAdapter: JsonAdapter<Exception> = moshi.adapter(Exception::class.java,
            emptySet(), "error")

    /**
     * Capacity 34 is the exact length: 21 prefix characters, 12 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("NetworkError").append(')')
    }

    override fun fromJson(reader: JsonReader): NetworkError {
        reader.beginObject()
        var error: Exception? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null "error" fails here with a JsonDataException. An absent one
                // fails after endObject through missingProperty, so a NetworkError is never built
                // without an error.
                0 -> error = exceptionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("error", "error", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NetworkError(
                error = error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NetworkError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A non-null value always produces a one-key object holding whatever the Exception adapter
        // writes.
        writer.beginObject()
        writer.name("error")
        exceptionAdapter.toJson(writer, value.error)
        writer.endObject()
    }
}
