/*
 * Reads and writes HomePageValuePropositionItemResponse as a JSON object with Moshi's streaming
 * API. fromJson matches each key against a fixed name table, collects the values into locals and
 * builds the response after the object closes; toJson writes all six keys in the same fixed order.
 * One shared nullable string adapter handles every field, so a JSON null and a missing key both
 * leave the field null.
 */
package app.nordavio.home.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class HomePageValuePropositionItemResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<HomePageValuePropositionItemResponse>() {
  /**
   * The positions here must match the when branches in fromJson, with title at 0 and ratio at 5;
   * reordering one without the other sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "titleLocale",
      "description", "descriptionLocale", "imageUrl", "ratio")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "title")

  override fun toString(): String = "GeneratedJsonAdapter(${"HomePageValuePropositionItemResponse"})"

  override fun fromJson(reader: JsonReader): HomePageValuePropositionItemResponse {
    var title: String? = null
    var titleLocale: String? = null
    var description: String? = null
    var descriptionLocale: String? = null
    var imageUrl: String? = null
    var ratio: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key not in options, and that key is skipped along with its
      // value so extra fields are ignored; a repeated key keeps its last value.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> titleLocale = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> descriptionLocale = nullableStringAdapter.fromJson(reader)
        4 -> imageUrl = nullableStringAdapter.fromJson(reader)
        5 -> ratio = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return HomePageValuePropositionItemResponse(
        title = title,
        titleLocale = titleLocale,
        description = description,
        descriptionLocale = descriptionLocale,
        imageUrl = imageUrl,
        ratio = ratio)
  }

  override fun toJson(writer: JsonWriter, value_: HomePageValuePropositionItemResponse?) {
    // A null value is rejected instead of being written as JSON null; wrapping the adapter with
    // nullSafe() is what allows null.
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
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("ratio")
    nullableStringAdapter.toJson(writer, value_.ratio)
    writer.endObject()
  }
}
