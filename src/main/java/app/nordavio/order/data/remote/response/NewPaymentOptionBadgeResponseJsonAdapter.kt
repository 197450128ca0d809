package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewPaymentOptionBadgeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewPaymentOptionBadgeResponse>() {
    /**
     * The index of each name here must match the numbered branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("color", "background", "text")

    /**
     * One adapter is reused for all three fields, and the "color" argument only names the field
     * for Moshi's error reporting.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "color"
        )

    override fun fromJson(reader: JsonReader): NewPaymentOptionBadgeResponse {
        var color: String? = null
        var background: String? = null
        var text: String? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> color = nullableStringAdapter.fromJson(reader)
                1 -> background = nullableStringAdapter.fromJson(reader)
                2 -> text = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming the name, so the name and then its
                    // value must both be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return NewPaymentOptionBadgeResponse(
            color = color,
            background = background,
            text = text
        )
    }

    override fun toJson(writer: JsonWriter, value: NewPaymentOptionBadgeResponse?) {
        // A null value is rejected outright; callers that need null output must wrap the adapter
        // with nullSafe().
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("color")
        nullableStringAdapter.toJson(writer, value.color)
        writer.name("background")
        nullableStringAdapter.toJson(writer, value.background)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NewPaymentOptionBadgeResponse)"
}
