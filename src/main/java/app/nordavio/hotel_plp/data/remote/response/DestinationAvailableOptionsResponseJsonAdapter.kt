/*
 * Reads and writes DestinationAvailableOptionsResponse as a JSON object with the keys animation
 * and waitingMessages. Each nested object is handed to the Moshi adapter for its own type, so that
 * type's adapter parses its inner keys. fromJson fills locals by key index, leaves absent keys
 * null and skips unknown keys. toJson writes both keys in a fixed order.
 */
package app.nordavio.hotel_plp.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DestinationAvailableOptionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DestinationAvailableOptionsResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("animation", "waitingMessages")

    private val nullableAvailableAnimationResponseAdapter: JsonAdapter<AvailableAnimationResponse?> = moshi.adapter(
        AvailableAnimationResponse::class.java,
        emptySet(),
        "animation",
    )

    private val nullableAvailableWaitingMessagesResponseAdapter: JsonAdapter<AvailableWaitingMessagesResponse?> =
        moshi.adapter(
            AvailableWaitingMessagesResponse::class.java,
            emptySet(),
            "waitingMessages",
        )

    override fun fromJson(reader: JsonReader): DestinationAvailableOptionsResponse {
        reader.beginObject()
        var animation: AvailableAnimationResponse? = null
        var waitingMessages: AvailableWaitingMessagesResponse? = null

        while (reader.hasNext()) {
            // Index 0 is animation and 1 is waitingMessages, as listed in options.
            when (reader.selectName(options)) {
                0 -> {
                    animation = nullableAvailableAnimationResponseAdapter.fromJson(reader)
                }

                1 -> {
                    waitingMessages = nullableAvailableWaitingMessagesResponseAdapter.fromJson(reader)
                }

                -1 -> {
                    // An unrecognized key is consumed together with its whole value, including any
                    // nested object or array, so parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject consumes the closing brace. It comes after the loop, which ends once hasNext
        // finds no more keys.
        reader.endObject()
        return DestinationAvailableOptionsResponse(
            animation = animation,
            waitingMessages = waitingMessages,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DestinationAvailableOptionsResponse?,
    ) {
        // A null value throws. Callers that write nullable values need the nullSafe wrapper.
        val value = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("animation")
        nullableAvailableAnimationResponseAdapter.toJson(writer, value.animation)

        writer.name("waitingMessages")
        nullableAvailableWaitingMessagesResponseAdapter.toJson(writer, value.waitingMessages)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DestinationAvailableOptionsResponse)"
    }
}
