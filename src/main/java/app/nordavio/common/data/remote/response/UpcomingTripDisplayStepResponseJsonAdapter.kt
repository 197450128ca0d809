/*
 * Converts UpcomingTripDisplayStepResponse to and from a JSON object with optional "title" and
 * "completed" keys. Reading starts from nulls, overwrites a value for each matched key and skips
 * unknown keys. Writing always emits both names. No field is required, so an empty object yields a
 * response with both values null.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UpcomingTripDisplayStepResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpcomingTripDisplayStepResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "completed")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * javaObjectType asks for the boxed Boolean adapter. That lets a JSON null be held here, where a
   * primitive adapter would fail.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "completed")

  override fun toString(): String {
    val s = StringBuilder(53).append("GeneratedJsonAdapter(").append("UpcomingTripDisplayStepResponse").append(')').toString()
    return s
  }

  public override fun fromJson(reader: JsonReader): UpcomingTripDisplayStepResponse {
    var title: String? = null
    var completed: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        // If a key repeats, the later value wins, since each match simply reassigns the variable.
        1 -> completed = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpcomingTripDisplayStepResponse(
        title = title,
        completed = completed
    )
  }

  public override fun toJson(writer: JsonWriter, value_: UpcomingTripDisplayStepResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("completed")
    nullableBooleanAdapter.toJson(writer, value_.completed)
    writer.endObject()
  }
}
