/*
 * Converts between OrderNoticeMessageResponse and a JSON object with the keys icon, title and
 * description. Reading walks the object once and matches each key to an index in a fixed options
 * table. It stores the matching string in a local variable, then builds the response from those
 * locals. Writing emits the same three keys in a fixed order. Both directions share one nullable
 * string adapter, fetched from the Moshi instance when the adapter is constructed.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrderNoticeMessageResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderNoticeMessageResponse>() {

    /**
     * The index order here must match the when branches in fromJson: 0 is icon, 1 is title, 2 is
     * description.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "icon",
        "title",
        "description"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "icon"
        )

    override fun fromJson(
        reader: JsonReader
    ): OrderNoticeMessageResponse {
        reader.beginObject()
        var icon: String? = null
        var title: String? = null
        var description: String? = null

        // Keys may arrive in any order. A key that is absent leaves its local null, and a key that
        // repeats keeps its last value.
        while (reader.hasNext()) {
            @Suppress("REDUNDANT_ELSE_IN_WHEN")
            when (reader.selectName(options)) {

                0 -> icon = nullableStringAdapter.fromJson(reader)

                1 -> title = nullableStringAdapter.fromJson(reader)

                2 -> description = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // When selectName returns -1 it leaves the unknown name unread, so both the
                    // name and its value must be skipped to keep the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }

        reader.endObject()

        return OrderNoticeMessageResponse(
            icon = icon,
            title = title,
            description = description
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: OrderNoticeMessageResponse?
    ) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)

        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.endObject()
    }

    /**
     * The capacity of 48 is the exact result length: 21 characters for the prefix, 26 for the
     * class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
        buildString(48) {
            append("GeneratedJsonAdapter(")
            append("OrderNoticeMessageResponse")
            append(')')
        }

}
