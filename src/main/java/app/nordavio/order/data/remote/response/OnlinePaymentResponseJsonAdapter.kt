/*
 * Reads and writes OnlinePaymentResponse as a JSON object with a single interfaceUrl key handled
 * by a nullable String adapter. fromJson ignores every other key, and leaves the URL null if the
 * key is absent or null. toJson writes that one key and refuses a null response.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OnlinePaymentResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<OnlinePaymentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("interfaceUrl")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "interfaceUrl")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("OnlinePaymentResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): OnlinePaymentResponse {
        var interfaceUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is interfaceUrl. An unknown key returns -1 with its name still unread, so
            // the name and its value are both skipped.
            when (reader.selectName(options)) {
                0 -> interfaceUrl = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OnlinePaymentResponse(interfaceUrl = interfaceUrl)
    }

    override fun toJson(writer: JsonWriter, value_: OnlinePaymentResponse?) = Unit.also {
        // Only a non-null response can be written, so nullable output needs a wrapped adapter.
        if (value_ === null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("interfaceUrl")
        nullableStringAdapter.toJson(writer, value_.interfaceUrl)
        writer.endObject()
    }
}
