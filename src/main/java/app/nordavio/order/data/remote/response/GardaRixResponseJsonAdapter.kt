/*
 * Reads and writes GardaRixResponse as a JSON object through Moshi, and every field goes through
 * one nullable String adapter. fromJson stores each recognised key's value in a local variable and
 * skips unknown keys. It builds the response once the object closes, so absent keys stay null.
 * toJson writes the five keys in a fixed order and rejects a null top-level value.
 */
package app.nordavio.order.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GardaRixResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GardaRixResponse>() {
    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * numbered branches in fromJson. Reordering one without the other would put values into the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "outOfWorkTimeMessage", "activedFrom", "activedTo", "salesofficeAddress",
        "salesofficeLocation",
    )

    /**
     * All five fields are nullable Strings, so a single adapter is shared. The last argument is
     * the property name Moshi uses when it reports a lookup failure.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "outOfWorkTimeMessage")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GardaRixResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GardaRixResponse {
        var outOfWorkTimeMessage: String? = null
        var activedFrom: String? = null
        var activedTo: String? = null
        var salesofficeAddress: String? = null
        var salesofficeLocation: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options and leaves that name unread.
            when (reader.selectName(options)) {
                0 -> outOfWorkTimeMessage = nullableStringAdapter.fromJson(reader)
                1 -> activedFrom = nullableStringAdapter.fromJson(reader)
                2 -> activedTo = nullableStringAdapter.fromJson(reader)
                3 -> salesofficeAddress = nullableStringAdapter.fromJson(reader)
                4 -> salesofficeLocation = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Both the unread name and its value must be consumed before the next hasNext
                    // check. Otherwise the reader would stay positioned inside the unknown entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // A key repeated in the JSON is simply overwritten, so the last occurrence wins.
        reader.endObject()
        return GardaRixResponse(
            outOfWorkTimeMessage = outOfWorkTimeMessage,
            activedFrom = activedFrom,
            activedTo = activedTo,
            salesofficeAddress = salesofficeAddress,
            salesofficeLocation = salesofficeLocation,
        )
    }

    override fun toJson(writer: JsonWriter, value_: GardaRixResponse?) = Unit.also {
        // Only a non-null response can be written as an object, and callers that need null output
        // must wrap the adapter as the message describes.
        if (value_ === null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("outOfWorkTimeMessage")
        nullableStringAdapter.toJson(writer, value_.outOfWorkTimeMessage)
        writer.name("activedFrom")
        nullableStringAdapter.toJson(writer, value_.activedFrom)
        writer.name("activedTo")
        nullableStringAdapter.toJson(writer, value_.activedTo)
        writer.name("salesofficeAddress")
        nullableStringAdapter.toJson(writer, value_.salesofficeAddress)
        writer.name("salesofficeLocation")
        nullableStringAdapter.toJson(writer, value_.salesofficeLocation)
        writer.endObject()
    }
}
