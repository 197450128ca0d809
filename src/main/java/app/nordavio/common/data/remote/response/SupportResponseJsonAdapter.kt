/*
 * Reads and writes SupportResponse as a JSON object with keys page, show and items, passing each
 * value to a Moshi adapter built once in the constructor. fromJson fills three nullable locals in
 * whatever order the keys arrive, so absent keys stay null. toJson always writes all three keys,
 * including null ones.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SupportResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SupportResponse>() {
  /**
   * The key order here fixes the indexes 0, 1 and 2 that selectName returns in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("page", "show", "items")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "page")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "show")

  private val nullableListOfSupportOptionResponseAdapter: JsonAdapter<List<SupportOptionResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SupportOptionResponse::class.java), emptySet(), "items")

  /**
   * The capacity hint only sizes the builder, and the text reads
   * GeneratedJsonAdapter(SupportResponse).
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("SupportResponse").append(')') }

  override fun fromJson(reader: JsonReader): SupportResponse {
    reader.beginObject()

    var page: String? = null
    var show: Boolean? = null
    var items: List<SupportOptionResponse>? = null

    // A repeated key overwrites the earlier value, so the last one wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> page = nullableStringAdapter.fromJson(reader)
        1 -> show = nullableBooleanAdapter.fromJson(reader)
        2 -> items = nullableListOfSupportOptionResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()
    return SupportResponse(
        page = page,
        show = show,
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value: SupportResponse?) {
    // A null response object is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("page")
    nullableStringAdapter.toJson(writer, value.page)
    writer.name("show")
    nullableBooleanAdapter.toJson(writer, value.show)
    writer.name("items")
    nullableListOfSupportOptionResponseAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
