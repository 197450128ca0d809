/*
 * Reads and writes OrderStatusResponse as a JSON object with two boolean keys and two string keys.
 * fromJson starts every field at null, fills in whichever known keys appear and skips all others,
 * then builds the response. toJson writes the four keys in declaration order. One adapter per
 * value type is fetched from Moshi in the constructor and reused for every call.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderStatusResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderStatusResponse>() {

    /**
     * The position of each name is the index that selectName returns, so reordering these names
     * requires reordering the branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "success",
        "requestAgain",
        "title",
        "description"
    )

    /**
     * The boxed Boolean class makes Moshi look up an adapter for nullable java.lang.Boolean rather
     * than primitive boolean. This single adapter serves both success and requestAgain.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(
            Boolean::class.javaObjectType,
            emptySet(),
            "success"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "title"
        )

    override fun fromJson(
        reader: JsonReader
    ): OrderStatusResponse {
        reader.beginObject()
        var success: Boolean? = null
        var requestAgain: Boolean? = null
        var title: String? = null
        var description: String? = null

        // The loop runs until the object has no more names. For {"success":true,"debug":1} it sets
        // success, skips debug, and leaves requestAgain, title and description null.
        while (reader.hasNext()) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(options)) {

                0 -> success = nullableBooleanAdapter.fromJson(reader)

                1 -> requestAgain = nullableBooleanAdapter.fromJson(reader)

                2 -> title = nullableStringAdapter.fromJson(reader)

                3 -> description = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // An unmatched name is still pending after selectName, so it is skipped before
                    // its value.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }

        reader.endObject()

        return OrderStatusResponse(
            success = success,
            requestAgain = requestAgain,
            title = title,
            description = description
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderStatusResponse?
    ) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        // Whether keys holding null appear in the output depends on the writer's serializeNulls
        // setting, because every key is named here regardless of its value.
        writer.beginObject()
        writer.name("success")
        nullableBooleanAdapter.toJson(writer, value_.success)

        writer.name("requestAgain")
        nullableBooleanAdapter.toJson(writer, value_.requestAgain)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.endObject()
    }

    /**
     * 41 is the exact output length: 21 for the prefix, 19 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(")
            append("OrderStatusResponse")
            append(')')
        }

}
