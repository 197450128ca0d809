/*
 * Converts MonthInfo to and from a JSON object with the keys name, abbreviation and index. It uses
 * a String adapter for the first two keys and an Int adapter for the last.
 */
package app.nordavio.common.presentation.widget.date_selector.calendar.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MonthInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MonthInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "abbreviation", "index")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "name")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
      emptySet(), "index")

  /**
   * Capacity 31 equals the length of the text: 21 for the prefix, 9 for MonthInfo and 1 for the
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("MonthInfo").append(')') }

  public override fun toJson(writer: JsonWriter, value_: MonthInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("abbreviation")
    stringAdapter.toJson(writer, value_.abbreviation)
    writer.name("index")
    intAdapter.toJson(writer, value_.index)
    writer.endObject()
  }

  /**
   * selectName maps name, abbreviation and index to 0, 1 and 2, whatever their order in the input.
   * An explicit null for any field throws right away, and a repeated key keeps its last value.
   */
  public override fun fromJson(reader: JsonReader): MonthInfo {
    var name: String? = null
    var abbreviation: String? = null
    var index: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> abbreviation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("abbreviation",
            "abbreviation", reader)
        2 -> index = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("index", "index",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are detected only here, after endObject. The error names the first absent field
    // in the order name, abbreviation, index.
    return MonthInfo(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        abbreviation = abbreviation ?: throw Util.missingProperty("abbreviation", "abbreviation",
            reader),
        index = index ?: throw Util.missingProperty("index", "index", reader)
    )
  }
}
