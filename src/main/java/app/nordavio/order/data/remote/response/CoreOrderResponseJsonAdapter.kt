/*
 * Reads and writes CoreOrderResponse as a JSON object with the keys orderId and coreOrderId. Both
 * values go through one nullable String adapter taken from Moshi when this adapter is built.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CoreOrderResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CoreOrderResponse>() {

    /**
     * The position of each name here is the index selectName returns, so 0 is orderId and 1 is
     * coreOrderId, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("orderId", "coreOrderId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "orderId"
    )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("CoreOrderResponse)")
    }

    override fun fromJson(reader: JsonReader): CoreOrderResponse {
        var orderId: String? = null
        var coreOrderId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and that key and its value are
            // skipped, so extra fields do not fail parsing.
            when (reader.selectName(options)) {
                0 -> orderId = nullableStringAdapter.fromJson(reader)
                1 -> coreOrderId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key that never appears stays null, and a key that appears twice keeps the last value
        // read.
        return CoreOrderResponse(orderId, coreOrderId)
    }

    override fun toJson(writer: JsonWriter, value: CoreOrderResponse?) {
        // A null value throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("orderId")
        nullableStringAdapter.toJson(writer, value.orderId)

        writer.name("coreOrderId")
        nullableStringAdapter.toJson(writer, value.coreOrderId)

        writer.endObject()
    }
}
