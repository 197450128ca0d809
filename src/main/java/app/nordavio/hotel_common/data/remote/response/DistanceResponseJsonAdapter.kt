/*
 * Converts DistanceResponse to and from a JSON object with the numeric keys byCar, byFoot and
 * inMeters. One nullable Double adapter from Moshi serves all three fields. fromJson starts each
 * field at null, fills the keys it finds by their position and skips the rest. toJson writes the
 * three keys in a fixed order and rejects a null response.
 */
package app.nordavio.hotel_common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DistanceResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DistanceResponse>() {
    /**
     * The order here gives the indices 0, 1 and 2 that fromJson's when branches use.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("byCar", "byFoot", "inMeters")

    /**
     * The boxed java.lang.Double type is requested so that a JSON null can be read into a field.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "byCar")

    override fun toJson(writer: JsonWriter, value_: DistanceResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("byCar")
        nullableDoubleAdapter.toJson(writer, value_.byCar)
        writer.name("byFoot")
        nullableDoubleAdapter.toJson(writer, value_.byFoot)
        writer.name("inMeters")
        nullableDoubleAdapter.toJson(writer, value_.inMeters)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DistanceResponse {
        var byCar: Double? = null
        var byFoot: Double? = null
        var inMeters: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> byCar = nullableDoubleAdapter.fromJson(reader)
                1 -> byFoot = nullableDoubleAdapter.fromJson(reader)
                2 -> inMeters = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DistanceResponse(
            byCar = byCar,
            byFoot = byFoot,
            inMeters = inMeters,
        )
    }

    /**
     * The capacity 38 is the exact length of the result: 21 characters for GeneratedJsonAdapter(,
     * 16 for DistanceResponse and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DistanceResponse").append(')')
    }
}
