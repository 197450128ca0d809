/*
 * Converts between a JSON object and MibeRioStatsResponse through Moshi, covering eleven keys that
 * are all optional. Three value adapters are fetched once at construction, for Int?, String? and
 * Double?, and the Int? one is shared by the nine count and minute fields. Reading leaves any
 * absent or null key as null and raises no missing-property error. Unknown keys are skipped.
 * Writing always visits all eleven keys in one fixed order, whatever order they were read in.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class MibeRioStatsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<MibeRioStatsResponse>() {
    /**
     * Each name's position is the index that selectName returns, so 0 to 10 here must line up with
     * the when branches in fromJson. If this list is reordered alone, values go into the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "totalObservations",
        "lastModifiedDateTime",
        "ontimePercent",
        "delayInMinutes",
        "ontimeFlights",
        "delayedFlights",
        "late15MinutesFlights",
        "late30MinutesFlights",
        "late45MinutesFlights",
        "canceledFlights",
        "divertedFlights",
    )

    /**
     * javaObjectType asks for the boxed Integer adapter, which accepts JSON null. The primitive
     * int adapter would reject it. The label names only the first field, but the adapter serves
     * all nine Int fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "totalObservations",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "lastModifiedDateTime",
        )

    /**
     * Used only for ontimePercent, which may be fractional, such as 87.5.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "ontimePercent",
        )

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("MibeRioStatsResponse").append(')')
    }

    /**
     * Every local starts as null, and that null is what reaches the constructor when a key never
     * appears.
     */
    override fun fromJson(reader: JsonReader): MibeRioStatsResponse {
        var totalObservations: Int? = null
        var lastModifiedDateTime: String? = null
        var ontimePercent: Double? = null
        var delayInMinutes: Int? = null
        var ontimeFlights: Int? = null
        var delayedFlights: Int? = null
        var late15MinutesFlights: Int? = null
        var late30MinutesFlights: Int? = null
        var late45MinutesFlights: Int? = null
        var canceledFlights: Int? = null
        var divertedFlights: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value. A fractional number in an Int
                // field, such as 12.5, makes the int adapter fail instead of rounding.
                0 -> totalObservations = nullableIntAdapter.fromJson(reader)
                1 -> lastModifiedDateTime = nullableStringAdapter.fromJson(reader)
                2 -> ontimePercent = nullableDoubleAdapter.fromJson(reader)
                3 -> delayInMinutes = nullableIntAdapter.fromJson(reader)
                4 -> ontimeFlights = nullableIntAdapter.fromJson(reader)
                5 -> delayedFlights = nullableIntAdapter.fromJson(reader)
                6 -> late15MinutesFlights = nullableIntAdapter.fromJson(reader)
                7 -> late30MinutesFlights = nullableIntAdapter.fromJson(reader)
                8 -> late45MinutesFlights = nullableIntAdapter.fromJson(reader)
                9 -> canceledFlights = nullableIntAdapter.fromJson(reader)
                10 -> divertedFlights = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Values are passed through exactly as read, with no defaults filled in.
        return MibeRioStatsResponse(
            totalObservations = totalObservations,
            lastModifiedDateTime = lastModifiedDateTime,
            ontimePercent = ontimePercent,
            delayInMinutes = delayInMinutes,
            ontimeFlights = ontimeFlights,
            delayedFlights = delayedFlights,
            late15MinutesFlights = late15MinutesFlights,
            late30MinutesFlights = late30MinutesFlights,
            late45MinutesFlights = late45MinutesFlights,
            canceledFlights = canceledFlights,
            divertedFlights = divertedFlights,
        )
    }

    override fun toJson(writer: JsonWriter, value_: MibeRioStatsResponse?) {
        if (value_ == null) {
            // The adapter has no null handling of its own, so callers must wrap it with nullSafe
            // or pass a value.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are still handed to the writer. Whether their names appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("totalObservations")
        nullableIntAdapter.toJson(writer, value_.totalObservations)
        writer.name("lastModifiedDateTime")
        nullableStringAdapter.toJson(writer, value_.lastModifiedDateTime)
        writer.name("ontimePercent")
        nullableDoubleAdapter.toJson(writer, value_.ontimePercent)
        writer.name("delayInMinutes")
        nullableIntAdapter.toJson(writer, value_.delayInMinutes)
        writer.name("ontimeFlights")
        nullableIntAdapter.toJson(writer, value_.ontimeFlights)
        writer.name("delayedFlights")
        nullableIntAdapter.toJson(writer, value_.delayedFlights)
        writer.name("late15MinutesFlights")
        nullableIntAdapter.toJson(writer, value_.late15MinutesFlights)
        writer.name("late30MinutesFlights")
        nullableIntAdapter.toJson(writer, value_.late30MinutesFlights)
        writer.name("late45MinutesFlights")
        nullableIntAdapter.toJson(writer, value_.late45MinutesFlights)
        writer.name("canceledFlights")
        nullableIntAdapter.toJson(writer, value_.canceledFlights)
        writer.name("divertedFlights")
        nullableIntAdapter.toJson(writer, value_.divertedFlights)
        writer.endObject()
    }
}
