/*
 * Converts Month to and from JSON with Moshi. Each of its three fields goes through its own
 * adapter, which is fetched once when the class is built. Reading matches keys against a prebuilt
 * options table and skips unknown keys. Month is built only after the object closes, so key order
 * in the input does not matter. Writing always emits ofYear, monthInfo and daysInfo in that fixed
 * order.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.JsonDataException

import com.squareup.moshi.internal.Util

class MonthJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Month>() {
    /**
     * selectName returns the index of a key in this list, so the order 0, 1, 2 must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("ofYear", "monthInfo", "daysInfo")

    private val ofYearAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "ofYear")

    private val monthInfoAdapter: JsonAdapter<MonthInfo> =
        moshi.adapter(MonthInfo::class.java, emptySet(), "monthInfo")

    private val daysInfoAdapter: JsonAdapter<MonthDayInfo> =
        moshi.adapter(MonthDayInfo::class.java, emptySet(), "daysInfo")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Month").append(')') }

    override fun fromJson(reader: JsonReader): Month {
        var ofYear: Int? = null
        var monthInfo: MonthInfo? = null
        var daysInfo: MonthDayInfo? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any field throws at once rather than leaving the field unset. A
                // repeated key simply overwrites the earlier value.
                0 -> ofYear = ofYearAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ofYear",
                    "ofYear", reader)
                1 -> monthInfo = monthInfoAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("monthInfo",
                    "monthInfo", reader)
                2 -> daysInfo = daysInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "daysInfo", "daysInfo",
                    reader)
                -1 -> {
                    // -1 means the key is not in options. Both the name and its value must be
                    // skipped so the reader stays positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local still null, which throws missingProperty
        // here.
        return Month(
            ofYear = ofYear ?: throw Util.missingProperty("ofYear", "ofYear", reader),
            monthInfo = monthInfo ?: throw Util.missingProperty("monthInfo", "monthInfo", reader),
            daysInfo = daysInfo ?: throw Util.missingProperty("daysInfo", "daysInfo", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Month?) {
        // A null Month is rejected outright. Writing null is left to a nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ofYear")
        ofYearAdapter.toJson(writer, value_.ofYear)
        writer.name("monthInfo")
        monthInfoAdapter.toJson(writer, value_.monthInfo)
        writer.name("daysInfo")
        daysInfoAdapter.toJson(writer, value_.daysInfo)
        writer.endObject()
    }
}
