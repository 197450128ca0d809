/*
 * Reads and writes a feedback item JSON object with Moshi, mapping eight optional string keys to
 * and from HomePageFeedbackItemResponse. fromJson walks the object key by key against a fixed name
 * table and fills locals that start as null. toJson emits the same eight names in a fixed order.
 * One shared string adapter handles every field, so any key may be absent or null without error.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomePageFeedbackItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePageFeedbackItemResponse>() {
  /**
   * Name order here is the index selectName returns, so it must match the when branches in
   * fromJson: "imageUrl" is 6 and "ratio" is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "titleLocale",
      "description", "descriptionLocale", "buttonTitle", "buttonTitleLocale", "imageUrl", "ratio")

  /**
   * This one nullable String adapter serves all eight fields; "title" is only the field name
   * passed to Moshi's lookup.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  /**
   * The capacity of 50 is the exact length: 21 characters of prefix, 28 of class name and one
   * closing parenthesis.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("HomePageFeedbackItemResponse").append(')') }

  public override fun fromJson(reader: JsonReader): HomePageFeedbackItemResponse {
    var title: String? = null
    var titleLocale: String? = null
    var description: String? = null
    var descriptionLocale: String? = null
    var buttonTitle: String? = null
    var buttonTitleLocale: String? = null
    var imageUrl: String? = null
    var ratio: String? = null
    reader.beginObject()
    // A key that appears twice keeps its last value, and a key never seen leaves its field null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> titleLocale = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> descriptionLocale = nullableStringAdapter.fromJson(reader)
        4 -> buttonTitle = nullableStringAdapter.fromJson(reader)
        5 -> buttonTitleLocale = nullableStringAdapter.fromJson(reader)
        6 -> imageUrl = nullableStringAdapter.fromJson(reader)
        7 -> ratio = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are consumed name and then value, so the reader stays aligned on the next
          // key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomePageFeedbackItemResponse(
        title = title,
        titleLocale = titleLocale,
        description = description,
        descriptionLocale = descriptionLocale,
        buttonTitle = buttonTitle,
        buttonTitleLocale = buttonTitleLocale,
        imageUrl = imageUrl,
        ratio = ratio
    )
  }

  /**
   * All eight names are written every time, but with Moshi's default writer settings a null value
   * drops its name, so only non-null fields reach the output unless serializeNulls is on.
   */
  public override fun toJson(writer: JsonWriter, value_: HomePageFeedbackItemResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("titleLocale")
    nullableStringAdapter.toJson(writer, value_.titleLocale)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("descriptionLocale")
    nullableStringAdapter.toJson(writer, value_.descriptionLocale)
    writer.name("buttonTitle")
    nullableStringAdapter.toJson(writer, value_.buttonTitle)
    writer.name("buttonTitleLocale")
    nullableStringAdapter.toJson(writer, value_.buttonTitleLocale)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("ratio")
    nullableStringAdapter.toJson(writer, value_.ratio)
    writer.endObject()
  }
}
