/*
 * Converts MonthDayInfo to and from a JSON object with the keys dayCount, firstDayInWeek and
 * lastDayInWeek. All three go through one Int adapter taken from the Moshi instance.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MonthDayInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonthDayInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dayCount", "firstDayInWeek",
      "lastDayInWeek")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "dayCount")

  /**
   * Capacity 34 is the exact length of the result: 21 characters for the prefix, 12 for
   * MonthDayInfo and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("MonthDayInfo").append(')') }

  public override fun toJson(writer: JsonWriter, value_: MonthDayInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dayCount")
    intAdapter.toJson(writer, value_.dayCount)
    writer.name("firstDayInWeek")
    intAdapter.toJson(writer, value_.firstDayInWeek)
    writer.name("lastDayInWeek")
    intAdapter.toJson(writer, value_.lastDayInWeek)
    writer.endObject()
  }

  /**
   * Keys may arrive in any order, because selectName returns each key's position in options, so 0,
   * 1 and 2 map to the three fields. A repeated key keeps its last value. An explicit JSON null
   * throws unexpectedNull at once. A key that never appears throws missingProperty only after the
   * whole object has been read, naming the first absent field in declaration order.
   */
  public override fun fromJson(reader: JsonReader): MonthDayInfo {
    var dayCount: Int? = null
    var firstDayInWeek: Int? = null
    var lastDayInWeek: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dayCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dayCount",
            "dayCount", reader)
        1 -> firstDayInWeek = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstDayInWeek",
            "firstDayInWeek", reader)
        2 -> lastDayInWeek = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastDayInWeek",
            "lastDayInWeek", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MonthDayInfo(
        dayCount = dayCount ?: throw Util.missingProperty("dayCount", "dayCount", reader),
        firstDayInWeek = firstDayInWeek ?: throw Util.missingProperty("firstDayInWeek",
            "firstDayInWeek", reader),
        lastDayInWeek = lastDayInWeek ?: throw Util.missingProperty("lastDayInWeek",
            "lastDayInWeek", reader)
    )
  }
}
