/*
 * Serializes CalendarManager.SelectedDate to and from a flat JSON object with the keys year,
 * month, dayInMonth and dayInWeek. The three Int fields share one Int adapter, and month goes
 * through the Month adapter from the same Moshi instance. On reading, each value is collected into
 * a nullable local while the keys arrive in any order, and the object is built only after the
 * whole JSON object has been consumed.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar

import app.nordavio.common.presentation.widget.date_selector.calendar.model.Month
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CalendarManager_SelectedDateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CalendarManager.SelectedDate>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson: 0 is year, 1
     * is month, 2 is dayInMonth and 3 is dayInWeek.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("year", "month", "dayInMonth",
            "dayInWeek")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "year")

    private val monthAdapter: JsonAdapter<Month> = moshi.adapter(Month::class.java, emptySet(),
            "month")

    override fun toString(): String =
            buildString {
                append("GeneratedJsonAdapter(").append("CalendarManager.SelectedDate").append(')')
            }

    override fun toJson(writer: JsonWriter, value_: CalendarManager.SelectedDate?) {
        // A null top-level value is rejected here rather than written as JSON null, so callers
        // that need nulls must use the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("year")
        intAdapter.toJson(writer, value_.year)
        writer.name("month")
        monthAdapter.toJson(writer, value_.month)
        writer.name("dayInMonth")
        intAdapter.toJson(writer, value_.dayInMonth)
        writer.name("dayInWeek")
        intAdapter.toJson(writer, value_.dayInWeek)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CalendarManager.SelectedDate? {
        var year: Int? = null
        var month: Month? = null
        var dayInMonth: Int? = null
        var dayInWeek: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and both its name and its value are skipped, so extra
            // fields do not break parsing. A repeated key overwrites the earlier value, so the
            // last one wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails immediately with unexpectedNull instead of leaving
                // the field unset.
                0 -> year = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("year", "year",
                        reader)
                1 -> month = monthAdapter.fromJson(reader) ?: throw Util.unexpectedNull("month",
                        "month", reader)
                2 -> dayInMonth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayInMonth",
                        "dayInMonth", reader)
                3 -> dayInWeek = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayInWeek",
                        "dayInWeek", reader)
            }
        }
        reader.endObject()
        // Any of the four keys that never appeared makes construction fail with missingProperty,
        // naming that key.
        val result = CalendarManager.SelectedDate(year ?: throw Util.missingProperty("year", "year",
                reader), month ?: throw Util.missingProperty("month", "month", reader),
                dayInMonth ?: throw Util.missingProperty("dayInMonth", "dayInMonth", reader),
                dayInWeek ?: throw Util.missingProperty("dayInWeek", "dayInWeek", reader))
        return result
    }
}
