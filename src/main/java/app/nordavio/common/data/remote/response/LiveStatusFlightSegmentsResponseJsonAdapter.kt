/*
 * Converts LiveStatusFlightSegmentsResponse to and from a JSON object with the keys title and
 * link. The title goes through a NameLocaleResponse adapter and the link through a string adapter,
 * both obtained from Moshi. Reading accepts the keys in any order and builds the object after the
 * closing brace. Writing always emits title, then link.
 */
package app.nordavio.common.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LiveStatusFlightSegmentsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveStatusFlightSegmentsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "link")

  private val nullableNameLocaleResponseAdapter: JsonAdapter<NameLocaleResponse?> =
      moshi.adapter(NameLocaleResponse::class.java, emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "link")

  public override fun toJson(writer: JsonWriter, `value`: LiveStatusFlightSegmentsResponse?): Unit
      {
    // Throws on null rather than writing JSON null; the adapter must be wrapped with nullSafe() to
    // allow that.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("title")
    nullableNameLocaleResponseAdapter.toJson(writer, value.title)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): LiveStatusFlightSegmentsResponse {
    var title: NameLocaleResponse? = null
    var link: String? = null
    reader.beginObject()
    while(reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableNameLocaleResponseAdapter.fromJson(reader)
        1 -> link = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName leaves an unmatched name unread. So the name is skipped first, and then its
          // whole value is skipped, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveStatusFlightSegmentsResponse(
      title = title,
      link = link
    )
  }

  public override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("LiveStatusFlightSegmentsResponse").append(')')
  }
}
